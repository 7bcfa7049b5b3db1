/*
 * Turns clicks on the add-meter screen into one of five actions, chosen by the action code fixed
 * at construction: going back, validating the form and queuing a write request, or opening one of
 * three pick lists. The submit path reads the form fields and the selected model and serial port
 * from the activity, wraps them in nested config objects, serializes them to JSON twice with the
 * app's shared Gson, and hands the resulting Modbus frame to the activity's collector service. The
 * pick lists pass their results to separate select handlers, and the model list depends on the
 * activity's current portName.
 */
package app.meter.click;

import android.text.TextUtils;
import android.view.View;

import com.zenlelia.baselibrary.utils.LogUtils;
import com.zenlelia.powerinsight.application.MyApp;
import com.zenlelia.powerinsight.bean.CommConfig;
import com.zenlelia.powerinsight.bean.DevModelBean;
import com.zenlelia.powerinsight.bean.DeviceInfo;
import com.zenlelia.powerinsight.bean.ModbusRtuConfig;
import com.zenlelia.powerinsight.bean.SendFc16JsonBean;
import com.zenlelia.powerinsight.bean.SerialPortBean;
import com.zenlelia.powerinsight.service.WifiTcpServiceK;
import com.zenlelia.powerinsight.ui.collection.meter.AddMeterActivity;

import app.ui.ModbusRequestFactory;

import java.util.ArrayList;
import java.util.HashMap;

import com.google.gson.Gson;

import app.dialog2.IndexedListDialog;

import app.dialog.CancelOkDialog;

import app.progress.AyProgressDialog;

import app.message.ModbusFrame;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import strings.StringDecoder;


public final class AddMeterClickListener implements View.OnClickListener {
    /**
     * Branch selector for onClick: 0 goes back, 1 submits, 2 lists models, 3 lists serial ports,
     * and any other value lists the two port categories.
     */
    public final int action;
    /**
     * Activity whose bindings, fields and dialogs every branch reads or drives.
     */
    public final AddMeterActivity activity;

