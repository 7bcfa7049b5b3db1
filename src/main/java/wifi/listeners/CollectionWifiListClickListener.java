/*
 * Routes clicks on the Wi-Fi list screen by the type code fixed at construction: 0 goes back, 1
 * starts a Wi-Fi scan, and any other value opens the Wi-Fi settings screen.
 */
package wifi.listeners;

import android.content.Intent;
import android.view.View;

import com.zenlelia.powerinsight.ui.collection.wifiset.CollectionWifiListActivity;
import com.zenlelia.powerinsight.ui.collection.wifiset.CollectionWifiSetActivity;

public final class CollectionWifiListClickListener implements View.OnClickListener {
    public final int type;

    public final CollectionWifiListActivity activity;

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0 -> {
                activity.onBackPressed();
            }
            case 1 -> {
                activity.startWifiScan();
            }
            default -> {// 跳轉到輸入頁面
                // The settings screen is started for a result, so its reply comes back to the list
                // activity tagged with request code 250.
                activity.startActivityForResult(new Intent(activity, CollectionWifiSetActivity.class), 250);
            }
        }
    }


    public CollectionWifiListClickListener(CollectionWifiListActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

}
