package blemanager;

/** Stand-in for the BLE library's scanner: whether a scan is running (2 = scanning). */
public class ScanController {
    public static final int STATE_SCANNING = 2;
    private int state;

    public static class Holder {
        public static final ScanController instance = new ScanController();
    }

    public int getState() {
        return state;
    }

    public void setScanning(boolean scanning) {
        state = scanning ? STATE_SCANNING : 0;
    }
}
