/*
 * Acts as both the pull-to-refresh listener and the bottom-sheet item handler for the device list
 * activity, which owns all the shared state: the device list and adapter, the progress dialog, the
 * Bluetooth service, the request codes, the selected-device cache and the retry and query-sequence
 * counters. Refresh and two of the menu items hand Modbus requests to the Bluetooth service when
 * one is bound. The other menu items open screens.
 */
package app.welmero.coroutine;

import android.content.Intent;
import android.view.View;

import strings.StringDecoder;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import com.zenlelia.powerinsight.R;
import com.zenlelia.powerinsight.bean.DevInfo;
import com.zenlelia.powerinsight.bean.ParamBean;
import com.zenlelia.powerinsight.service.BluetoothServiceK;
import com.zenlelia.powerinsight.ui.welmero.WelmeroDeviceListsActivity;
import com.zenlelia.powerinsight.ui.welmero.talnonix.TalnoNixActivity;
import com.zenlelia.powerinsight.ui.welmero.network.NetworkDiagnosis4GActivity;
import com.zenlelia.powerinsight.ui.welmero.timezone.BleTimeZoneSetActivity;
import com.zenlelia.powerinsight.ui.detail.customize.CustomizeCommandActivity;

import app.login.callback.MessageHelper;
import app.progress.AyProgressDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import app.ui.ParamDataLoader;

import java.util.ArrayList;
import java.util.Arrays;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import app.modbus.ModbusRequest;
import app.modbus.ReadRegistersRequest;
import app.modbus.WriteRegistersRequest;


public final class DeviceListActions implements OnRefreshListener, QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener {

    public final WelmeroDeviceListsActivity activity;

    public DeviceListActions(WelmeroDeviceListsActivity welmeroDeviceListsActivity, int i) {

        this.activity = welmeroDeviceListsActivity;
    }

