/*
 * Shows Wi-Fi settings from a bound WifiInfoConfig in five text views. It observes the config
 * object and its AP and station sub-configs, so a change to one property rewrites only the views
 * that depend on it. Each change sets a bit in mDirtyFlags, and executeBindings copies and clears
 * the bits under the lock. It then re-reads only the properties whose masks match, re-registers
 * observers on the sub-configs it reads, and calls TextViewBindingAdapter.setText for each
 * matching view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zenlelia.powerinsight.R;
import com.zenlelia.powerinsight.bean.WifiInfoConfig;

public class WifiConfigBinding extends WifiInfoBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Only slots 6 to 10 come from this id table; mapBindings is asked for 11 slots, with slot 0
    // being the root.
    sViewsWithIds.put(R.id.statistics, 6);
    sViewsWithIds.put(R.id.sent_speed, 7);
    sViewsWithIds.put(R.id.local_ip, 8);
    sViewsWithIds.put(R.id.run_time, 9);
    sViewsWithIds.put(R.id.start_duration, 10);
  }

/**
 * Bits: 0x1 whole ApConfig, 0x2 whole StationConfig, 0x4 wifiInfo, 0x8 ApConfig fieldId 71, 0x10
 * to 0x80 StationConfig fieldIds 40, 33, 76 and 31, and 0x100 the first full bind.
 */
