/*
 * Binds a layout holding a round button, an image button, a constraint layout, a recycler view and
 * a text view, with no bound variables, so binding only clears a dirty flag. The public
 * constructor fills a six-slot array from the root view. The private constructor casts those slots
 * into the superclass fields, tags this binding on the root and schedules one rebind.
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

import com.zenlelia.powerinsight.widget.MyAlphaImgButton;
import com.zenlelia.powerinsight.widget.MyRoundButton;

public class ButtonListBinding extends RoundButtonListBinding {

    /**
     * Maps view ids to slots in the array that mapBindings fills. Slot 0 is the root, so these ids
     * fill slots 1 to 5.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(2131296702, 1);
        sViewsWithIds.put(2131296615, 2);
        sViewsWithIds.put(2131297269, 3);
        sViewsWithIds.put(2131296888, 4);
        sViewsWithIds.put(2131296378, 5);
    }
    /**
     * Starts at -1 so every bit reads as dirty until the constructor sets it to 1. Any non-zero
     * value makes hasPendingBindings report true.
     */
    public long mDirtyFlags = -1L;
    public ButtonListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sViewsWithIds));
    }
    private ButtonListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (MyRoundButton) bindings[5]
            , (MyAlphaImgButton) bindings[2]
            , (ConstraintLayout) bindings[1]
            , (RecyclerView) bindings[4]
            , (AppCompatTextView) bindings[3]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Storing the binding under the dataBinding tag lets later lookups on the root view find
        // this instance.
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // Schedules executeBindings, which clears the flag set just above.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observed object can ever mark this binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
