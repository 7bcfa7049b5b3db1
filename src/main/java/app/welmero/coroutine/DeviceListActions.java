package app.welmero.coroutine;

import android.content.Intent;
import android.view.View;

import strings.StringDecoder;

import collections.ArrayUtils;
import collections.RangeUtils;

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
import app.listener2.FinishListener;
import app.progress.AyProgressDialog;
import app.tipdialog.ExtraDialog;
import app.ui.ParamDataLoader;

import request.Request;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import app.modbus.ModbusRequest;
import app.modbus.ReadRegistersRequest;
import app.modbus.WriteRegistersRequest;

import text.StringSplitter;
import text.StringUtils;

import util.ListUtils;

public final class DeviceListActions implements FinishListener, ExtraDialog.Callbacks.ItemClickListener {

    public final WelmeroDeviceListsActivity activity;

    public DeviceListActions(WelmeroDeviceListsActivity welmeroDeviceListsActivity, int i) {

        this.activity = welmeroDeviceListsActivity;
    }

    @Override // app.listener2.FinishListener
    public void onFinish(Request request) {
        WelmeroDeviceListsActivity welmeroActivity = this.activity;
        AyProgressDialog progressDialog = welmeroActivity.getProgressDialog();
        String string = welmeroActivity.getString(R.string.label_reading_sucess);
        MessageHelper.showMessage(new byte[]{}, new byte[]{}, string, progressDialog, string);
        BluetoothServiceK bluetoothService = welmeroActivity.bluetoothService;
        if (bluetoothService != null) {
            bluetoothService.appendRequests(welmeroActivity.getSelectedDevices());
        }
        welmeroActivity.getDevices().clear();
        welmeroActivity.getAdapter3().adapter.notifyDataSetChanged();
    }

    @Override // app.tipdialog.ExtraDialog.Callbacks.ItemClickListener
    public void onMenuItemSelected(ExtraDialog extraDialog, View view, int position, String item) {
        WelmeroDeviceListsActivity welmeroActivity = this.activity;
        extraDialog.dismiss();
        if (!Intrinsics.areEqual(item, welmeroActivity.getString(R.string.dialog_logout_message))) {
            String label = (String) StringSplitter.split(item, new String[]{StringDecoder.decode(new byte[]{}, new byte[]{})}, false, 0, 6).get(0);
            String command = (String) StringSplitter.split(item, new String[]{StringDecoder.decode(new byte[]{}, new byte[]{})}, false, 0, 6).get(1);
            if (Intrinsics.areEqual(command, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                welmeroActivity.startActivityForResult(new Intent(welmeroActivity, CustomizeCommandActivity.class), welmeroActivity.settingsRequestCode);
            } else if (Intrinsics.areEqual(command, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                welmeroActivity.startActivityForResult(new Intent(welmeroActivity, TalnoNixActivity.class), welmeroActivity.settingsRequestCode);
            } else if (Intrinsics.areEqual(command, welmeroActivity.getString(R.string.label_query_fault_records))) {
                ArrayList<ModbusRequest> requests = new ArrayList<>();
                Iterable<DevInfo> devices = welmeroActivity.getDevices();
                ArrayList<DevInfo> matches = new ArrayList<>();
                for (DevInfo devInfo : devices) {
                    DevInfo device = devInfo;
                    if (StringUtils.contains(device.getModel(), StringDecoder.decode(new byte[]{}, new byte[]{}), true)) {
                        matches.add(devInfo);
                    }
                }
                for (DevInfo target : matches) {
                    ReadRegistersRequest readRegistersRequest = new ReadRegistersRequest(65000, 20, null, StringDecoder.decode(new byte[]{}, new byte[]{}), 2000, 3000);
                    readRegistersRequest.address = (short) target.getAddress();
                    requests.add(readRegistersRequest);
                }
                ((ArrayList) welmeroActivity.selectedDevicesCache.getValue()).clear();
                if (!requests.isEmpty()) {
                    AyProgressDialog progressDialog = welmeroActivity.getProgressDialog();
                    String string = welmeroActivity.getString(R.string.send_reading_query_command);
                    MessageHelper.showMessage(new byte[]{}, new byte[]{}, string, progressDialog, string);
                    BluetoothServiceK bluetoothService = welmeroActivity.bluetoothService;
                    if (bluetoothService != null) {
                        bluetoothService.appendRequests(requests);
                    }
                }
            } else if (Intrinsics.areEqual(command, welmeroActivity.getString(R.string.label_fault_diagnosis))) {
                AyProgressDialog progressDialog = welmeroActivity.getProgressDialog();
                String string = welmeroActivity.getString(R.string.label_sending_command);
                MessageHelper.showMessage(new byte[]{}, new byte[]{}, string, progressDialog, string);
                welmeroActivity.pollCount = 0;
                ArrayList<ParamBean> params = ParamDataLoader.loadParams(StringDecoder.decode(new byte[]{}, new byte[]{}), welmeroActivity);
                ArrayList<Short> values = new ArrayList<>();
                short[] writeData = params.get(0).getWriteData(StringDecoder.decode(new byte[]{}, new byte[]{}));
                values.addAll(ArrayUtils.toList(writeData));
                short[] sequenceData = params.get(1).getWriteData(String.valueOf(++welmeroActivity.sequence));
                values.addAll(ArrayUtils.toList(sequenceData));
                WriteRegistersRequest writeRegistersRequest = new WriteRegistersRequest(params.get(0).getStartaddr(), RangeUtils.toArray(values), null, StringDecoder.decode(new byte[]{}, new byte[]{}), 2000, 3000);
                BluetoothServiceK bluetoothService = welmeroActivity.bluetoothService;
                if (bluetoothService != null) {
                    bluetoothService.setRequests(ListUtils.asList(new ModbusRequest[]{writeRegistersRequest}));
                }
            } else if (Intrinsics.areEqual(command, welmeroActivity.getString(R.string.label_network_diagnosis_4g))) {
                welmeroActivity.startActivity(new Intent(welmeroActivity, NetworkDiagnosis4GActivity.class));
            } else if (Intrinsics.areEqual(command, welmeroActivity.getString(R.string.label_set_ble_timezone_text))) {
                welmeroActivity.startActivity(new Intent(welmeroActivity, BleTimeZoneSetActivity.class));
            }
        }
    }


}
