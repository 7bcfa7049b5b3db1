package blemanager;

import android.bluetooth.BluetoothGatt;

/** Stand-in for the BLE library: what a connect attempt tells. */
public interface ConnectionListener {
    void onCancelled();

    void onConnectFail(BleConnection device, BleWriteError error);

    void onConnected(BleConnection device, BluetoothGatt gatt, int status);

    void onDisConnected(boolean active, BleConnection device, BluetoothGatt gatt, int status);
}
