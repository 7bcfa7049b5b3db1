/*
 * Binds one access-point record from a Wi-Fi scan report to a list row made of an image and text
 * views. setWifiScanResult stores the record, sets bit 0x1 and requests a rebind. executeBindings
 * clears the flags under the lock and, when bit 0x1 or the initial bit 0x2 is set, reads rssi,
 * ssid and encrypt from the record and writes values derived from them into signalLevel, ssid and
 * securityProtocol.
 */
package app.databinding;

import androidx.appcompat.content.res.AppCompatResources;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zenlelia.powerinsight.bean.WifiScanReport;

public class WifiApItemBinding2 extends WifiApItemBinding {

    public long dirtyFlags = -1L;
    public WifiApItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps five views; the id table places one text view at slot 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sViewsWithIds));
    }
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131297122,4);
    }

    private WifiApItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[3]
                , (ConstraintLayout) bindings[0]
                , (AppCompatTextView) bindings[2]
                , (AppCompatTextView) bindings[4]
                , (AppCompatTextView) bindings[1]
        );
        this.signalLevel.setTag(null);
        this.group1.setTag(null);
        this.ssid.setTag(null);
        this.securityProtocol.setTag(null);
        root.setTag(R.id.dataBinding, this);
        {
            synchronized(this) {
                // Bit 0x2 marks the first pass, so the row's views are written before any record
                // is set.
                dirtyFlags = 0x2L;
            }
            requestRebind();
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // These defaults stand when no record is set, so the views are still written on a pass
        // without a record.
        int apInfoEncrypt = 0;
        int apInfoRssi = 0;
        java.lang.String apInfoSsidJavaLangString = null;
        com.zenlelia.powerinsight.bean.WifiScanReport.ApInfo apInfo = mWifiScanResult;
        android.graphics.drawable.Drawable apInfoRssiJavaLangIntegerApInfoRssiR = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null record leaves rssi at 0, the ssid string null and encrypt at 0.
                if (apInfo != null) {
                    // read apInfo.rssi
                    apInfoRssi = apInfo.getRssiValue();
                    // read apInfo.ssid
                    apInfoSsidJavaLangString = apInfo.getSsid();
                    // read apInfo.encrypt
                    apInfoEncrypt = apInfo.getEncrypt();
                }


                Context context = mRoot.getContext();
                // The rssi value is passed directly as a drawable resource id.
                apInfoRssiJavaLangIntegerApInfoRssiR = AppCompatResources.getDrawable(context,apInfoRssi);

        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.signalLevel.setImageDrawable(apInfoRssiJavaLangIntegerApInfoRssiR);
            // The int overload of setText treats its argument as a string resource id.
            this.ssid.setText(apInfoEncrypt);
            TextViewBindingAdapter.setText(this.securityProtocol, apInfoSsidJavaLangString);

        }
    }
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void setWifiScanResult(@Nullable com.zenlelia.powerinsight.bean.WifiScanReport.ApInfo ApInfo) {
        this.mWifiScanResult = ApInfo;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Notifies listeners of the variable change; the local flag bit alone decides whether the
        // next pass writes views.
        notifyPropertyChanged(41);
        super.requestRebind();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so only the setter schedules passes.
        return false;
    }
}
