/*
 * Binds a DeviceInformation object and the DevInfo it holds to a device card's views: status icon,
 * status colour, model, port, serial number, device number, communication rate and a
 * safety-parameter label. Setters and change callbacks only set bits in mDirtyFlags and request a
 * rebind. executeBindings later takes and clears those bits under the object lock, reads both
 * beans, and updates only the view groups whose bits were set. Bit 0x1 tracks the nested DevInfo,
 * 0x2 the DeviceInformation, and 0x4 forces the first full pass from the constructor.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

import com.qmuiteam.qmui.layout.QMUIConstraintLayout;
import com.zenlelia.powerinsight.bean.DevInfo;
import com.zenlelia.powerinsight.bean.DeviceInformation;

import androidx.databinding.adapters.TextViewBindingAdapter;
import text.TextBuilderHelper;

public class DeviceInfoBindingImpl extends DeviceInfoBinding {

    /**
     * Maps view ids to the bindings-array slots that mapBindings fills for them; the static block
     * assigns slots 9 through 15.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Pending-change bitmask read and cleared by executeBindings; the constructor overwrites this
     * start value with 0x4 so the first pass binds every view.
     */
    public long mDirtyFlags = -1L;

    public final androidx.appcompat.widget.AppCompatImageView statusIcon;

    static {
        sViewsWithIds.put(2131297229, 9);
        sViewsWithIds.put(2131297058, 10);
        sViewsWithIds.put(2131296722, 11);
        sViewsWithIds.put(2131297077, 12);
        sViewsWithIds.put(2131296361, 13);
        sViewsWithIds.put(2131297177, 14);
        sViewsWithIds.put(2131297197, 15);
    }

    public DeviceInfoBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root view tree into a 16-element array, using sViewsWithIds for
        // the views it finds by id, and the private constructor below casts each slot to its view
        // type.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sViewsWithIds));
    }
    private DeviceInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots: slot 0 for the DevInfo and slot 1 for the
        // DeviceInformation, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.Barrier) bindings[13]
            , (com.qmuiteam.qmui.layout.QMUIConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.Guideline) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            );
        this.rootLayout.setTag(null);
        this.statusIcon = (androidx.appcompat.widget.AppCompatImageView) bindings[2];
        this.statusIcon.setTag(null);
        this.titleView.setTag(null);
        this.versionView.setTag(null);
        this.statusView.setTag(null);
        this.modelView.setTag(null);
        this.ipView.setTag(null);
        this.macView.setTag(null);
        this.snView.setTag(null);
        // Stores this binding on the root under the data-binding id, so it can be looked up later
        // from the root view.
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
                // 0x4 belongs to no bean; it makes both masks in executeBindings (0x7 and 0x6)
                // nonzero, so the first rebind fills every view.
                mDirtyFlags = 0x4L;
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
        // localFieldId is the slot given to updateRegistration: 0 is the nested DevInfo registered
        // in executeBindings, 1 is the DeviceInformation registered in setDeviceInfo; any other id
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeDeviceInfoDevInfo((DevInfo) object, fieldId);
            case 1 :
                return onChangeDeviceInfo((DeviceInformation) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDeviceInfoDevInfo(DevInfo DeviceInfoDevInfo, int fieldId) {
        // Only fieldId 0 sets the DevInfo bit 0x1; any other field id returns false and schedules
        // nothing. A DevInfo change therefore refreshes only the status, model, port and serial
        // views.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDeviceInfo(DeviceInformation DeviceInfo, int fieldId) {
        // fieldId 0 sets 0x2, which lies inside both 0x7 and 0x6, so a DeviceInformation change
        // reaches both view groups in executeBindings.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setDeviceInfo(DeviceInformation DeviceInfo) {
        // Registers the new object in slot 1 so its later changes arrive in onFieldChange as
        // localFieldId 1.
        updateRegistration(1, DeviceInfo);
        this.deviceInfo = DeviceInfo;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Property listeners are told of the change, then requestRebind schedules executeBindings
        // rather than running it here.
        notifyPropertyChanged(13);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Flags are copied and cleared in one locked step, so a change arriving during this
            // pass sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        DeviceInformation deviceInfo = this.deviceInfo;
        // A DeviceInformation change can also change which DevInfo is bound, so the
        // DevInfo-derived values are recomputed for any of the three low bits.
        long infoFlags = dirtyFlags & 0x7L;
        boolean safetyParaHidden = false;
        String devInfoModel;
        String commsRateText;
        int safetyParaColor;
        String safetyParaText;
        String devNum;
        int statusColor;
        int statusIconVisibility;
        int safetyParaVisibility;
        String devInfoSn;
        String devInfoPortText;
        if (infoFlags != 0) {
            DevInfo devInfo;
            if (deviceInfo != null) {
                devInfo = deviceInfo.getDevInfo();
            } else {
                devInfo = null;
            }
            // Re-registers slot 0 on each pass through this block, so the listener follows
            // whatever object getDevInfo currently returns.
            updateRegistration(0, devInfo);
            int devInfoPort;
            boolean devInfoChecked;
            if (devInfo != null) {
                devInfoPort = devInfo.getPort();
                devInfoChecked = devInfo.isChecked();
                devInfoModel = devInfo.getModel();
                devInfoSn = devInfo.getSn();
            } else {
                // A missing DevInfo binds null model and serial, port 0 and the unchecked state,
                // which hides the status icon.
                devInfoSn = null;
                devInfoModel = null;
                devInfoPort = 0;
                devInfoChecked = false;
            }
            if (infoFlags != 0) {
                if (devInfoChecked) {
                    // These higher bits only record which branch was taken on the local copy; the
                    // view updates at the end test just the 0x7 and 0x6 bits.
                    dirtyFlags |= 0x100L | 0x1000L;
                } else {
                    dirtyFlags |= 0x80L | 0x800L;
                }
            }
            // String concatenation turns the int port into text, e.g. 502 becomes "502", and a
            // missing DevInfo shows "0".
            devInfoPortText = "" + devInfoPort;
            if (devInfoChecked) {
                statusColor = ViewDataBinding.getColorFromResource(statusView, 2131099683);
            } else {
                statusColor = ViewDataBinding.getColorFromResource(statusView, 2131099693);
            }
            if (devInfoChecked) {
                statusIconVisibility = View.VISIBLE;
            } else {
                statusIconVisibility = View.GONE;
            }
            // Only the DeviceInformation bit or the initial bit recomputes the rate, number and
            // safety-parameter values; e.g. a lone DevInfo change leaves flags 0x1, this mask is
            // 0, and those views keep their text.
            long deviceInfoFlags = dirtyFlags & 0x6L;
            if (deviceInfoFlags != 0) {
                String commsSucessRate;
                Integer hasSafetyPara;
                if (deviceInfo != null) {
                    commsSucessRate = deviceInfo.getCommsSucessRate();
                    devNum = deviceInfo.getDevNum();
                    hasSafetyPara = deviceInfo.isHasSafetyPara();
                } else {
                    commsSucessRate = null;
                    hasSafetyPara = null;
                    devNum = null;
                }
                // StringBuilder.append of a null String appends the characters "null", so a
                // missing rate still yields text for TextBuilderHelper.build.
                StringBuilder builder = new StringBuilder().append(commsSucessRate);
                commsRateText = TextBuilderHelper.build(new byte[]{98}, new byte[]{71, 107}, builder);
                // safeUnbox turns a null Integer into 0, so a missing flag counts as no safety
                // parameter. -1 hides the label, 0 picks the first colour and string, and any
                // other value picks the second.
                int safetyPara = ViewDataBinding.safeUnbox(hasSafetyPara);
                boolean noSafetyPara = safetyPara == 0;
                if (safetyPara == -1) {
                    safetyParaHidden = true;
                }
                if (deviceInfoFlags != 0) {
                    if (noSafetyPara) {
                        dirtyFlags |= 0x40L | 0x400L;
                    } else {
                        dirtyFlags |= 0x20L | 0x200L;
                    }
                }
                if ((dirtyFlags & 0x6L) != 0) {
                    dirtyFlags |= safetyParaHidden ? 0x10L : 0x8L;
                }
                safetyParaColor = ViewDataBinding.getColorFromResource(ipView, noSafetyPara ? 2131099924 : 2131099680);
                safetyParaText = ipView.getResources().getString(noSafetyPara ? 2131821564 : 2131821006);
                safetyParaVisibility = safetyParaHidden ? View.GONE : View.VISIBLE;
            } else {
                safetyParaText = null;
                devNum = null;
                safetyParaColor = 0;
                commsRateText = null;
                safetyParaVisibility = 0;
            }
        } else {
            // With no bit of 0x7 set, neither view-update block below runs, so none of these
            // values reach a view.
            commsRateText = null;
            devInfoModel = null;
            safetyParaText = null;
            statusIconVisibility = 0;
            safetyParaVisibility = 0;
            devNum = null;
            safetyParaColor = 0;
            devInfoSn = null;
            devInfoPortText = null;
            statusColor = 0;
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.statusIcon.setVisibility(statusIconVisibility);
            this.statusView.setTextColor(statusColor);
            TextViewBindingAdapter.setText(this.modelView, devInfoModel);
            TextViewBindingAdapter.setText(this.macView, devInfoPortText);
            TextViewBindingAdapter.setText(this.snView, devInfoSn);
        }
        // Title, rate and safety-parameter views update only for the DeviceInformation or initial
        // bit, matching where their values were computed.
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, devNum);
            TextViewBindingAdapter.setText(this.versionView, commsRateText);
            TextViewBindingAdapter.setText(this.ipView, safetyParaText);
            this.ipView.setTextColor(safetyParaColor);
            this.ipView.setVisibility(safetyParaVisibility);
        }
    }

}
