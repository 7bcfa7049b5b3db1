/*
 * Serves the collection list activity in two ways. A pull-to-refresh re-sends the activity's
 * request list to the collector service and empties the shown device list. A bottom sheet click is
 * dispatched by comparing the chosen item's text with localized string resources. Most entries
 * open another screen for a result under one of the activity's request codes, while a few build
 * Modbus register reads, post an event bus message or ask for confirmation first. All shared state
 * lives on the activity: basicInformation, the device list, softwareList, collectorService and
 * selectedIndex.
 */
package app.collection.list;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zenlelia.powerinsight.R;
import com.zenlelia.powerinsight.application.MyApp;
import com.zenlelia.powerinsight.bean.BasicInformation;
import com.zenlelia.powerinsight.bean.DevInfo;
import com.zenlelia.powerinsight.bean.DeviceInformation;
import com.zenlelia.powerinsight.bean.ParamBean;
import com.zenlelia.powerinsight.bean.SauInfo;
import com.zenlelia.powerinsight.bean.SendFc16JsonBean;
import com.zenlelia.powerinsight.bean.SoftwareInfo;
import com.zenlelia.powerinsight.service.WifiTcpServiceK;
import com.zenlelia.powerinsight.ui.collection.ConfirmSendFc16Action;
import com.zenlelia.powerinsight.ui.collection.DataCollectionListActivity;
import com.zenlelia.powerinsight.ui.collection.talnonix.TalnoNixRodActivity;
import com.zenlelia.powerinsight.ui.collection.talnonix.SAUAntiReverseActivity;
import com.zenlelia.powerinsight.ui.collection.ethset.CollectionEthSetActivity;
import com.zenlelia.powerinsight.ui.collection.log.CollectionlogActivity;
import com.zenlelia.powerinsight.ui.collection.meter.AddMeterActivity;
import com.zenlelia.powerinsight.ui.collection.network.NetworkDiagnosisWifiActivity;
import com.zenlelia.powerinsight.ui.collection.replacement.ChooseReplaceDevActivity;
import com.zenlelia.powerinsight.ui.collection.saubackup.CollectionBackupActivity;
import com.zenlelia.powerinsight.ui.collection.welrelor.WelreLorActivity;
import com.zenlelia.powerinsight.ui.collection.set4g.Collection4GSetActivity;
import com.zenlelia.powerinsight.ui.collection.timezone.TimeZoneSetActivity;
import com.zenlelia.powerinsight.ui.collection.update.ChooseUpdateDevActivity;
import com.zenlelia.powerinsight.ui.collection.wifiset.CollectionWifiListActivity;
import com.zenlelia.powerinsight.ui.detail.customize.CustomizeCommandActivity;

import org.greenrobot.eventbus.EventBus;

import app.dialog.CancelOkDialog;
import app.login.callback.MessageHelper;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import kotlin.jvm.internal.Intrinsics;
import app.modbus.ModbusRequest;
import app.modbus.ReadRegistersRequest;
import app.network.EventMsg;
import app.progress.AyProgressDialog;
import strings.StringDecoder;
import kotlin.text.StringsKt;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import app.ui.ParamDataLoader;

import java.util.ArrayList;
import java.util.Iterator;

public final class CollectionListMenuListener implements QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener, OnRefreshListener {
    public final DataCollectionListActivity activity;

