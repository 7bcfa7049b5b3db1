package blemanager;

import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for the BLE library: the devices that are connected now. */
public class ConnectionRegistry {
    private final Map<String, GattConnection> links = new LinkedHashMap<>();

    public synchronized void put(GattConnection link) {
        links.put(link.device.getMac(), link);
    }

    public synchronized GattConnection get(BleConnection device) {
        return device == null ? null : links.get(device.getMac());
    }

    public synchronized GattConnection remove(BleConnection device) {
        return device == null ? null : links.remove(device.getMac());
    }

    public synchronized void clear() {
        links.clear();
    }
}
