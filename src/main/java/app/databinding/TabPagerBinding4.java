/*
 * Binds a layout made of a back button, a title, a tab strip and a ViewPager2 that has no bound
 * variables, so a binding pass only maps views and clears the pending flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.zenlelia.powerinsight.widget.MyAlphaImgButton;

public class TabPagerBinding4 extends TabPagerBinding3 {

    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        // Slots 1 to 5 are located by view id; slot 0 is the root layout, whose tag the
        // constructor clears.
        viewIds.put(2131296702, 1);
        viewIds.put(2131296615, 2);
        viewIds.put(2131297262, 3);
        viewIds.put(2131296997, 4);
        viewIds.put(2131297319, 5);
    }

    public long dirtyFlags = -1L;

    public TabPagerBinding4(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, viewIds));
    }

    private TabPagerBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means nothing is observed, which is why onFieldChange always returns
        // false.
        super(bindingComponent, root, 0,
                (MyAlphaImgButton) bindings[2],
                (ConstraintLayout) bindings[1],
                (TabLayout) bindings[4],
                (AppCompatTextView) bindings[3],
                (ViewPager2) bindings[5]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized (this) {
            // Bit 1 marks the initial pass; hasPendingBindings stays true until the scheduled
            // executeBindings clears it.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        // With no variables there are no views to refresh, so clearing the flag is the whole pass.
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
