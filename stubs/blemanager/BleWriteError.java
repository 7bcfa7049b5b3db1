package blemanager;

/** Stand-in for the BLE library: why a connect or write failed. */
public class BleWriteError extends Exception {
    public BleWriteError(String message) {
        super(message);
    }
}
