package blemanager;

/** Stand-in for the BLE library: the end of a write (current == total once every packet went out). */
public abstract class WriteCallback {
    public abstract void onWriteFailure(BleWriteError error);

    public abstract void onWriteSuccess(int current, int total, byte[] data);
}
