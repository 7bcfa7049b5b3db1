/*
 * Locates the views of a refreshable scrolling page and exposes them through ListScreenBinding
 * fields without binding any data. The views include buttons, layouts, a guideline, a list,
 * refresh and scroll containers, and many text views. The constructor maps the root into a 19-slot
 * array using sViewsWithIds and passes the views to the base by position. It then registers itself
 * on the root and requests one rebind. executeBindings only clears the pending flag, and no object
 * is observed.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

import com.qmuiteam.qmui.layout.QMUIConstraintLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zenlelia.powerinsight.widget.MyAlphaImgButton;
import com.zenlelia.powerinsight.widget.RecyclerForScrollView;

public class PageLayoutBinding extends ListScreenBinding {

    /**
     * Maps eighteen layout view ids to slots 1 to 18; slot 0 is the root ConstraintLayout, which
     * is read separately.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(2131296702, 1);
        sViewsWithIds.put(2131296615, 2);
        sViewsWithIds.put(2131297262, 3);
        sViewsWithIds.put(2131296617, 4);
        sViewsWithIds.put(2131296901, 5);
        sViewsWithIds.put(2131296924, 6);
        sViewsWithIds.put(2131296651, 7);
        sViewsWithIds.put(2131297098, 8);
        sViewsWithIds.put(2131297229, 9);
        sViewsWithIds.put(2131297228, 10);
        sViewsWithIds.put(2131297289, 11);
        sViewsWithIds.put(2131297288, 12);
        sViewsWithIds.put(2131297177, 13);
        sViewsWithIds.put(2131297176, 14);
        sViewsWithIds.put(2131296722, 15);
        sViewsWithIds.put(2131297105, 16);
        sViewsWithIds.put(2131297106, 17);
        sViewsWithIds.put(2131296890, 18);
    }

    /**
     * The flags start fully set and the constructor narrows them to 1. After executeBindings
     * clears them, hasPendingBindings reports false.
     */
    public long mDirtyFlags = -1L;

    public PageLayoutBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, sViewsWithIds));
    }

    private PageLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 observed objects match onFieldChange always returning false. Arguments must follow
        // ListScreenBinding's parameter order; for example, the two MyAlphaImgButtons come from
        // slots 2 and 4.
        super(bindingComponent, root, 0,
                (MyAlphaImgButton) bindings[2],
                (MyAlphaImgButton) bindings[4],
                (QMUIConstraintLayout) bindings[7],
                (ConstraintLayout) bindings[1],
                (Guideline) bindings[15],
                (RecyclerForScrollView) bindings[18],
                (SmartRefreshLayout) bindings[5],
                (ScrollView) bindings[6],
                (AppCompatTextView) bindings[8],
                (AppCompatTextView) bindings[16],
                (AppCompatTextView) bindings[17],
                (AppCompatTextView) bindings[14],
                (AppCompatTextView) bindings[13],
                (AppCompatTextView) bindings[10],
                (AppCompatTextView) bindings[9],
                (AppCompatTextView) bindings[3],
                (AppCompatTextView) bindings[12],
                (AppCompatTextView) bindings[11]
        );
        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        // Lets DataBindingUtil.getBinding(root) find this binding later.
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
