package blemanager;

import java.util.List;

/** Stand-in for the BLE library's scan callback: what a scan tells while it runs and when it ends. */
public abstract class ScanListener {
    public abstract void onScanning(boolean isScanning);

    public abstract void onDeviceFound(BleConnection device);

    public abstract void onScanResults(List<BleConnection> devices);

    public abstract void onDeviceLost(BleConnection device);
}
