/*
 * Routes button clicks on BasisSetActivity by mode. Modes 1 and 2 open the activity's
 * CancelOkDialog with an action object that holds the activity. Any other mode builds a
 * WriteRegistersRequest for the activity's fourth parameter, shows the activity's progress dialog,
 * and hands the request to the activity's service.
 */
package app.setting.callback;

import android.view.View;

import com.zenlelia.powerinsight.application.MyApp;
import com.zenlelia.powerinsight.service.BaseServiceK;
import com.zenlelia.powerinsight.ui.detail.set.BasisSetActivity;

import app.diagnosis.ShortDecoder;
import app.dialog.CancelOkDialog;
import app.model.RegisterItem;
import app.modbus.ModbusRequest;
import app.modbus.WriteRegistersRequest;
import app.progress.AyProgressDialog;
import strings.StringDecoder;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import com.zenlelia.powerinsight.R;

public final class BasisSetClickListener implements View.OnClickListener {
    // 0: back, 1 and 2: confirmation dialogs, otherwise write the selected register
    public final int mode;
    public final BasisSetActivity activity;

    public BasisSetClickListener(BasisSetActivity activity, int mode){
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View it) {
        switch (mode) {
            case 0: {
                BasisSetActivity basisSetActivity = this.activity;
                int zero_index = BasisSetActivity.ZERO_INDEX;
                Intrinsics.checkNotNullParameter(basisSetActivity, StringDecoder.decode(new byte[]{}, new byte[]{}));
                basisSetActivity.onBackPressed();
                return;
            }
            case 1: {
                BasisSetActivity basisSetActivity = this.activity;
                int zero_index = BasisSetActivity.ZERO_INDEX;
                Intrinsics.checkNotNullParameter(basisSetActivity, StringDecoder.decode(new byte[]{}, new byte[]{}));
                CancelOkDialog dialog = basisSetActivity.getActivityHelper();
                String string = basisSetActivity.getString(R.string.ensure_write_all_change);
                Intrinsics.checkNotNullExpressionValue(string,
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The action receives only the activity, so whatever it writes is read from the
                // activity when the action runs, not when the click happened.
                dialog.showCancelOk(string, new SendAllParamsAction(basisSetActivity));
                return;
            }
            case 2: {
                BasisSetActivity basisSetActivity = this.activity;
                int zero_index = BasisSetActivity.ZERO_INDEX;
                Intrinsics.checkNotNullParameter(basisSetActivity, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The self-check confirmation is offered only when recordNum is 0 and a first
                // parameter exists; in every other case the click does nothing.
                if (basisSetActivity.recordNum == 0 && basisSetActivity.getFirstParam() != null) {
                    CancelOkDialog dialog = basisSetActivity.getActivityHelper();
                    String string = basisSetActivity.getString(R.string.meter_self_check_alert);
                    Intrinsics.checkNotNullExpressionValue(string,
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // The clicked view is passed to SendBasisAction along with the activity.
                    dialog.showCancelOk(string, new SendBasisAction(it, basisSetActivity));
                }
                return;
            }
            default: {
                BasisSetActivity basisSetActivity = this.activity;
                int zero_index = BasisSetActivity.ZERO_INDEX;
                Intrinsics.checkNotNullParameter(basisSetActivity, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // With no fourth parameter, the click does nothing: no request is built and no
                // progress is shown.
                RegisterItem item = basisSetActivity.getFourthParam();
                if (item != null) {
                    // The register address comes from the item. The payload is a short array
                    // produced by ShortDecoder, and the last two arguments are 2000 and 3000.
                    ModbusRequest request = new WriteRegistersRequest(item.address,
                            ShortDecoder.toShortArray(new byte[]{}, new byte[]{}), null,
                            StringDecoder.decode(new byte[]{},
                            new byte[]{}), 2000, 3000);
                    MyApp.Companion companion = MyApp.Companion;
                    // The request's address field is assigned from the app-wide getShortFlag()
                    // value after construction, so that value is what the request carries in that
                    // field.
                    request.address = MyApp.Companion.getShortFlag();
                    AyProgressDialog progressDialog = basisSetActivity.getPresenter();
                    String string = basisSetActivity.getString(R.string.writing);
                    Intrinsics.checkNotNullExpressionValue(string,
                            StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                    // The progress message is shown before the service is checked, so it is
                    // displayed even when no request is handed over.
                    progressDialog.showMessage(string);
                    BaseServiceK service = basisSetActivity.getService();
                    if (service != null) {
                        // setRequests receives a new single-element list holding only this
                        // request.
                        service.setRequests(CollectionsKt.arrayListOf(new ModbusRequest[]{request}));
                    }
                }
                return;
            }
        }
    }
}