public long mDirtyFlags = -1L;

  public WifiConfigBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sViewsWithIds));
  }
  private WifiConfigBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // localFieldCount 3 gives observer slots 0, 1 and 2, the same ids that onFieldChange switches
    // on.
    super(bindingComponent, root, 3, (AppCompatTextView) bindings[2]
        , (AppCompatTextView) bindings[7]
        , (AppCompatTextView) bindings[5]
        , (AppCompatTextView) bindings[10]
        , (AppCompatTextView) bindings[3]
        , (AppCompatTextView) bindings[8]
        , (AppCompatTextView) bindings[1]
        , (AppCompatTextView) bindings[6]
        , (AppCompatTextView) bindings[4]
        , (AppCompatTextView) bindings[9]
        );
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.ssidText.setTag(null);
    this.passwordText.setTag(null);
    this.encryptionText.setTag(null);
    this.channelText.setTag(null);
    this.modeText.setTag(null);
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    synchronized(this) {
        // 0x100 is in every mask in executeBindings, so the first pass reads every property and
        // sets all five views.
        mDirtyFlags = 0x100L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onChangeWifiInfoApConfig((WifiInfoConfig.ApConfig) object, fieldId);
        case 1 :
            return onChangeWifiInfoApConfigWanConfig((WifiInfoConfig.StationConfig) object, fieldId);
        case 2 :
            return onChangeWifiInfo((WifiInfoConfig) object, fieldId);
    }
    return false;
  }
  private boolean onChangeWifiInfoApConfig(WifiInfoConfig.ApConfig WifiInfoApConfig, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == 71) {
      // fieldId 71 sets 0x8, which only the ApConfig mask 0x10d contains, so it reruns just the
      // ssid read and the single view update under that mask.
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    else {
      return false;
    }
  }
  private boolean onChangeWifiInfoApConfigWanConfig(WifiInfoConfig.StationConfig WifiInfoApConfigWanConfig, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    else if (fieldId == 40) {
      synchronized(this) {
          mDirtyFlags |= 0x10L;
      }
      return true;
    }
    else if (fieldId == 33) {
      synchronized(this) {
          mDirtyFlags |= 0x20L;
      }
      return true;
    }
    else if (fieldId == 76) {
      synchronized(this) {
          mDirtyFlags |= 0x40L;
      }
      return true;
    }
    else if (fieldId == 31) {
      synchronized(this) {
          mDirtyFlags |= 0x80L;
      }
      return true;
    }
    else {
      return false;
    }
  }
  private boolean onChangeWifiInfo(WifiInfoConfig WifiInfo, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    else {
      return false;
    }
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    boolean wifiInfoApConfigWanConfigIsdhcp = false;
    String etypeString = null;
    String wifiInfoApConfigWanConfigIpAddress = null;
    String wifiInfoApConfigSsid = null;
    String wifiInfoApConfigWanConfigGateWay = null;
    WifiInfoConfig.ApConfig wifiInfoApConfig = null;
    String wifiInfoApConfigWanConfigSubNetMask = null;
    WifiInfoConfig.StationConfig wifiInfoApConfigWanConfig = null;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    WifiInfoConfig wifiInfo = this.wifiInfo;

    // Worked case: a StationConfig change with fieldId 33 sets 0x20. 0x20 & 0x10d is 0, so the
    // ApConfig branch is skipped, while 0x20 & 0x1f6 is nonzero, so the station config is read
    // again. Of the four inner masks only 0x126 contains 0x20, so only getIpAddress runs and only
    // the view set under 0x126 is rewritten.
    if ((dirtyFlags & 0x1ffL) != 0) {



        if (((dirtyFlags & 0x10dL)) != 0) {
                if (wifiInfo != null) {
                    // read wifiInfo.apConfig
                    wifiInfoApConfig = wifiInfo.getApConfig();
                }
                // Registering on every pass through this branch lets the observer follow a
                // replaced ApConfig. A null ApConfig is passed too, which leaves slot 0 observing
                // nothing.
                updateRegistration(0, wifiInfoApConfig);


                if (wifiInfoApConfig != null) {
                    // read wifiInfo.apConfig.ssid
                    wifiInfoApConfigSsid = wifiInfoApConfig.getSsid();
                }
        }
        // 0x1f6 is the union of the four station masks. Each mask includes 0x4, so a new wifiInfo
        // re-reads both sub-configs.
        if (((dirtyFlags & 0x1f6L)) != 0) {
                if (wifiInfo != null) {
                    // read wifiInfo.stationConfig
                    wifiInfoApConfigWanConfig = wifiInfo.getStationConfig();
                }
                updateRegistration(1, wifiInfoApConfigWanConfig);


                if ((dirtyFlags & 0x146L) != 0) {

                        if (wifiInfoApConfigWanConfig != null) {
                            // read wifiInfo.stationConfig.subNetMask
                            wifiInfoApConfigWanConfigSubNetMask = wifiInfoApConfigWanConfig.getSubNetMask();
                        }
                }
                if ((dirtyFlags & 0x186L) != 0) {

                        if (wifiInfoApConfigWanConfig != null) {
                            // read wifiInfo.stationConfig.gateWay
                            wifiInfoApConfigWanConfigGateWay = wifiInfoApConfigWanConfig.getGateWay();
                        }
                }
                if ((dirtyFlags & 0x126L) != 0) {

                        if (wifiInfoApConfigWanConfig != null) {
                            // read wifiInfo.stationConfig.ipAddress
                            wifiInfoApConfigWanConfigIpAddress = wifiInfoApConfigWanConfig.getIpAddress();
                        }
                }
                // With no station config the flag stays false, so the text built under this mask
                // is "false" rather than null.
                if ((dirtyFlags & 0x116L) != 0) {

                        if (wifiInfoApConfigWanConfig != null) {
                            // read wifiInfo.stationConfig.isdhcp
                            wifiInfoApConfigWanConfigIsdhcp = wifiInfoApConfigWanConfig.getIsdhcp();
                        }


                        // read (wifiInfo.stationConfig.isdhcp) + ("")
                        etypeString = (wifiInfoApConfigWanConfigIsdhcp) + ("");
                }
        }
    }
    // The other strings stay null when their source object is null, and setText then receives that
    // null.
    if ((dirtyFlags & 0x116L) != 0) {
        TextViewBindingAdapter.setText(this.ssidText, etypeString);
    }
    if ((dirtyFlags & 0x186L) != 0) {
        TextViewBindingAdapter.setText(this.passwordText, wifiInfoApConfigWanConfigGateWay);
    }
    if ((dirtyFlags & 0x126L) != 0) {
        TextViewBindingAdapter.setText(this.encryptionText, wifiInfoApConfigWanConfigIpAddress);
    }
    if ((dirtyFlags & 0x10dL) != 0) {
        TextViewBindingAdapter.setText(this.channelText, wifiInfoApConfigSsid);
    }
    if ((dirtyFlags & 0x146L) != 0) {
        TextViewBindingAdapter.setText(this.modeText, wifiInfoApConfigWanConfigSubNetMask);
    }
  }
  @Override
  public void setWifiInfo(@Nullable WifiInfoConfig WifiInfo) {
    // Slot 2 matches case 2 in onFieldChange. 0x4 appears in every mask, so a new WifiInfo
    // refreshes all five views.
    updateRegistration(2, WifiInfo);
    this.wifiInfo = WifiInfo;
    synchronized(this) {
        mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(13);
    super.requestRebind();
  }
}
