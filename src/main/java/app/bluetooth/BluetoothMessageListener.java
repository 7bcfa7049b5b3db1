package app.bluetooth;

import kotlin.jvm.internal.Intrinsics;

import android.os.SystemClock;

import androidx.lifecycle.Observer;

import app.functional2.ThreeArgFunction;
import app.model.RegisterItem;
import app.modbus.DeviceRequest;
import app.modbus.ModbusRequest;
import app.modbus.ParamReadRequest;
import app.modbus.PollingRequest;
import app.modbus.ReadCoilsRequest;
import app.modbus.ReadInputsRequest;
import app.modbus.ReadRegistersRequest;
import app.modbus.ReadStatusRequest;
import app.modbus.WriteRegisterRequest;
import app.modbus.WriteRegistersRequest;
import app.network.EventMsg;

import com.zenlelia.baselibrary.utils.LogUtils;
import com.zenlelia.powerinsight.bean.ParamBean;
import com.zenlelia.powerinsight.service.BaseServiceK;
import com.zenlelia.powerinsight.service.BluetoothServiceK;
import com.zenlelia.powerinsight.ui.detail.update.InverterUpdateActivityNew;

import collections.RangeUtils;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import strings.StringDecoder;

public final class BluetoothMessageListener implements ModbusRequest.ResultListener, Observer {
    public final BluetoothServiceK service;

    public BluetoothMessageListener(BluetoothServiceK service, int configValue) {
        this.service = service;
    }

    @Override
    public void onResult(ModbusRequest request, boolean success, int delay, int code) {
        BluetoothServiceK service = this.service;
        int serviceCode = BluetoothServiceK.DEFAULT_CODE;

        Intrinsics.checkNotNullParameter(service, StringDecoder.decode(new byte[]{}, new byte[]{}));

        service.pollCount = 0;
        service.errorCount = 0;
        service.timeoutCount = 0;

        // only answers to a request that is still pending or polling are handled
        if (!RangeUtils.contains(service.getPendingRequests(), service.currentRequest)
                && !RangeUtils.contains(service.getPollingRequests(), service.currentRequest)) {
            return;
        }

        if (Intrinsics.areEqual(StringDecoder.decode(new byte[]{}, new byte[]{}), request.name)) {
            if (delay == 0) {
                if (request instanceof ParamReadRequest) {
                    ParamReadRequest readRequest = (ParamReadRequest) request;
                    List result = readRequest.applyValues(readRequest.values, readRequest.startAddress);
                    Intrinsics.checkNotNullExpressionValue(result, StringDecoder.decode(new byte[]{}, new byte[]{}));

                    try {
                        String value = ((ParamBean) result.get(0)).getValue();
                        Intrinsics.checkNotNullExpressionValue(value, StringDecoder.decode(new byte[]{}, new byte[]{}));

                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        int logLevel = LogUtils.level;
                        EventBus.getDefault().ˈ(new EventMsg<>(StringDecoder.decode(new byte[]{}, new byte[]{}), value));
                        service.sendNext();
                    } catch (Exception e) {
                    }
                } else {
                    RegisterItem registerItem = service.registerItem;
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    if (registerItem.readFrom(((ReadRegistersRequest) request).values, 0)) {
                        String valueText = service.registerItem.getValueText();
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        int logLevel = LogUtils.level;
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        EventBus.getDefault().ˈ(new EventMsg<>(StringDecoder.decode(new byte[]{}, new byte[]{}), valueText));
                        service.sendNext();
                    }
                }
            }
        } else {
            ThreeArgFunction callback = service.callback;
            if (callback != null) {
                callback.call(request, delay, code);
            }
            if (request instanceof WriteRegistersRequest) {
                service.getPollingRequests().remove(request);
                service.lastSendTime = 0L;
            } else if (request instanceof WriteRegisterRequest) {
                service.getPollingRequests().remove(request);
                service.lastSendTime = 0L;
            } else if (request instanceof DeviceRequest || request instanceof ReadCoilsRequest || request instanceof ReadInputsRequest || request instanceof PollingRequest || request instanceof ReadStatusRequest) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                int logLevel = LogUtils.level;
                service.getPendingRequests().remove(request);

            } else if (request instanceof ReadRegistersRequest) {
                if (service.getPendingRequests().contains(request)) {
                    if (service.getCurrentIndex() == service.getPendingRequests().size() - 1) {
                        service.lastSendTime = SystemClock.elapsedRealtime();
                    }
                    service.successCount++;
                }
            } else {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                int logLevel = LogUtils.level;
                service.getPendingRequests().remove(request);
            }
            Arrays.fill(service.buffer, (byte) 0);
        }
    }

    @Override
    public void onChanged(Object t) {
        BaseServiceK service = this.service;
        Integer value = (Integer) t;
        int configValue = InverterUpdateActivityNew.DEFAULT_CODE;

        Intrinsics.checkNotNullParameter(service, StringDecoder.decode(new byte[]{}, new byte[]{}));

        service.pollCount = 0;
    }
}
