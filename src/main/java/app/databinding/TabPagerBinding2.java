/*
 * Concrete TabPagerBinding that locates six views of a tabbed layout by id, including a TabLayout
 * and a ViewPager2, and hands them to the parent. No variables are declared and nothing is
 * observed, so executeBindings only clears dirtyFlags and never writes to the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.zenlelia.powerinsight.widget.MyAlphaImgButton;

public class TabPagerBinding2 extends TabPagerBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 6 for six view ids; slot 0 is the root layout.
        sViewsWithIds.put(2131296702, 1);
        sViewsWithIds.put(2131296615, 2);
        sViewsWithIds.put(2131297262, 3);
        sViewsWithIds.put(2131297222, 4);
        sViewsWithIds.put(2131296997, 5);
        sViewsWithIds.put(2131297319, 6);
    }

    // variables
    public long dirtyFlags = -1L;

    public TabPagerBinding2(DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots cover indexes 0 to 6.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sViewsWithIds));
    }

    // bindings: the layout's views, indexed by binding tag
    private TabPagerBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, so onFieldChange has no slot to handle and returns false.
        super(bindingComponent, root, 0
            , (MyAlphaImgButton) bindings[2]
            , (ConstraintLayout) bindings[1]
            , (TabLayout) bindings[5]
            , (AppCompatTextView) bindings[4]
            , (AppCompatTextView) bindings[3]
            , (ViewPager2) bindings[6]
        );
        ((ConstraintLayout) bindings[0]).setTag(null);

        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Bit 0x1 keeps hasPendingBindings true until the first executeBindings clears it.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        // Zeroing under the lock pairs with hasPendingBindings, which reads the flags under the
        // same lock.
        synchronized (this) {
            dirtyFlags = 0;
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
