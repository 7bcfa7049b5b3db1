package blemanager;

import android.bluetooth.BluetoothDevice;

import java.nio.charset.StandardCharsets;

/** Stand-in for the BLE library: one BLE device, by name and MAC address, with what a scan saw of it. */
public class BleConnection {
    private final String name;
    private final String mac;
    private final BluetoothDevice device;
    private final int rssi;
    private final byte[] scanRecord;

    public BleConnection(String name, String mac, BluetoothDevice device) {
        this(name, mac, device, 0, advertisement(name));
    }

    public BleConnection(String name, String mac, BluetoothDevice device, int rssi, byte[] scanRecord) {
        this.name = name;
        this.mac = mac;
        this.device = device;
        this.rssi = rssi;
        this.scanRecord = scanRecord;
    }

    /** An advertisement that carries the flags and the complete local name. */
    public static byte[] advertisement(String name) {
        byte[] text = name == null ? new byte[0] : name.getBytes(StandardCharsets.UTF_8);
        byte[] record = new byte[5 + text.length];
        record[0] = 2;
        record[1] = 0x01;
        record[2] = 0x06;
        record[3] = (byte) (text.length + 1);
        record[4] = 0x09;
        System.arraycopy(text, 0, record, 5, text.length);
        return record;
    }

    public int getRssi() {
        return rssi;
    }

    public byte[] getScanRecord() {
        return scanRecord;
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
