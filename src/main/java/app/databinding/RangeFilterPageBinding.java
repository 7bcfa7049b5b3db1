/*
 * Binds a range filter page. A static table maps seventeen view ids to slots 3 to 19, mapBindings
 * fills 20 slots from the root, and the constructor casts them into the base class's fields in
 * parameter order. There are no observed fields, so the only dirty bit is the one the constructor
 * sets. executeBindings uses that bit once to fill the label from string resources.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import strings.StringDecoder;
import com.jaygoo.widget.RangeSeekBar;
import com.zenlelia.powerinsight.widget.MyAlphaImgButton;

public class RangeFilterPageBinding extends RangeFilterBinding
{
    /**
     * Maps view ids to slots 3 to 19; slots 1 and 2 hold tagged views and slot 0 the root.
     */
    public static final SparseIntArray sViewsWithIds20;
    static
    {
        sViewsWithIds20 = new SparseIntArray();
        sViewsWithIds20.put(2131296702,3);
        sViewsWithIds20.put(2131296615,4);
        sViewsWithIds20.put(2131297262,5);
        sViewsWithIds20.put(2131297222,6);
        sViewsWithIds20.put(2131296686,7);
        sViewsWithIds20.put(2131296490,8);
        sViewsWithIds20.put(2131297274,9);
        sViewsWithIds20.put(2131296701,10);
        sViewsWithIds20.put(2131297252,11);
        sViewsWithIds20.put(2131296916,12);
        sViewsWithIds20.put(2131296457,13);
        sViewsWithIds20.put(2131297238,14);
        sViewsWithIds20.put(2131297148,15);
        sViewsWithIds20.put(2131297124,16);
        sViewsWithIds20.put(2131296654,17);
        sViewsWithIds20.put(2131296458,18);
        sViewsWithIds20.put(2131296888,19);
    }
    /**
     * Set to -1 by the initializer and replaced with 1 in the constructor.
     */
    public long mDirtyFlags = -1L;
    public RangeFilterPageBinding(DataBindingComponent bindingComponent, View root)
    {
        // Asks for 20 slots: the root, the two tagged views and the seventeen mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, sViewsWithIds20));
    }

    // The tagged views are looked up once and handed to the base binding
    private RangeFilterPageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        // 0 local fields; most of the casts are AppCompatTextView, so they must line up with the
        // base constructor's parameters, because a swap would still compile.
        super(bindingComponent, root, 0,(AppCompatTextView) bindings[13],(AppCompatTextView) bindings[18],(AppCompatEditText) bindings[8],(MyAlphaImgButton) bindings[4],(ConstraintLayout) bindings[17],(ConstraintLayout) bindings[7],(ConstraintLayout) bindings[10],(ConstraintLayout) bindings[3],(RecyclerView) bindings[19],(RangeSeekBar) bindings[12],(AppCompatTextView) bindings[2],(AppCompatTextView) bindings[16],(AppCompatTextView) bindings[15],(AppCompatTextView) bindings[1],(AppCompatTextView) bindings[6],(AppCompatTextView) bindings[14],(AppCompatTextView) bindings[11],(AppCompatTextView) bindings[5],(AppCompatTextView) bindings[9]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.lowerLabel.setTag(null);
        this.lowerLabel.setTag(null);
        // Storing the binding under the data-binding tag lets later lookups on the root return
        // this instance.
        root.setTag(R.id.dataBinding, this);
        synchronized (this)
        {
            // Bit 0x1 is the only flag this class tests, and the constructor sets it here before
            // scheduling a rebind.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings()
    {
        long dirtyFlags;
        synchronized (this)
        {
            // Copying and zeroing the flags under the lock keeps a change made during the pass for
            // the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // The label text comes from string resources and depends on no observed field, so it is
        // written only when bit 0x1 is set.
        if ((dirtyFlags & 0x1) != 0)
        {
            // Each text is a string resource with two decoded substrings removed by replace.
            TextViewBindingAdapter.setText(this.lowerLabel, lowerLabel.getResources().getString(2131820818).replace(StringDecoder.decode(new byte[]{}, new byte[]{}), "").replace(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
            TextViewBindingAdapter.setText(this.lowerLabel, lowerLabel.getResources().getString(2131821650).replace(StringDecoder.decode(new byte[]{}, new byte[]{}), "").replace(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
        }
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized (this)
        {
            // True until the first pass clears the constructor's bit.
            if (this.mDirtyFlags != 0L)
                return true;
            return false;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        // No observables are registered, so every change is reported as unhandled.
        return false;
    }
}
