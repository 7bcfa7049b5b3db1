/*
 * Shows a DeviceBean's getModel, getSnNumber and getBleName values in three text views, each with
 * a string resource prefix read from the resources of the view it fills. setDevice stores the bean
 * and sets dirty bit 1, and the constructor sets bit 2 for the first pass. executeBindings
 * rebuilds all three texts whenever either bit is set. No observable field is registered, so a
 * later change inside the bean reaches the views only through another setDevice call.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

import com.qmuiteam.qmui.layout.QMUIConstraintLayout;
import com.zenlelia.powerinsight.bean.DeviceBean;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class DeviceInfoBinding2 extends DeviceBinding {
    public long mDirtyFlags = -1L;


    public DeviceInfoBinding2(DataBindingComponent component, View view) {
        this(
                component,
                view,
                ViewDataBinding.mapBindings(component, view, 4, null)
        );
    }

    private DeviceInfoBinding2(DataBindingComponent component, View view, Object[] objects) {
        // 0 observable local fields. Slot 3 is passed before slots 1 and 2, so the superclass's
        // first text view argument is the fourth tagged view.
        super(
                component,
                view,
                0,
                (QMUIConstraintLayout) objects[0],
                (AppCompatTextView) objects[3],
                (AppCompatTextView) objects[1],
                (AppCompatTextView) objects[2]
        );
        this.rootLayout.setTag(null);
        this.nameText.setTag(null);
        this.statusText.setTag(null);
        this.valueText.setTag(null);
        view.setTag(R.id.dataBinding, this);

        synchronized (this) {
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;

        // The flags are copied and cleared under the lock, so a setDevice call during the pass
        // schedules a new one.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        DeviceBean device = this.mDevice;
        String model = null;
        String sn = null;
        String bleName = null;
        String statusText = null;
        String valueText = null;
        String nameText = null;

        // With a null device the getters are skipped, and Java string concatenation then appends
        // the text null after each prefix.
        if ((dirtyFlags & 3L) != 0L) {
            if (device != null) {
                model = device.getModel();
                sn = device.getSnNumber();
                bleName = device.getBleName();
            }

            statusText = this.statusText.getResources().getString(2131822071) + model;
            valueText = this.valueText.getResources().getString(2131822072) + sn;
            nameText = this.nameText.getResources().getString(2131822069) + bleName;
        }

        if ((dirtyFlags & 3L) != 0L) {
            TextViewBindingAdapter.setText(this.nameText, nameText);
            TextViewBindingAdapter.setText(this.statusText, statusText);
            TextViewBindingAdapter.setText(this.valueText, valueText);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void setDevice(DeviceBean value) {
        // Unlike an observed setter, this makes no updateRegistration call and only marks bit 1.
        this.mDevice = value;

        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }

        notifyPropertyChanged(13);
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int id, Object obj, int fieldId) {
        // Always returns false, because this binding registers no local fields.
        return false;
    }
}
