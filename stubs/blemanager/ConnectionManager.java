package blemanager;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

/**
 * Stand-in for the BLE library's manager (a FastBle-style library that no registry serves): the one instance
 * that holds the context, the adapter, the connected devices and the scan rule. A JVM has no radio, so the
 * devices in reach are the peripherals added here (the device stand-in's BLE side): each answers what is
 * written to it with what it notifies.
 */
public class ConnectionManager {
    public Context context;
    public BluetoothAdapter bluetoothAdapter;
    public ConnectionRegistry registry;
    public ConnectionConfig config;
    public int scanTimeout;
    public long connectTimeout;
    /** The devices found by the last scan */
    public final List<BleConnection> scanResults = new ArrayList<>();
    private final Map<String, Function<byte[], byte[]>> peripherals = new ConcurrentHashMap<>();
    private ConnectionListener listener;

    public static class Holder {
        public static final ConnectionManager instance = new ConnectionManager();
    }

    /** Puts a device in reach: what is written to it goes to answer, whose reply it notifies. */
    public void addPeripheral(BleConnection device, Function<byte[], byte[]> answer) {
        peripherals.put(device.getMac(), answer);
        scanResults.add(device);
    }

    public void removePeripheral(BleConnection device) {
        peripherals.remove(device.getMac());
        scanResults.remove(device);
    }

    public void setListener(ConnectionListener listener) {
        this.listener = listener;
    }

    public void connect(BleConnection device, ConnectionListener callback) {
        listener = callback;
        if (device == null || !peripherals.containsKey(device.getMac())) {
            callback.onConnectFail(device, new BleWriteErrorDetail("connect timeout"));
            return;
        }
        registry.put(new GattConnection(device, callback));
        callback.onConnected(device, null, 0);
    }

    /** The link to a connected device, or null. */
    public GattConnection connectRaw(BleConnection device) {
        return registry.get(device);
    }

    /** Listens to what the device notifies. */
    public void startTasks(BleConnection device, String serviceUuid, String characteristicUuid, FrameReceiverBase receiver) {
        GattConnection link = registry.get(device);
        if (link == null) {
            receiver.onError(new BleWriteError("not connected"));
            return;
        }
        link.receiver = receiver;
    }

    /** Writes data to the device's characteristic; its reply comes to the notify receiver. */
    public void sendData(BleConnection device, String serviceUuid, String characteristicUuid, byte[] data,
                         WriteCallback callback) {
        GattConnection link = registry.get(device);
        Function<byte[], byte[]> peripheral = device == null ? null : peripherals.get(device.getMac());
        if (link == null || peripheral == null) {
            callback.onWriteFailure(new BleWriteError("not connected"));
            return;
        }
        callback.onWriteSuccess(1, 1, data);
        byte[] reply = peripheral.apply(data);
        FrameReceiverBase receiver = link.receiver;
        if (reply != null && receiver != null) {
            receiver.onFrameReceived(reply);
        }
    }

    /**
     * Scans for scanTimeout ms: each device in reach is reported at once, the whole list when the scan ends
     * (on the main thread).
     */
    public void scan(ScanListener listener) {
        List<BleConnection> found = new ArrayList<>(scanResults);
        ScanController.Holder.instance.setScanning(true);
        listener.onScanning(true);
        for (BleConnection device : found) {
            listener.onDeviceFound(device);
        }
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            ScanController.Holder.instance.setScanning(false);
            listener.onScanning(false);
            listener.onScanResults(found);
        }, scanTimeout);
    }

    /** Stops scanning and forgets the scan's devices. */
    public void reset() {
        scanResults.clear();
    }

    /** Drops every connected device. */
    public void disconnect() {
        registry.clear();
    }
}
