package blemanager;

import java.util.UUID;

/** Stand-in for the BLE library: the rule that a scan applies (filters, auto-connect, time-out). */
public class ConnectionConfig {
    public UUID[] serviceUuid;
    public String characteristicUuid;
    public String descriptorUuid;
    public boolean autoConnect;
    public boolean autoReconnect;
    public long timeoutMs;
}
