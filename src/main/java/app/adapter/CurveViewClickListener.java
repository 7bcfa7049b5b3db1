/*
 * Opens a BindingDialog when a curve row is clicked, showing the series captured when the listener
 * was built together with the memo held in the shared reference.
 */
package app.adapter;

import android.view.View;

import app.beans.Memo;
import app.dialog2.BindingDialog;
import app.model.TimestampedSeries;
import kotlin.jvm.internal.Ref;

public final class CurveViewClickListener implements View.OnClickListener {
    public final InfoListAdapter owner;
    public final TimestampedSeries param;
    public final Ref.ObjectRef<Memo> curveViewParam;

    @Override
    public final void onClick(View view) {
        BindingDialog dialog = new BindingDialog(owner.context);
        // The memo is read from the Kotlin ObjectRef at click time, so a value stored into the
        // reference after this listener was built is the one the dialog gets.
        dialog.showMessage(param, curveViewParam.element);
    }

    public CurveViewClickListener(InfoListAdapter owner,
                                  TimestampedSeries param,
                                  Ref.ObjectRef<Memo> curveViewParam) {
        this.owner = owner;
        this.param = param;
        this.curveViewParam = curveViewParam;
    }
}