    /**
     * Shows the loading text and queues the activity's pending commands on the Bluetooth service
     * when one is bound. It then empties the device list and notifies the adapter, so the list is
     * shown empty until entries are added again.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        WelmeroDeviceListsActivity welmeroActivity = this.activity;
        AyProgressDialog progressDialog = welmeroActivity.getPresenter();
        String string = welmeroActivity.getString(R.string.data_loading);
        MessageHelper.showMessage(new byte[]{}, new byte[]{}, string, progressDialog, string);
        BluetoothServiceK bluetoothService = welmeroActivity.getBluetoothService();
        // With no service bound, nothing is queued, but the list is still cleared below.
        if (bluetoothService != null) {
            bluetoothService.appendRequests(welmeroActivity.getPendingCommands());
        }
        welmeroActivity.getDevices().clear();
        welmeroActivity.getAdapter().notifyDataSetChanged();
    }

    /**
     * The sheet is dismissed first for every item; the cancel item does nothing more.
     */
    @Override
    public void onClick(QMUIBottomSheet extraDialog, View view, int position, String item) {
        WelmeroDeviceListsActivity welmeroActivity = this.activity;
        extraDialog.dismiss();
        if (!Intrinsics.areEqual(item, welmeroActivity.getString(R.string.cancel))) {
            // Each item text must contain the decoded separator. The part before it is the label
            // and the part after it is the command, and text without the separator makes get(1)
            // throw.
            String label = StringsKt.split(item, new String[]{StringDecoder.decode(new byte[]{}, new byte[]{})}, false, 0).get(0);
            String command = StringsKt.split(item, new String[]{StringDecoder.decode(new byte[]{}, new byte[]{})}, false, 0).get(1);
            // Commands are matched in order against decoded strings and localized resources. The
            // first two matches open screens for a result under the settings request code, and the
            // last two open screens without a result. An unmatched command does nothing.
            if (Intrinsics.areEqual(command, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                welmeroActivity.startActivityForResult(new Intent(welmeroActivity, CustomizeCommandActivity.class), welmeroActivity.getSettingsRequestCode());
            } else if (Intrinsics.areEqual(command, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                welmeroActivity.startActivityForResult(new Intent(welmeroActivity, TalnoNixActivity.class), welmeroActivity.getSettingsRequestCode());
            } else if (Intrinsics.areEqual(command, welmeroActivity.getString(R.string.safety_para_check))) {
                ArrayList<ModbusRequest> requests = new ArrayList<>();
                Iterable<DevInfo> devices = welmeroActivity.getDevices();
                ArrayList<DevInfo> matches = new ArrayList<>();
                // Keeps only devices whose model contains the decoded text, ignoring case.
                for (DevInfo devInfo : devices) {
                    DevInfo device = devInfo;
                    if (StringsKt.contains(device.getModel(), StringDecoder.decode(new byte[]{}, new byte[]{}), true)) {
                        matches.add(devInfo);
                    }
                }
                for (DevInfo target : matches) {
                    // Builds one read request per matching device, all with the same fixed
                    // arguments, then addresses each to that device's bus address narrowed to a
                    // short.
                    ReadRegistersRequest readRegistersRequest = new ReadRegistersRequest(65000, 20, null, StringDecoder.decode(new byte[]{}, new byte[]{}), 2000, 3000);
                    readRegistersRequest.address = (short) target.getAddress();
                    requests.add(readRegistersRequest);
                }
                // The selected-device cache is cleared even when no device matches.
                welmeroActivity.getSelectedDevicesCache().clear();
                // With no match, no progress text is shown and nothing is queued.
                if (!requests.isEmpty()) {
                    AyProgressDialog progressDialog = welmeroActivity.getPresenter();
                    String string = welmeroActivity.getString(R.string.querying);
                    MessageHelper.showMessage(new byte[]{}, new byte[]{}, string, progressDialog, string);
                    BluetoothServiceK bluetoothService = welmeroActivity.getBluetoothService();
                    if (bluetoothService != null) {
                        bluetoothService.appendRequests(requests);
                    }
                }
            } else if (Intrinsics.areEqual(command, welmeroActivity.getString(R.string.cascaded_device_access))) {
                AyProgressDialog progressDialog = welmeroActivity.getPresenter();
                String string = welmeroActivity.getString(R.string.data_loading);
                MessageHelper.showMessage(new byte[]{}, new byte[]{}, string, progressDialog, string);
                welmeroActivity.setRetryCount(0);
                // The loaded list must hold at least two parameters, because entries 0 and 1 are
                // both read below.
                ArrayList<ParamBean> params = ParamDataLoader.loadParams(StringDecoder.decode(new byte[]{}, new byte[]{}), welmeroActivity);
                ArrayList<Short> values = new ArrayList<>();
                short[] writeData = params.get(0).getWriteData(StringDecoder.decode(new byte[]{}, new byte[]{}));
                values.addAll(ArraysKt.toList(writeData));
                // The sequence is raised before it is encoded, so each access sends a new number:
                // a stored 4 becomes 5, and the text 5 is what gets written.
                welmeroActivity.setQuerySequence(welmeroActivity.getQuerySequence() + 1);
                short[] sequenceData = params.get(1).getWriteData(String.valueOf(welmeroActivity.getQuerySequence()));
                values.addAll(ArraysKt.toList(sequenceData));
                // Both encodings are joined into one block written from the first parameter's
                // start address, so the second parameter's registers follow directly after the
                // first's.
                WriteRegistersRequest writeRegistersRequest = new WriteRegistersRequest(params.get(0).getStartaddr(), CollectionsKt.toShortArray(values), null, StringDecoder.decode(new byte[]{}, new byte[]{}), 2000, 3000);
                BluetoothServiceK bluetoothService = welmeroActivity.getBluetoothService();
                if (bluetoothService != null) {
                    // Unlike the other paths, this hands the service a one-item list through
                    // setRequests rather than appendRequests.
                    bluetoothService.setRequests(Arrays.asList(new ModbusRequest[]{writeRegistersRequest}));
                }
            } else if (Intrinsics.areEqual(command, welmeroActivity.getString(R.string.diagnosis_network_diagnosis))) {
                welmeroActivity.startActivity(new Intent(welmeroActivity, NetworkDiagnosis4GActivity.class));
            } else if (Intrinsics.areEqual(command, welmeroActivity.getString(R.string.time_zone_settings))) {
                welmeroActivity.startActivity(new Intent(welmeroActivity, BleTimeZoneSetActivity.class));
            }
        }
    }


}