    public CollectionListMenuListener(DataCollectionListActivity dataCollectionListActivity, int index) {
        this.activity = dataCollectionListActivity;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Shows the loading progress first, then re-issues the activity's item requests through
        // the collector service.
        AyProgressDialog presenter = this.activity.getPresenter();
        String string = this.activity.getString(R.string.data_loading);
        MessageHelper.showMessage(new byte[]{}, new byte[]{}, string, presenter, string);
        WifiTcpServiceK wifiTcpServiceK = this.activity.collectorService;
        // With no collector service yet, no requests are sent, but the device list below is still
        // cleared.
        if (wifiTcpServiceK != null) {
            wifiTcpServiceK.setRequests(this.activity.getItemList());
        }
        // Clears the devices and notifies the adapter so the RecyclerView drops stale rows at once
        // instead of showing old data during the refresh.
        this.activity.getDeviceList().clear();
        RecyclerView.Adapter adapter = this.activity.adapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(QMUIBottomSheet extraDialog, View view, int position, String item) {
        SauInfo sauInfo;
        // The sheet is dismissed for every item, including text that matches no branch below,
        // which then does nothing more.
        extraDialog.dismiss();
        // Items are matched by exact equality with the current localized string, so the first
        // branch whose resource text equals the item wins.
        if (Intrinsics.areEqual(item, this.activity.getString(R.string.Communication_log))) {
            this.activity.startActivityForResult(new Intent(this.activity, CollectionlogActivity.class), this.activity.requestCodeSafety);
        } else if (Intrinsics.areEqual(item, this.activity.getString(R.string.wifi_set))) {
            this.activity.startActivityForResult(new Intent(this.activity, CollectionWifiListActivity.class), this.activity.requestCodeReturn);
        } else if (Intrinsics.areEqual(item, this.activity.getString(R.string.eth_set))) {
            this.activity.startActivityForResult(new Intent(this.activity, CollectionEthSetActivity.class), this.activity.requestCodeExit);
        } else if (Intrinsics.areEqual(item, this.activity.getString(R.string.set_4g))) {
            this.activity.startActivityForResult(new Intent(this.activity, Collection4GSetActivity.class), this.activity.requestCodeExit);
        } else if (Intrinsics.areEqual(item, this.activity.getString(R.string.check_for_updates))) {
            // Builds the update candidates with the SAU itself first, when it can be described,
            // followed by every listed device. For example, an SAU plus 3 devices gives 4 entries
            // with the SAU at index 0.
            ArrayList<DeviceInformation> softwareList = new ArrayList<>();
            BasicInformation basicInformation = this.activity.basicInformation;
            if (basicInformation != null) {
                ArrayList<SoftwareInfo> softwareInfos = basicInformation.getSoftwareInfos();
                ArrayList<SoftwareInfo> arrayList = softwareInfos != null ? softwareInfos : null;
                // The SAU entry needs both a software info list and SAU info; if either is null,
                // only the listed devices are offered.
                if (arrayList != null) {
                    BasicInformation basicInformation2 = this.activity.basicInformation;
                    // The DevInfo is built from the SAU's model and serial number, with the model
                    // passed in two positions and the integers 0 and 1 passed as given.
                    DevInfo devInfo = (basicInformation2 == null || (sauInfo = basicInformation2.getSauInfo()) == null) ? null : new DevInfo(sauInfo.getModel(), sauInfo.getSn(), sauInfo.getModel(), 0, StringDecoder.decode(new byte[]{}, new byte[]{}), null, 1);
                    if (devInfo != null) {
                        softwareList.add(new DeviceInformation(devInfo, arrayList, String.valueOf(devInfo.getAddress()), StringDecoder.decode(new byte[]{}, new byte[]{})));
                    }
                }
            }
            // Devices are appended even when no SAU entry was added, so the list is empty only
            // when both sources are empty.
            for (DeviceInformation deviceInformation2 : this.activity.getDeviceList()) {
                softwareList.add(deviceInformation2);
            }
            Intent intent = new Intent(this.activity, ChooseUpdateDevActivity.class);
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), softwareList);
            // Returns under requestCodeUpdate, separate from the codes the other screens use.
            this.activity.startActivityForResult(intent, this.activity.requestCodeUpdate);
        } else if (Intrinsics.areEqual(item, this.activity.getString(R.string.customize_command))) {
            this.activity.startActivityForResult(new Intent(this.activity, CustomizeCommandActivity.class), this.activity.requestCodeSafety);
        } else if (Intrinsics.areEqual(item, this.activity.getString(R.string.Anti_backflow_control_status))) {
            Intent intent2 = new Intent(this.activity, TalnoNixRodActivity.class);
            // When the current token equals the decoded value, setClass retargets the same intent
            // to the SAU anti-reverse screen, keeping requestCodeSafety.
            if (Intrinsics.areEqual(MyApp.Companion.getCurrentToken(), StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                intent2.setClass(this.activity, SAUAntiReverseActivity.class);
            }
            this.activity.startActivityForResult(intent2, this.activity.requestCodeSafety);
        } else if (Intrinsics.areEqual(item, this.activity.getString(R.string.software_version))) {
            // Loads the parameter definitions and rebuilds softwareList from scratch, adding one
            // single-register read for each device whose protocol matches a definition.
            Iterable<ParamBean> loadParams = ParamDataLoader.loadParams(StringDecoder.decode(new byte[]{}, new byte[]{}), this.activity);
            this.activity.softwareList.getValue().clear();
            for (DeviceInformation deviceInformation3 : this.activity.getDeviceList()) {
                // First parameter set whose name matches the device protocol
                ParamBean paramBean;
                Iterator<ParamBean> it = loadParams.iterator();
                while (true) {
                    if (it.hasNext()) {
                        ParamBean next = it.next();
                        String protocolIdentifier = deviceInformation3.getDevInfo().getProtocolIdentifier();
                        // A device with a null protocol identifier matches no definition, so
                        // paramBean stays null and the device is skipped.
                        if (protocolIdentifier != null) {
                            String name = next.getName();
                            // Case-insensitive substring test with the definition's name as
                            // needle. For example, an identifier "MODEL-A12" matches a name
                            // "model-a", and the first such definition in load order is used.
                            if (StringsKt.contains(protocolIdentifier, name, true)) {
                                paramBean = next;
                                break;
                            }
                        }
                    } else {
                        paramBean = null;
                        break;
                    }
                }
                if (paramBean != null) {
                    // Reads exactly one register starting at the matched definition's start
                    // address.
                    ModbusRequest readRegistersRequest = new ReadRegistersRequest(paramBean.getStartaddr(), 1, null, StringDecoder.decode(new byte[]{}, new byte[]{}), 2000, 3000);
                    // The Modbus slave address is the device number parsed as a decimal short. A
                    // value outside -32768..32767 or a non-numeric one throws
                    // NumberFormatException, which ends the handler with softwareList only partly
                    // filled.
                    readRegistersRequest.address = Short.parseShort(deviceInformation3.getDevNum());
                    this.activity.softwareList.getValue().add(readRegistersRequest);
                }
            }
            // When no device matched, no progress is shown and nothing is sent, so the tap has no
            // visible effect.
            if (!this.activity.softwareList.getValue().isEmpty()) {
                AyProgressDialog presenter = this.activity.getPresenter();
                String string = this.activity.getString(R.string.detecting);
                MessageHelper.showMessage(new byte[]{}, new byte[]{}, string, presenter, string);
                WifiTcpServiceK wifiTcpServiceK = this.activity.collectorService;
                if (wifiTcpServiceK != null) {
                    // The read requests go to the collector service only when it exists.
                    wifiTcpServiceK.setRequests(this.activity.softwareList.getValue());
                }
            }
        } else if (Intrinsics.areEqual(item, this.activity.getString(R.string.add_meter))) {
            this.activity.startActivityForResult(new Intent(this.activity, AddMeterActivity.class), this.activity.requestCodeMeter);
        } else if (Intrinsics.areEqual(item, this.activity.getString(R.string.device_identifying))) {
            // Device identification shows the accessing progress, resets selectedIndex to 0 and
            // clears the service's state. It then broadcasts a function-tagged command as JSON on
            // the default EventBus.
            AyProgressDialog presenter2 = this.activity.getPresenter();
            String string2 = this.activity.getString(R.string.accessing);
            MessageHelper.showMessage(new byte[]{}, new byte[]{}, string2, presenter2, string2);
            this.activity.selectedIndex = 0;
            WifiTcpServiceK wifiTcpServiceK2 = this.activity.collectorService;
            if (wifiTcpServiceK2 != null) {
                wifiTcpServiceK2.clearAll();
            }
            SendFc16JsonBean sendFc16JsonBean = new SendFc16JsonBean();
            // Only the function tag is set on the bean; other fields are serialized with whatever
            // defaults the bean has.
            sendFc16JsonBean.setFunctionTag(StringDecoder.decode(new byte[]{}, new byte[]{}));
            EventBus eventBus = EventBus.getDefault();
            String event = StringDecoder.decode(new byte[]{}, new byte[]{});
            String json = MyApp.jsonConfig.toJson(sendFc16JsonBean);
            eventBus.post(new EventMsg<>(event, json));
        } else if (Intrinsics.areEqual(item, this.activity.getString(R.string.inverter_replace))) {
            Intent intent3 = new Intent(this.activity, ChooseReplaceDevActivity.class);
            // The activity's device list itself is put as the extra, so the replace screen
            // receives every currently listed device.
            intent3.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), this.activity.getDeviceList());
            // Inverter replacement returns under the same requestCodeMeter as adding a meter, so
            // the activity cannot tell the two results apart by request code.
            this.activity.startActivityForResult(intent3, this.activity.requestCodeMeter);
        } else if (Intrinsics.areEqual(item, this.activity.getString(R.string.sau_backup))) {
            Intent intent4 = new Intent(this.activity, CollectionBackupActivity.class);
            String snKey = StringDecoder.decode(new byte[]{}, new byte[]{});
            BasicInformation basicInformation3 = this.activity.basicInformation;
            // With no basic information or no SAU info, the serial extra is still put, with a null
            // value.
            SauInfo sauInfo2 = basicInformation3 != null ? basicInformation3.getSauInfo() : null;
            intent4.putExtra(snKey, sauInfo2 != null ? sauInfo2.getSn() : null);
            this.activity.startActivityForResult(intent4, this.activity.requestCodeSafety);
        } else if (Intrinsics.areEqual(item, this.activity.getString(R.string.sau_recover))) {
            Intent intent5 = new Intent(this.activity, WelreLorActivity.class);
            String snKey2 = StringDecoder.decode(new byte[]{}, new byte[]{});
            BasicInformation basicInformation4 = this.activity.basicInformation;
            SauInfo sauInfo3 = basicInformation4 != null ? basicInformation4.getSauInfo() : null;
            intent5.putExtra(snKey2, sauInfo3 != null ? sauInfo3.getSn() : null);
            String modelKey = StringDecoder.decode(new byte[]{}, new byte[]{});
            BasicInformation basicInformation5 = this.activity.basicInformation;
            SauInfo sauInfo4 = basicInformation5 != null ? basicInformation5.getSauInfo() : null;
            intent5.putExtra(modelKey, sauInfo4 != null ? sauInfo4.getModel() : null);
            this.activity.startActivityForResult(intent5, this.activity.requestCodeSafety);
        } else if (Intrinsics.areEqual(item, this.activity.getString(R.string.params_onekeys))) {
            CancelOkDialog activityHelper = this.activity.getActivityHelper();
            String string3 = this.activity.getString(R.string.string_info_params);
            // Nothing is sent here; the one-key parameter command runs only through
            // ConfirmSendFc16Action when the dialog is confirmed.
            activityHelper.showCancelOk(string3, ConfirmSendFc16Action.INSTANCE);
        } else if (Intrinsics.areEqual(item, this.activity.getString(R.string.diagnosis_network_diagnosis))) {
            this.activity.startActivityForResult(new Intent(this.activity, NetworkDiagnosisWifiActivity.class), this.activity.requestCodeSafety);
        } else if (Intrinsics.areEqual(item, this.activity.getString(R.string.time_zone_settings))) {
            this.activity.startActivityForResult(new Intent(this.activity, TimeZoneSetActivity.class), this.activity.requestCodeSafety);
        }
    }
}