    @Override  // android.view.View$OnClickListener
    public final void onClick(View v) {
        // Stays 0 only if no serial port is set; the submit branch rejects a null serialPort
        // before it reads this.
        int port = 0;
        switch(this.action) {
            case 0: {
                AddMeterActivity activity = this.activity;
                int resultCode = AddMeterActivity.RESULT_CODE_NONE;
                // Throws NullPointerException when the activity field is null, so no branch
                // touches a null activity.
                Intrinsics.checkNotNullParameter(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
                activity.onBackPressed();
                return;
            }
            case 1: {
                AddMeterActivity activity = this.activity;
                int resultCode = AddMeterActivity.RESULT_CODE_NONE;
                Intrinsics.checkNotNullParameter(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Fields are checked in a fixed order and only the first empty one gets the error
                // and stops the submit, so the user fixes them one at a time.
                if(TextUtils.isEmpty(activity.getBinding().footerText.getText())) {
                    activity.getBinding().footerText.setError(activity.getString(0x7F1100D6));
                    return;
                }
                if(TextUtils.isEmpty(activity.getBinding().passwordInput.getText())) {
                    activity.getBinding().passwordInput.setError(activity.getString(0x7F1100D6));
                    return;
                }
                // Also fails when no model object is stored, so typed text without a real
                // selection is still rejected.
                if(TextUtils.isEmpty(activity.getBinding().hintText.getText()) || activity.devModel == null) {
                    activity.getBinding().hintText.setError(activity.getString(0x7F1100D6));
                    return;
                }
                // The same rule applies to the port field: its text alone is not enough without a
                // SerialPortBean.
                if(TextUtils.isEmpty(activity.getBinding().actionText.getText()) || activity.serialPort == null) {
                    activity.getBinding().actionText.setError(activity.getString(0x7F1100D6));
                    return;
                }
                if(TextUtils.isEmpty(activity.getBinding().accountInput.getText())) {
                    activity.getBinding().accountInput.setError(activity.getString(0x7F1100D6));
                    return;
                }
                SerialPortBean serialPort = activity.serialPort;
                if(serialPort != null) {
                    port = serialPort.getPort();
                }
                // The accountInput text becomes the second config argument: "12" gives 12, while
                // non-numeric text throws NumberFormatException here even though the emptiness
                // checks passed.
                ModbusRtuConfig rtuConfig = new ModbusRtuConfig(port, Integer.parseInt(String.valueOf(activity.getBinding().accountInput.getText())));
                DevModelBean devModel = activity.devModel;
                String innerModel = devModel == null ? null : devModel.getInnerModel();
                // A model without an inner model name gives an empty string, so CommConfig never
                // receives null.
                if(innerModel == null) {
                    innerModel = "";
                }
                CommConfig commConfig = new CommConfig(0, rtuConfig, innerModel);
                DevModelBean selectedModel = activity.devModel;
                // Passes because the hintText check above already required devModel to be
                // non-null.
                Intrinsics.checkNotNull(selectedModel);
                DeviceInfo deviceInfo = new DeviceInfo(selectedModel, commConfig);
                SendFc16JsonBean request = new SendFc16JsonBean();
                request.setFunctionTag(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Holds four entries; Gson serializes the DeviceInfo as a nested object and the
                // last value as the number 3.
                HashMap params = new HashMap();
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), deviceInfo);
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 3);
                MyApp.Companion companion = MyApp.Companion;
                Gson jsonConfig = MyApp.jsonConfig;
                // params is stored as JSON text, so serializing the request again below nests it
                // as an escaped string field.
                request.setParams(jsonConfig.toJson(params));
                StringDecoder.decode(new byte[]{}, new byte[]{});
                jsonConfig.toJson(request);
                int logLevel = LogUtils.level;
                // The progress message is shown before the frame is built and queued.
                AyProgressDialog progressDialog = activity.getPresenter();
                String message = activity.getString(0x7F11065A);
                Intrinsics.checkNotNullExpressionValue(message, StringDecoder.decode(new byte[]{}, new byte[]{}));
                progressDialog.showMessage(message);
                ModbusFrame frame = ModbusRequestFactory.buildRawRequest(jsonConfig.toJson(request));
                // The frame is flagged ready before it is handed to the service queue.
                frame.ready = true;
                WifiTcpServiceK service = activity.collectorService;
                // The frame is queued only when collectorService is non-null; otherwise nothing is
                // sent, and the progress message shown above is left up.
                if(service != null) {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    service.appendRequests(java.util.Arrays.asList(new ModbusFrame[]{frame}));
                }
                return;
            }
            case 2: {
                AddMeterActivity activity = this.activity;
                int resultCode = AddMeterActivity.RESULT_CODE_NONE;
                Intrinsics.checkNotNullParameter(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
                ArrayList filteredModels = null;
                // The model list depends on which of two port-category strings portName equals;
                // the first keeps three device categories, the second keeps two.
                if(Intrinsics.areEqual(activity.portName, activity.getString(0x7F110176))) {
                    Iterable allModels = activity.devModels;
                    ArrayList matches = new ArrayList();
                    for(Object model: allModels) {
                        // A model is kept if its category equals any one of the three compared
                        // strings; order of devModels is preserved.
                        if(Intrinsics.areEqual(((DevModelBean)model).getDeviceCategory(), StringDecoder.decode(new byte[]{}, new byte[]{})) || Intrinsics.areEqual(((DevModelBean)model).getDeviceCategory(), StringDecoder.decode(new byte[]{}, new byte[]{})) || Intrinsics.areEqual(((DevModelBean)model).getDeviceCategory(), StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            matches.add(model);
                        }
                    }
                    filteredModels = matches;
                }
                else if(Intrinsics.areEqual(activity.portName, activity.getString(0x7F110644))) {
                    Iterable allModels = activity.devModels;
                    ArrayList matches = new ArrayList();
                    for(Object model: allModels) {
                        if(Intrinsics.areEqual(((DevModelBean)model).getDeviceCategory(), StringDecoder.decode(new byte[]{}, new byte[]{})) || Intrinsics.areEqual(((DevModelBean)model).getDeviceCategory(), StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            matches.add(model);
                        }
                    }
                    filteredModels = matches;
                }
                // Names are listed in the same order as filteredModels, and the handler gets that
                // same list, so a picked position matches its model.
                if(filteredModels != null) {
                    IndexedListDialog modelDialog = new IndexedListDialog(activity);
                    String title = activity.getString(0x7F110131);
                    Intrinsics.checkNotNullExpressionValue(title, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // collectionSizeOrDefault sizes the list to the source size for a Collection,
                    // or 10 otherwise.
                    ArrayList<String> modelNames = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(filteredModels, 10));
                    for(Object model: filteredModels) {
                        modelNames.add(((DevModelBean)model).getModel());
                    }
                    modelDialog.showIndexedList(title, modelNames, new ModelListSelectHandler(activity, filteredModels));
                }
                // Null only when portName matches neither category, for example before one was
                // chosen; a category with no matching models still opens an empty list instead.
                if(filteredModels == null) {
                    CancelOkDialog cancelOkDialog = activity.getActivityHelper();
                    String tip = activity.getString(0x7F110449);
                    Intrinsics.checkNotNullExpressionValue(tip, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    cancelOkDialog.showOkOnly(tip, null);
                    return;
                }
                return;
            }
            case 3: {
                AddMeterActivity addPortActivity = this.activity;
                int resultCode = AddMeterActivity.RESULT_CODE_NONE;
                Intrinsics.checkNotNullParameter(addPortActivity, StringDecoder.decode(new byte[]{}, new byte[]{}));
                IndexedListDialog indexedListDialog = new IndexedListDialog(addPortActivity);
                String string = addPortActivity.getString(0x7F1100B1);
                Intrinsics.checkNotNullExpressionValue(string, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Port names appear in serialPorts order, so MeterIndexSelectHandler receives
                // positions into that list.
                Iterable portList = addPortActivity.serialPorts;
                ArrayList<String> portName = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(portList, 10));
                for (Object item : portList) {
                    portName.add(((SerialPortBean) item).getName());
                }
                indexedListDialog.showIndexedList(string, portName, new MeterIndexSelectHandler(addPortActivity));
                return;
            }
            default: {
                AddMeterActivity addPortActivity = this.activity;
                int resultCode = AddMeterActivity.RESULT_CODE_NONE;
                Intrinsics.checkNotNullParameter(addPortActivity, StringDecoder.decode(new byte[]{}, new byte[]{}));
                IndexedListDialog indexedListDialog = new IndexedListDialog(addPortActivity);
                String string = addPortActivity.getString(0x7F110122);
                Intrinsics.checkNotNullExpressionValue(string, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // These are the same two resources that the model branch compares portName with,
                // listed in that order.
                String firstCategory = addPortActivity.getString(0x7F110176);
                Intrinsics.checkNotNullExpressionValue(firstCategory, StringDecoder.decode(new byte[]{}, new byte[]{}));
                String secondCategory = addPortActivity.getString(0x7F110644);
                Intrinsics.checkNotNullExpressionValue(secondCategory, StringDecoder.decode(new byte[]{}, new byte[]{}));
                indexedListDialog.showIndexedList(string, java.util.Arrays.asList(new String[]{firstCategory, secondCategory}), new MeterAddressChangeHandler(addPortActivity));
            }
        }
    }

    /**
     * The action code is fixed here and cannot change for this listener.
     */
    public AddMeterClickListener(AddMeterActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }
}
