/*
 * Binds the home screen's view tree to the view references declared in ActivityTabsBinding; there
 * are no variables or expressions to evaluate. The public constructor collects views into a
 * nine-slot array through ViewDataBinding.mapBindings, using sViewsWithIds to place views found by
 * id. The private constructor then hands those slots to the parent constructor in its parameter
 * order. After tagging the root with itself, the binding sets its single dirty bit and requests a
 * rebind. executeBindings only clears that bit, so hasPendingBindings returns false once the first
 * pass has run.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.zenlelia.powerinsight.widget.DrawableRightTextView;
import com.zenlelia.powerinsight.widget.MyAlphaImgButton;

public class ActivityHomeBinding extends ActivityTabsBinding  {

    /**
     * Maps a view id to its slot in the bindings array. Slot 0 is absent here and comes from the
     * root's binding tag instead. For example, the view with id 2131297319 lands in slot 8 and is
     * passed on as the ViewPager2.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(2131296702, 1);
        sViewsWithIds.put(2131296615, 2);
        sViewsWithIds.put(2131297233, 3);
        sViewsWithIds.put(2131297262, 4);
        sViewsWithIds.put(2131297074, 5);
        sViewsWithIds.put(2131297222, 6);
        sViewsWithIds.put(2131296997, 7);
        sViewsWithIds.put(2131297319, 8);
    }

    /**
     * Starts with every bit set; the constructor body lowers it to 1, the only bit this binding
     * uses.
     */
    public long mDirtyFlags = -1L;

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public ActivityHomeBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sViewsWithIds));
    }

    private ActivityHomeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        , (MyAlphaImgButton) bindings[2]
        , (ConstraintLayout) bindings[0]
        , (ConstraintLayout) bindings[1]
        , (TabLayout) bindings[7]
        , (AppCompatTextView) bindings[5]
        , (AppCompatTextView) bindings[6]
        , (AppCompatTextView) bindings[3]
        , (DrawableRightTextView) bindings[4]
        , (ViewPager2) bindings[8]
        );
        // contentLayout is slot 0, the root; its binding tag is cleared once mapBindings has used
        // it to locate the view.
        contentLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
