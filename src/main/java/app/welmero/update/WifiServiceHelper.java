/*
 * Gives the service a new empty ArrayList as its request list through setRequests.
 */
package app.welmero.update;

import com.zenlelia.powerinsight.service.WifiCollectorServiceK;

import java.util.ArrayList;

public final class WifiServiceHelper {
    public static void clearWriteList(WifiCollectorServiceK service) {
        service.setRequests( new ArrayList<>());
    }
}
