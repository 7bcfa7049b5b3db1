/*
 * Shows a BasicInformation bean in four text labels; every other view in the layout is only looked
 * up and handed to the superclass. The constructor finds the views, marks the binding dirty and
 * asks for a first rebind. setBasicInfo stores the bean, sets flag bit 0x1 and asks for another
 * rebind. executeBindings later takes and clears the flags under the same lock the setter uses. It
 * then writes the device count, model, serial number and first software version into the labels.
 * mDirtyFlags is the only state shared between the setter and the binding pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.adapters.TextViewBindingAdapter;

import com.qmuiteam.qmui.layout.QMUIConstraintLayout;
import com.zenlelia.powerinsight.bean.BasicInformation;
import com.zenlelia.powerinsight.bean.SauInfo;
import com.zenlelia.powerinsight.bean.SoftwareInfo;
import com.zenlelia.powerinsight.widget.MyAlphaImgButton;

import java.util.ArrayList;

public class BasicInfoBinding2 extends BasicInfoBinding {

    /**
     * Maps view resource ids to slots 5 to 18 of the array that mapBindings fills. Slots 0 to 4
     * are not listed here and are left to mapBindings to fill from the root and the tagged views.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts with every bit set, but the constructor replaces this with 0x2 before any binding
     * pass runs.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(2131296702, 5);
        sViewsWithIds.put(2131296615, 6);
        sViewsWithIds.put(2131297262, 7);
        sViewsWithIds.put(2131296617, 8);
        sViewsWithIds.put(2131297063, 9);
        sViewsWithIds.put(2131296665, 10);
        sViewsWithIds.put(2131297177, 11);
        sViewsWithIds.put(2131297229, 12);
        sViewsWithIds.put(2131297289, 13);
        sViewsWithIds.put(2131297106, 14);
        sViewsWithIds.put(2131297075, 15);
        sViewsWithIds.put(2131296698, 16);
        sViewsWithIds.put(2131296899, 17);
        sViewsWithIds.put(2131296895, 18);
    }

    public BasicInfoBinding2(DataBindingComponent bindingComponent, View root) {
        // 19 is the length of the bindings array, one more than the highest slot (18) used by the
        // casts below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, sViewsWithIds));
    }

    private BasicInfoBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each index and cast must match the superclass constructor's parameter order. A wrong
        // index passes the wrong view or throws ClassCastException here.
        super(bindingComponent, root, 0, (MyAlphaImgButton) bindings[6], (MyAlphaImgButton) bindings[8], (QMUIConstraintLayout) bindings[10],
                (QMUIConstraintLayout) bindings[16], (ConstraintLayout) bindings[5], (RecyclerView) bindings[18], (RecyclerView) bindings[17],
                (AppCompatTextView) bindings[9], (AppCompatTextView) bindings[15], (AppCompatTextView) bindings[4],
                (AppCompatTextView) bindings[14], (AppCompatTextView) bindings[1], (AppCompatTextView) bindings[11],
                (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[12], (AppCompatTextView) bindings[7],
                (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[13]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Clears the tags that mapBindings used to find these labels, so the views carry no
        // leftover tag.
        secondLabel.setTag(null);
        thirdLabel.setTag(null);
        fourthLabel.setTag(null);
        fifthLabel.setTag(null);
        // Registers this binding on the root view so the binding can be fetched again from that
        // view.
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Bit 0x2 marks the first bind. executeBindings tests mask 0x3, so the first pass
            // writes all four labels (as null) even if setBasicInfo is never called.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending means any flag bit is still set. No child bindings are consulted.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setBasicInfo(BasicInformation basicInfo) {
        this.basicInfo = basicInfo;
        synchronized (this) {
            // Bit 0x1 records that the bean changed. It is ORed in so an unhandled 0x2 from the
            // constructor is kept.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The binding observes no fields (local field count 0), so no field change ever triggers a
        // rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and clearing together under the lock means a setter call during this pass
            // sets a fresh bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        BasicInformation basicInfo = this.basicInfo;
        long changedFlags = dirtyFlags & 0x3L;
        String devCount = null;
        String SN;
        String model;
        String version;

        if (changedFlags != 0L) {
            ArrayList<SoftwareInfo> softwareInfoArrayList;
            SauInfo sauInfo;
            if (basicInfo != null) {
                softwareInfoArrayList = basicInfo.getSoftwareInfos();
                sauInfo = basicInfo.getSauInfo();
            } else {
                softwareInfoArrayList = null;
                sauInfo = null;
            }

            SoftwareInfo softwareInfo;
            // Only the first SoftwareInfo is used. A null or empty list leaves version null.
            if (softwareInfoArrayList != null && !softwareInfoArrayList.isEmpty()) {
                softwareInfo = softwareInfoArrayList.get(0);
            } else {
                softwareInfo = null;
            }
            if (sauInfo != null) {
                SN = sauInfo.getSn();
                model = sauInfo.getModel();
                // When sauInfo is null, devCount keeps the null it was declared with.
                devCount = sauInfo.getDevCount();
            } else {
                SN = null;
                model = null;
            }

            if (softwareInfo != null) {
                version = softwareInfo.getVersion();
            } else {
                version = null;
            }
        } else {
            SN = null;
            model = null;
            version = null;
        }
        if (changedFlags != 0L) {
            // For example, with a null bean all four labels are set to null. With a bean whose
            // software list is empty, only the fifth label gets null.
            TextViewBindingAdapter.setText(this.secondLabel, devCount);
            TextViewBindingAdapter.setText(this.thirdLabel, model);
            TextViewBindingAdapter.setText(this.fourthLabel, SN);
            TextViewBindingAdapter.setText(this.fifthLabel, version);
        }
    }

}
