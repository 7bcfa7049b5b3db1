/*
 * Handles clicks on the service-address screen; action 0 goes back, and any other value saves.
 * Saving takes the first selected address row and a number from the checkbox. It then either shows
 * a please-select message or asks for confirmation, giving the address and number to a
 * RodWriteCallback.
 */
package app.welmero.serviceaddr;

import android.view.View;

import com.zenlelia.baselibrary.utils.LogUtils;
import com.zenlelia.powerinsight.bean.ServiceAddrBean;
import com.zenlelia.powerinsight.ui.welmero.service.RodServiceAddrSetActivity;

import java.util.ArrayList;
import java.util.Iterator;

import app.databinding.ProfileSettingsBaseBinding;
import app.dialog.CancelOkDialog;
import kotlin.jvm.internal.Intrinsics;
import strings.StringDecoder;
import com.zenlelia.powerinsight.R;

public final class ServiceAddrClickListener implements View.OnClickListener {
    public final int action;
    public final RodServiceAddrSetActivity activity;

    public ServiceAddrClickListener(RodServiceAddrSetActivity rodServiceAddrSetActivity, int i) {
        this.action = i;
        this.activity = rodServiceAddrSetActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        switch (this.action) {
            case 0:
                // This throws NullPointerException if the activity field is null.
                Intrinsics.checkNotNullParameter(this.activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
                this.activity.onBackPressed();
                return;
            default:
                Intrinsics.checkNotNullParameter(this.activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // getRowList order decides which entry wins when several are selected. With none
                // selected, serviceAddrBean stays null.
                Iterator it = this.activity.getRowList().iterator();
                ServiceAddrBean serviceAddrBean = null;
                // Pick the first selected address entry
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    Object next = it.next();
                    if (((ServiceAddrBean) next).isSelector()) {
                        serviceAddrBean = (ServiceAddrBean) next;
                        break;
                    }
                }
                String address = serviceAddrBean != null ? serviceAddrBean.getAddress() : null;
                // A checked box gives 16500 and an unchecked one 16000. This number goes to
                // RodWriteCallback with the address.
                int i = ((ProfileSettingsBaseBinding) this.activity.getBinding()).checkBox.isChecked() ? 16500 : 16000;
                // A null or empty address, whether from no selection or a blank entry, shows an
                // OK-only message and stops without saving.
                if (address == null || address.length() == 0) {
                    CancelOkDialog activityHelper = this.activity.getActivityHelper();
                    String string = this.activity.getString(R.string.please_select_server);
                    Intrinsics.checkNotNull(string, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    activityHelper.showOkOnly(string, null);
                    return;
                }
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                int logInit = LogUtils.level;
                // The dialog text is confirm_save with "?" appended. Writing happens only through
                // the RodWriteCallback handed to the dialog.
                this.activity.getActivityHelper().showCancelOk(this.activity.getString(R.string.confirm_save) + "?", new RodWriteCallback(this.activity, address, i));
                return;
        }
    }
}
