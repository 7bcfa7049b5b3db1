/*
 * Handles each Modbus result that comes back over the Bluetooth service, and also resets the
 * service's send state whenever an observed value changes. onResult first clears the service's
 * send and retry counters, then drops the result unless the service's current request is still in
 * its active or pending list. Requests whose name matches one decoded constant are parameter or
 * register reads: their value is posted on the EventBus and the service is told to send the next
 * request. Every other result goes to the service callback and is then removed from, or stepped
 * through, the shared active and pending lists before the receive buffer is zeroed.
 */
package app.bluetooth;

import kotlin.jvm.internal.Intrinsics;

import android.os.SystemClock;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function3;
import app.model.RegisterItem;
import app.modbus.ModbusRequest;
import app.modbus.ParamReadRequest;
import app.modbus.PollingRequest;
import app.modbus.ReadRegistersRequest;
import app.modbus.WriteRegisterRequest;
import app.modbus.WriteRegistersRequest;
import app.network.EventMsg;

import com.zenlelia.baselibrary.utils.LogUtils;
import com.zenlelia.powerinsight.bean.ParamBean;
import com.zenlelia.powerinsight.service.BaseServiceK;
import com.zenlelia.powerinsight.service.BluetoothServiceK;


import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import strings.StringDecoder;

/**
 * One instance serves both as the Modbus result listener and as a lifecycle Observer, and both
 * paths act only on the stored service.
 */
public final class BluetoothMessageListener implements ModbusRequest.ResultListener, Observer {
    public final BluetoothServiceK service;

    /**
     * Keeps the service whose lists, counters, index and buffer every callback reads and changes.
     */
    public BluetoothMessageListener(BluetoothServiceK service, int configValue) {
        this.service = service;
    }

    @Override
    public void onResult(ModbusRequest request, boolean success, int delay, int code) {
        BluetoothServiceK service = this.service;
        int serviceCode = BluetoothServiceK.DEFAULT_CODE;

        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(service, StringDecoder.decode(new byte[]{}, new byte[]{}));

        // These resets run before the list check, so even a result that is then ignored leaves the
        // service ready to send again.
        service.setSendState(0);
        service.setReceiveLength(0);
        service.setRetryCount(0);
        service.setTimeoutCount(0);

        // only answers to a request that is still pending or polling are handled
        if (!service.getActiveList().contains(service.getCurrentRequest())
                && !service.getPendingList().contains(service.getCurrentRequest())) {
            return;
        }

        // Only this named branch reads values, and it does nothing at all unless delay is 0; it
        // never clears the receive buffer and never calls the service callback.
        if (kotlin.jvm.internal.Intrinsics.areEqual(StringDecoder.decode(new byte[]{}, new byte[]{}), request.name)) {
            if (delay == 0) {
                if (request instanceof ParamReadRequest) {
                    ParamReadRequest readRequest = (ParamReadRequest) request;
                    // applyValues turns the raw register values, starting at the request's start
                    // address, into a list whose first ParamBean carries the value to post.
                    List result = readRequest.applyValues(readRequest.values, readRequest.startAddress);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(result, StringDecoder.decode(new byte[]{}, new byte[]{}));

                    // Any exception here, such as an empty result list, is swallowed, and then
                    // sendNext is not called.
                    try {
                        String value = ((ParamBean) result.get(0)).getValue();
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(value, StringDecoder.decode(new byte[]{}, new byte[]{}));

                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        int logLevel = LogUtils.level;
                        EventBus.getDefault().post(new EventMsg<>(StringDecoder.decode(new byte[]{}, new byte[]{}), value));
                        service.sendNext();
                    } catch (Exception e) {
                    }
                } else {
                    // Any non-parameter read is cast to ReadRegistersRequest and parsed from
                    // offset 0 into the service's shared register item; only when readFrom returns
                    // true is the text posted and the next request sent.
                    RegisterItem registerItem = service.registerItem;
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    if (registerItem.readFrom(((ReadRegistersRequest) request).values, 0)) {
                        String valueText = service.registerItem.getValueText();
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        int logLevel = LogUtils.level;
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        EventBus.getDefault().post(new EventMsg<>(StringDecoder.decode(new byte[]{}, new byte[]{}), valueText));
                        service.sendNext();
                    }
                }
            }
        } else {
            // The callback gets the request together with the delay and code reported for it.
            Function3<ModbusRequest, Integer, Integer, kotlin.Unit> callback = service.getCallback();
            if (callback != null) {
                callback.invoke(request, delay, code);
            }
            // A finished write leaves the pending list, and lastSendTime is set back to 0.
            if (request instanceof WriteRegistersRequest) {
                service.getPendingList().remove(request);
                service.lastSendTime = 0L;
            } else if (request instanceof WriteRegisterRequest) {
                service.getPendingList().remove(request);
                service.lastSendTime = 0L;
            } else if (request instanceof PollingRequest) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                int logLevel = LogUtils.level;
                service.getActiveList().remove(request);

            } else if (request instanceof ReadRegistersRequest) {
                if (service.getActiveList().contains(request)) {
                    if (service.currentIndex() == service.getActiveList().size() - 1) {
                        service.lastSendTime = SystemClock.elapsedRealtime();
                    }
                    service.currentIndex++;
                }
            } else {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                int logLevel = LogUtils.level;
                service.getActiveList().remove(request);
            }
            // Zeroing the buffer here keeps bytes from this reply out of the next one; the named
            // read branch above does not reach this line.
            Arrays.fill(service.receiveBuffer, (byte) 0);
        }
    }

    /**
     * Each emitted value sets the service's send state back to 0; the value must be an Integer, or
     * the cast throws ClassCastException.
     */
    @Override
    public void onChanged(Object t) {
        BaseServiceK service = this.service;
        Integer value = (Integer) t;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(service, StringDecoder.decode(new byte[]{}, new byte[]{}));

        ((BluetoothServiceK) service).setSendState(0);
    }
}
