package blemanager;

/** Stand-in for the BLE library: the devices that are connected now. */
public class ConnectionRegistry {
}
