package app.adapter;

import android.view.View;

import app.beans.Memo;
import app.dialog2.BindingDialog;
import app.model.SignalParam;
import app.ref.ByteArrayRef;

public final class CurveViewClickListener implements View.OnClickListener {
    public final InfoListAdapter owner;
    public final SignalParam param;
    public final ByteArrayRef<Memo> curveViewParam;

    @Override
    public final void onClick(View view) {
        BindingDialog dialog = new BindingDialog(owner.context);
        dialog.showMessage(param, curveViewParam.value);
    }

    public CurveViewClickListener(InfoListAdapter owner,
                                  SignalParam param,
                                  ByteArrayRef<Memo> curveViewParam) {
        this.owner = owner;
        this.param = param;
        this.curveViewParam = curveViewParam;
    }
}
