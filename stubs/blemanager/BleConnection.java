package blemanager;

import android.bluetooth.BluetoothDevice;

/** Stand-in for the BLE library: one BLE device, by name and MAC address. */
public class BleConnection {
    private final String name;
    private final String mac;
    private final BluetoothDevice device;

    public BleConnection(String name, String mac, BluetoothDevice device) {
        this.name = name;
        this.mac = mac;
        this.device = device;
    }

    public String getName() {
        return name;
    }

    public String getMac() {
        return mac;
    }

    public BluetoothDevice getDevice() {
        return device;
    }
}
