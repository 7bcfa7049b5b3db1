/*
 * Binds a device-settings layout of text labels, edit fields, switches, a range seek bar and a
 * list. A static table maps view ids to slots in the array that mapBindings fills from the
 * inflated root; the private constructor casts those slots and hands them to the superclass, then
 * clears the tags on the root and five labels. No observable value is registered, so the only
 * dirty bit in play is the initial one the constructor sets. executeBindings consumes that bit and
 * fills the five labels from string resources, after requestRebind has scheduled it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Switch;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;
import androidx.recyclerview.widget.RecyclerView;

import com.jaygoo.widget.RangeSeekBar;
import com.zenlelia.powerinsight.widget.MyAlphaImgButton;

import androidx.databinding.adapters.TextViewBindingAdapter;
import strings.StringDecoder;

public class DeviceSettingsBinding extends FilterDialogBinding {

    /**
     * Gives slots 6 to 34 from view ids; slot 0 and slots 1 to 5 are the root and the five labels
     * whose tags the constructor clears.
     */
    public static final SparseIntArray idToViewIndex;

    static  {
        (idToViewIndex = new SparseIntArray()).put((int)2131296702, 6);
        DeviceSettingsBinding.idToViewIndex.put((int)2131296615, 7);
        DeviceSettingsBinding.idToViewIndex.put((int)2131297262, 8);
        DeviceSettingsBinding.idToViewIndex.put((int)2131297222, 9);
        DeviceSettingsBinding.idToViewIndex.put((int)2131296658, 10);
        DeviceSettingsBinding.idToViewIndex.put((int)2131296992, 11);
        DeviceSettingsBinding.idToViewIndex.put((int)2131296686, 12);
        DeviceSettingsBinding.idToViewIndex.put((int)2131296490, 13);
        DeviceSettingsBinding.idToViewIndex.put((int)2131297274, 14);
        DeviceSettingsBinding.idToViewIndex.put((int)2131297094, 15);
        DeviceSettingsBinding.idToViewIndex.put((int)2131296696, 16);
        DeviceSettingsBinding.idToViewIndex.put((int)2131296493, 17);
        DeviceSettingsBinding.idToViewIndex.put((int)2131297232, 18);
        DeviceSettingsBinding.idToViewIndex.put((int)2131297097, 19);
        DeviceSettingsBinding.idToViewIndex.put((int)2131296655, 20);
        DeviceSettingsBinding.idToViewIndex.put((int)2131296460, 21);
        DeviceSettingsBinding.idToViewIndex.put((int)2131297237, 22);
        DeviceSettingsBinding.idToViewIndex.put((int)2131297149, 23);
        DeviceSettingsBinding.idToViewIndex.put((int)2131297123, 24);
        DeviceSettingsBinding.idToViewIndex.put((int)2131296701, 25);
        DeviceSettingsBinding.idToViewIndex.put((int)2131297252, 26);
        DeviceSettingsBinding.idToViewIndex.put((int)2131296916, 27);
        DeviceSettingsBinding.idToViewIndex.put((int)2131296457, 28);
        DeviceSettingsBinding.idToViewIndex.put((int)2131297238, 29);
        DeviceSettingsBinding.idToViewIndex.put((int)2131297148, 30);
        DeviceSettingsBinding.idToViewIndex.put((int)2131297124, 31);
        DeviceSettingsBinding.idToViewIndex.put((int)2131296654, 32);
        DeviceSettingsBinding.idToViewIndex.put((int)2131296458, 33);
        DeviceSettingsBinding.idToViewIndex.put((int)2131296888, 34);
    }

    /**
     * Starts with every bit set so hasPendingBindings reports work even before the constructor
     * narrows the flags to 1.
     */
    public long dirtyFlags = -1L;

    public DeviceSettingsBinding(final DataBindingComponent bindingComponent, final View root) {
        // 35 is the slot count, one more than the highest index in idToViewIndex (34), so every
        // mapped view has a place in the array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 35, DeviceSettingsBinding.idToViewIndex));
    }

    private DeviceSettingsBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Every cast must match the view type at that slot in the inflated layout or construction
        // fails with a ClassCastException; the argument order follows the superclass constructor,
        // not the slot numbers, and 0 means no observed fields.
        super(bindingComponent, root, 0, (AppCompatTextView)bindings[28], (AppCompatTextView)bindings[33], (AppCompatTextView)bindings[21], (AppCompatEditText)bindings[13], (AppCompatEditText)bindings[17], (MyAlphaImgButton)bindings[7], (ConstraintLayout)bindings[32], (ConstraintLayout)bindings[20], (ConstraintLayout)bindings[10], (ConstraintLayout)bindings[12], (ConstraintLayout)bindings[16], (ConstraintLayout)bindings[25], (ConstraintLayout)bindings[6], (RecyclerView)bindings[34], (RangeSeekBar)bindings[27], (Switch)bindings[11], (AppCompatTextView)bindings[5], (AppCompatTextView)bindings[4], (AppCompatTextView)bindings[15], (AppCompatTextView)bindings[19], (AppCompatTextView)bindings[1], (AppCompatTextView)bindings[24], (AppCompatTextView)bindings[31], (AppCompatTextView)bindings[30], (AppCompatTextView)bindings[23], (AppCompatTextView)bindings[2], (AppCompatTextView)bindings[9], (AppCompatTextView)bindings[3], (AppCompatTextView)bindings[18], (AppCompatTextView)bindings[22], (AppCompatTextView)bindings[29], (AppCompatTextView)bindings[26], (AppCompatTextView)bindings[8], (AppCompatTextView)bindings[14]);
        ((ConstraintLayout)bindings[0]).setTag((Object)null);
        // The tags are only needed while mapBindings locates the views; they are set to null once
        // the views are held in fields.
        this.firstLabel.setTag((Object)null);
        this.secondLabel.setTag((Object)null);
        this.fifthLabel.setTag((Object)null);
        this.eighthLabel.setTag((Object)null);
        this.tenthLabel.setTag((Object)null);
        // Storing the binding on the root under the dataBinding id lets the library find this
        // binding again from its view.
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Bit 0x1 is the only bit executeBindings tests, so setting it guarantees the first
            // pass fills the labels.
            this.dirtyFlags = 1L;
        }
        // Schedules the first bind instead of running executeBindings inside the constructor.
        this.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and clearing the flags in one synchronized block keeps any bit set during
            // the pass for the next pass instead of losing it.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // The constructor sets this bit, so the labels are written on the first pass after
        // construction.
        if ((dirtyFlags & 0x1L) != 0x0L) {
            // Each of these labels shows its resource string with two decoded substrings removed
            // by replace, applied in order; the fifth label instead joins two resource strings
            // with a decoded string between them.
            TextViewBindingAdapter.setText(this.firstLabel, this.firstLabel.getResources().getString(2131820818).replace(StringDecoder.decode(new byte[0], new byte[0]), "").replace(StringDecoder.decode(new byte[0], new byte[0]), ""));
            TextViewBindingAdapter.setText(this.secondLabel, this.secondLabel.getResources().getString(2131820827).replace(StringDecoder.decode(new byte[0], new byte[0]), "").replace(StringDecoder.decode(new byte[0], new byte[0]), ""));
            TextViewBindingAdapter.setText(this.fifthLabel, this.fifthLabel.getResources().getString(2131820897) + StringDecoder.decode(new byte[0], new byte[0]) + this.fifthLabel.getResources().getString(2131820919));
            TextViewBindingAdapter.setText(this.eighthLabel, this.eighthLabel.getResources().getString(2131821650).replace(StringDecoder.decode(new byte[0], new byte[0]), "").replace(StringDecoder.decode(new byte[0], new byte[0]), ""));
            TextViewBindingAdapter.setText(this.tenthLabel, this.tenthLabel.getResources().getString(2131822009).replace(StringDecoder.decode(new byte[0], new byte[0]), "").replace(StringDecoder.decode(new byte[0], new byte[0]), ""));
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set, including the all-ones value the field holds before the
            // constructor runs.
            return this.dirtyFlags != 0x0L;
        }
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object o, final int fieldId) {
        // With no observed field registered there is nothing to react to, so a field change never
        // marks this binding dirty.
        return false;
    }
}
