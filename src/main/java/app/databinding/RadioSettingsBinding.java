/*
 * Concrete binding for a settings layout with no variables and no binding expressions. Each of its
 * 35 mapped views is reached by resource id through sViewsWithIds, and slot 0 is the root. The
 * public constructor lets mapBindings fill a 36-slot array, and the private one casts each slot
 * into the SettingsBinding fields. One dirty bit is set at construction and requests a rebind;
 * executeBindings clears it without writing any view, after which hasPendingBindings reports
 * false.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

import com.zenlelia.powerinsight.widget.MyAlphaImgButton;
import com.zenlelia.powerinsight.widget.MyRoundButton;
import com.zenlelia.powerinsight.widget.RequiredTextView;

public class RadioSettingsBinding extends SettingsBinding  {


    // ids of views without bindings, mapped to their slot in the bindings array
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The first three ids also head the GifBanner, InputForm and LoadingPanel maps. In every
        // one of these layouts they are cast to ConstraintLayout, MyAlphaImgButton and
        // AppCompatTextView, in that order.
        sViewsWithIds.put(2131296702, 1);
        sViewsWithIds.put(2131296615, 2);
        sViewsWithIds.put(2131297262, 3);
        sViewsWithIds.put(2131296617, 4);
        sViewsWithIds.put(2131296656, 5);
        sViewsWithIds.put(2131297104, 6);
        sViewsWithIds.put(2131297103, 7);
        sViewsWithIds.put(2131297099, 8);
        sViewsWithIds.put(2131297098, 9);
        sViewsWithIds.put(2131297255, 10);
        sViewsWithIds.put(2131296657, 11);
        sViewsWithIds.put(2131297192, 12);
        sViewsWithIds.put(2131296597, 13);
        sViewsWithIds.put(2131296672, 14);
        sViewsWithIds.put(2131297166, 15);
        sViewsWithIds.put(2131297146, 16);
        sViewsWithIds.put(2131296456, 17);
        sViewsWithIds.put(2131297173, 18);
        sViewsWithIds.put(2131297172, 19);
        sViewsWithIds.put(2131297162, 20);
        sViewsWithIds.put(2131297161, 21);
        sViewsWithIds.put(2131296700, 22);
        sViewsWithIds.put(2131297248, 23);
        sViewsWithIds.put(2131296585, 24);
        sViewsWithIds.put(2131296905, 25);
        sViewsWithIds.put(2131296878, 26);
        sViewsWithIds.put(2131296879, 27);
        sViewsWithIds.put(2131297313, 28);
        sViewsWithIds.put(2131296692, 29);
        sViewsWithIds.put(2131297221, 30);
        sViewsWithIds.put(2131296904, 31);
        sViewsWithIds.put(2131296880, 32);
        sViewsWithIds.put(2131296881, 33);
        sViewsWithIds.put(2131296882, 34);
        // Slot 35 is the highest index, so the array needs 36 entries. Adding an id means raising
        // the count passed to mapBindings too.
        sViewsWithIds.put(2131296377, 35);
    }
    public long mDirtyFlags = -1L;

    public RadioSettingsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 36, sViewsWithIds));
    }
    private RadioSettingsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the super constructor's parameter order, not slot order. Many parameters
        // share the AppCompatTextView, RequiredTextView or AppCompatRadioButton types, so a
        // swapped slot compiles and binds the wrong view instead of failing. Slots 17 and 28 are
        // taken as plain View.
        super(bindingComponent, root, 0
            , (MyRoundButton) bindings[35]
            , (View) bindings[17]
            , (ImageView) bindings[24]
            , (AppCompatImageView) bindings[13]
            , (MyAlphaImgButton) bindings[2]
            , (MyAlphaImgButton) bindings[4]
            , (ConstraintLayout) bindings[5]
            , (ConstraintLayout) bindings[11]
            , (ConstraintLayout) bindings[14]
            , (ConstraintLayout) bindings[29]
            , (ConstraintLayout) bindings[22]
            , (ConstraintLayout) bindings[1]
            , (AppCompatRadioButton) bindings[26]
            , (AppCompatRadioButton) bindings[27]
            , (AppCompatRadioButton) bindings[32]
            , (AppCompatRadioButton) bindings[33]
            , (AppCompatRadioButton) bindings[34]
            , (RadioGroup) bindings[31]
            , (RadioGroup) bindings[25]
            , (AppCompatTextView) bindings[7]
            , (AppCompatTextView) bindings[6]
            , (AppCompatTextView) bindings[9]
            , (AppCompatTextView) bindings[8]
            , (AppCompatTextView) bindings[16]
            , (AppCompatTextView) bindings[21]
            , (AppCompatTextView) bindings[20]
            , (RequiredTextView) bindings[15]
            , (AppCompatTextView) bindings[19]
            , (AppCompatTextView) bindings[18]
            , (RequiredTextView) bindings[12]
            , (RequiredTextView) bindings[30]
            , (RequiredTextView) bindings[23]
            , (AppCompatTextView) bindings[10]
            , (AppCompatTextView) bindings[3]
            , (View) bindings[28]
        );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Registers this binding on the root under the data binding tag key, so the library can
        // return it for that view later.
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
                // Bit 0x1 marks the single pending pass. executeBindings clears it and writes nothing, since no
                // view here has a binding expression.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction until the first executeBindings run clears the bit.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No watched fields, since the local field count passed to super is 0.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
