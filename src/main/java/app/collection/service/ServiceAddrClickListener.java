/*
 * Handles clicks on the service address screen, with the branch fixed by the mode given to the
 * constructor. Mode 0 goes back. Any other mode finds the selected address in the activity's list,
 * picks a port from the checkbox, and then either shows an invalid-address message or opens a
 * cancel/OK dialog carrying a WifiWriteAction built from that address and port.
 */
package app.collection.service;

import android.view.View;

import com.zenlelia.powerinsight.R;
import com.zenlelia.powerinsight.bean.ServiceAddrBean;
import com.zenlelia.powerinsight.ui.collection.service.ServiceAddrSetActivity;

import java.util.ArrayList;
import java.util.Iterator;

import app.databinding.ProfileSettingsBaseBinding;
import app.dialog.CancelOkDialog;
import strings.StringDecoder;

public final class ServiceAddrClickListener implements View.OnClickListener {
    /**
     * Only 0 has its own branch; every other value takes the default path.
     */
    public final int mode;
    public final ServiceAddrSetActivity activity;

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                ServiceAddrSetActivity activity = this.activity;
                activity.onBackPressed();
                return;
            default:
                ServiceAddrSetActivity activity2 = this.activity;
                // Find the first service address marked as selected
                Iterator it = activity2.getItems().iterator();
                Object selected;
                // Stops at the first bean whose isSelector is true. If no bean matches, or the
                // list is empty, selected stays null and the address check below rejects it.
                while (true) {
                    if (!it.hasNext()) {
                        selected = null;
                        break;
                    }
                    Object next = it.next();
                    if (((ServiceAddrBean) next).isSelector()) {
                        selected = next;
                        break;
                    }
                }
                ServiceAddrBean bean = (ServiceAddrBean) selected;
                String address = bean == null ? null : bean.getAddress();
                // A checked checkbox gives 16500 and an unchecked one gives 16000. The port is
                // worked out before validation but is only used once an address is present.
                int port = ((ProfileSettingsBaseBinding) activity2.getBinding()).checkBox.isChecked() ? 16500 : 16000;
                // A null bean and an empty address are handled the same way: an OK-only dialog,
                // then return without building a write action.
                if (address == null || address.length() == 0) {
                    CancelOkDialog dialog = activity2.getActivityHelper();
                    String string = activity2.getString(R.string.invaild_address);
                    dialog.showOkOnly(string, null);
                    return;
                }
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                CancelOkDialog dialog2 = activity2.getActivityHelper();
                // The WifiWriteAction gets the address and port captured here, so later changes to
                // the list or checkbox do not reach it.
                dialog2.showCancelOk(activity2.getString(R.string.txt_ota_confirm) + "?", new WifiWriteAction(activity2, address, port));
                return;
        }
    }

    public ServiceAddrClickListener(ServiceAddrSetActivity activity, int i) {
        this.mode = i;
        this.activity = activity;
    }
}
