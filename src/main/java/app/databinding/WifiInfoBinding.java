/*
 * Abstract binding for a Wi-Fi details view. It holds ten text views and the WifiInfoConfig that
 * subclasses set through setWifiInfo.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.zenlelia.powerinsight.bean.WifiInfoConfig;

public abstract class WifiInfoBinding extends ViewDataBinding {
    public final AppCompatTextView ssidText;
    public final AppCompatTextView passwordText;
    public final AppCompatTextView encryptionText;
    public final AppCompatTextView channelText;
    public final AppCompatTextView modeText;
    public WifiInfoConfig wifiInfo;

    public final AppCompatTextView ssid;

    public final AppCompatTextView password;

    public final AppCompatTextView encryption;

    public final AppCompatTextView channel;

    public final AppCompatTextView ssidTxt;

    /**
     * Parameters alternate between a view ending in Text and a plain-named one (ssidText, ssid,
     * passwordText, password and so on), ending with modeText and ssidTxt. Each is stored in the
     * field of the same name, so the order here decides which view lands in which field.
     */
    public WifiInfoBinding(Object bindingComponent, View root, int localFieldCount, AppCompatTextView ssidText, AppCompatTextView ssid, AppCompatTextView passwordText, AppCompatTextView password, AppCompatTextView encryptionText, AppCompatTextView encryption, AppCompatTextView channelText, AppCompatTextView channel, AppCompatTextView modeText, AppCompatTextView ssidTxt) {
        super(bindingComponent, root, localFieldCount);
        this.ssidText = ssidText;
        this.passwordText = passwordText;
        this.encryptionText = encryptionText;
        this.channelText = channelText;
        this.modeText = modeText;
        this.ssid = ssid;
        this.password = password;
        this.encryption = encryption;
        this.channel = channel;
        this.ssidTxt = ssidTxt;
    }

    public abstract void setWifiInfo(WifiInfoConfig wifiInfo);
}
