/*
 * Fills a row's text views from one DevInfo. setDevInfo stores the object and sets dirty bit 0x1,
 * and the constructor sets bit 0x2 for a first full bind. Each requestRebind leads to
 * executeBindings, which takes and clears the flags under the object's lock and then writes the
 * texts.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.library.R;

import com.qmuiteam.qmui.layout.QMUIConstraintLayout;
import com.zenlelia.powerinsight.bean.DevInfo;

/** The logger list row (item_welmero_dev): the device's model, serial number, address, link rate and port. */
public class DevInfoBindingImpl extends DevInfoBinding {

    public long mDirtyFlags = -1L;

    public DevInfoBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Maps 13 views from the root with no id table, so the array slots follow the layout's own
        // binding order; slot 0 holds the root layout.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null));
    }

    private DevInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Barrier) bindings[11]
            , (QMUIConstraintLayout) bindings[0]
            , (Guideline) bindings[12]
            , (AppCompatTextView) bindings[1]
            , (AppCompatTextView) bindings[7]
            , (AppCompatTextView) bindings[2]
            , (AppCompatTextView) bindings[8]
            , (AppCompatTextView) bindings[3]
            , (AppCompatTextView) bindings[4]
            , (AppCompatTextView) bindings[9]
            , (AppCompatTextView) bindings[5]
            , (AppCompatTextView) bindings[6]
            , (AppCompatTextView) bindings[10]
            );
        // Tagging the root lets the data binding library find this binding again from the view.
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setDevInfo(DevInfo devInfo) {
        this.devInfo = devInfo;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        DevInfo info = this.devInfo;
        // Either flag triggers a full rebind; with a null DevInfo nothing is written, so the views
        // keep their earlier text.
        if ((dirtyFlags & 0x3L) != 0 && info != null) {
            TextViewBindingAdapter.setText(firstLabel, info.getModel());
            TextViewBindingAdapter.setText(secondLabel, info.getSn());
            // Address and port are turned into text with String.valueOf, so an address of 3 shows
            // as "3".
            TextViewBindingAdapter.setText(fourthLabel, String.valueOf(info.getAddress()));
            TextViewBindingAdapter.setText(fifthLabel, info.getCommsSucessRate());
            TextViewBindingAdapter.setText(sixthLabel, String.valueOf(info.getPort()));
        }
    }
}
