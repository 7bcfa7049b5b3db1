/*
 * Binds a login form layout whose views carry no binding expressions. A static table maps view ids
 * to slots, and the constructor casts those slots into the base class's fields. The one dirty bit
 * the constructor sets only drives a first executeBindings pass, which clears it, and
 * onFieldChange returns false, so no field change marks the binding dirty.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

import com.google.android.material.textfield.TextInputLayout;
import com.zenlelia.powerinsight.widget.MyRoundButton;

public class FormPageBinding extends LoginFormBinding
{
    /**
     * Maps each view's resource id to slots 1 to 13; the constructor reads slot 0 as the root
     * ConstraintLayout.
     */
    public static final SparseIntArray sViewsWithIds14;
    static
    {
        sViewsWithIds14 = new SparseIntArray();
        sViewsWithIds14.put(2131297269,1);
        sViewsWithIds14.put(2131296650,2);
        sViewsWithIds14.put(2131297220,3);
        sViewsWithIds14.put(2131296601,4);
        sViewsWithIds14.put(2131297219,5);
        sViewsWithIds14.put(2131296709,6);
        sViewsWithIds14.put(2131296495,7);
        sViewsWithIds14.put(2131296683,8);
        sViewsWithIds14.put(2131296489,9);
        sViewsWithIds14.put(2131296393,10);
        sViewsWithIds14.put(2131297060,11);
        sViewsWithIds14.put(2131296378,12);
        sViewsWithIds14.put(2131297288,13);
    }
    /**
     * Set to -1 by the initializer and replaced with 1 in the constructor.
     */
    public long mDirtyFlags = -1L;
    public FormPageBinding(DataBindingComponent bindingComponent, View root)
    {
        // Asks for 14 slots: the 13 id-mapped views plus the root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sViewsWithIds14));
    }

    // The tagged views are looked up once and handed to the base binding
    private FormPageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        // The casts follow the base constructor's parameter order, not slot order, and two
        // AppCompatEditText and five AppCompatTextView slots share a type, so a swap would still
        // compile.
        super(bindingComponent, root, 0,(MyRoundButton) bindings[12],(AppCompatCheckBox) bindings[10],(AppCompatEditText) bindings[9],(AppCompatEditText) bindings[7],(AppCompatImageView) bindings[4],(ConstraintLayout) bindings[2],(TextInputLayout) bindings[8],(TextInputLayout) bindings[6],(AppCompatTextView) bindings[11],(AppCompatTextView) bindings[5],(AppCompatTextView) bindings[3],(AppCompatTextView) bindings[1],(AppCompatTextView) bindings[13]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Storing the binding under the data-binding tag lets later lookups on the root return
        // this instance.
        root.setTag(R.id.dataBinding, this);
        synchronized (this)
        {
            // A single dirty bit makes hasPendingBindings true and requestRebind schedules the
            // pass that clears it.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings()
    {
        synchronized (this)
        {
            // Nothing is bound, so the pass only clears the flags.
            this.mDirtyFlags = 0L;
            return;
        }
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized (this)
        {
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
