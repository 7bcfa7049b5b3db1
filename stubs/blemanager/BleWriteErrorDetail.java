package blemanager;

/** Stand-in for the BLE library: the device did not answer in time (the failure a retry may cure). */
public class BleWriteErrorDetail extends BleWriteError {
    public BleWriteErrorDetail(String message) {
        super(message);
    }
}
