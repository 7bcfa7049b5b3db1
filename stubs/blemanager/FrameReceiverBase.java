package blemanager;

/** Stand-in for the BLE library: receives what the device notifies on its characteristic. */
public abstract class FrameReceiverBase {
    public abstract void onFrameReceived(byte[] data);

    public abstract void onError(BleWriteError error);

    public abstract void onClosed();
}
