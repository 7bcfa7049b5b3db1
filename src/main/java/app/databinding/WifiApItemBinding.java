/*
 * Holds the views of one Wi-Fi access point row plus a bindable WifiScanReport.ApInfo: a signal
 * icon, a group layout and texts for SSID, channel and security. Subclasses implement
 * setWifiScanResult, and since the constructor only stores views, the ApInfo starts null.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zenlelia.powerinsight.bean.WifiScanReport;

public abstract class WifiApItemBinding extends ViewDataBinding {

    @NonNull
    public final ImageView signalLevel;
    @NonNull
    public final ConstraintLayout group1;
    @NonNull
    public final AppCompatTextView ssid;
    @NonNull
    public final AppCompatTextView securityProtocol;

    @Bindable
    public WifiScanReport.ApInfo mWifiScanResult;

    public final AppCompatTextView channel;

    /**
     * channel comes before securityProtocol in the arguments, though it is declared after it; both
     * are AppCompatTextView.
     */
    public WifiApItemBinding(Object bindingComponent, View root, int localFieldCount,
            ImageView signalLevel, ConstraintLayout group1, AppCompatTextView ssid,
            AppCompatTextView channel, AppCompatTextView securityProtocol) {
        super(bindingComponent, root, localFieldCount);
        this.signalLevel = signalLevel;
        this.group1 = group1;
        this.ssid = ssid;
        this.securityProtocol = securityProtocol;
        this.channel = channel;
    }

    public abstract void setWifiScanResult(@Nullable WifiScanReport.ApInfo wifiScanResult);
}
