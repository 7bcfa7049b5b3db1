package blemanager;

/** Stand-in for the BLE library: the link to one connected device. */
public class GattConnection {
    final BleConnection device;
    final ConnectionListener listener;
    FrameReceiverBase receiver;

    GattConnection(BleConnection device, ConnectionListener listener) {
        this.device = device;
        this.listener = listener;
    }

    public void disconnect() {
        close();
        if (listener != null) {
            listener.onDisConnected(true, device, null, 0);
        }
    }

    public void close() {
        receiver = null;
        ConnectionManager.Holder.instance.registry.remove(device);
    }
}
