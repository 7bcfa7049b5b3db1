package blemanager;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;

/**
 * Stand-in for the BLE library's manager (a FastBle-style library that no registry serves): the one instance
 * that holds the context, the adapter, the connected devices and the scan rule.
 */
public class ConnectionManager {
    public Context context;
    public BluetoothAdapter bluetoothAdapter;
    public ConnectionRegistry registry;
    public ConnectionConfig config;
    public int scanTimeout;
    public long connectTimeout;

    public static class Holder {
        public static final ConnectionManager instance = new ConnectionManager();
    }
}
