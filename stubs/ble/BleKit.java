package ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;

/**
 * Stand-in for the BLE kit the PLC scan screen starts (a device SDK no registry serves): registering takes the
 * phone's Bluetooth adapter; connecting succeeds only while that adapter is on. There is no radio on this host, so
 * nothing beyond the adapter's state is reached.
 */
public final class BleKit {
    private static BluetoothAdapter adapter;

    private BleKit() {
    }

    public static void registerBleService(Context context) {
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        adapter = manager == null ? null : manager.getAdapter();
    }

    public static boolean connectService(Context context) {
        return adapter != null && adapter.isEnabled();
    }
}
