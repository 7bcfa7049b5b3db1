/*
 * Concrete binding for a layout whose views carry no binding expressions. The public constructor
 * lets ViewDataBinding.mapBindings walk the root view and fill a six-slot array: slot 0 is the
 * root and slots 1 to 5 come from sViewsWithIds. The private constructor casts those slots into
 * the superclass fields. Construction marks one dirty bit and requests a rebind, and
 * executeBindings only clears the bits, so hasPendingBindings turns false after the first pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

import com.zenlelia.powerinsight.widget.MyAlphaImgButton;

import pl.droidsonroids.gif.GifImageView;

public class GifBannerBinding extends GifPreviewBinding  {


    // ids of views without bindings, mapped to their slot in the bindings array
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Keys are view resource ids and values are slot indexes, which must stay below the count
        // of 6 given to mapBindings.
        sViewsWithIds.put(2131296702, 1);
        sViewsWithIds.put(2131296615, 2);
        sViewsWithIds.put(2131297262, 3);
        sViewsWithIds.put(2131296801, 4);
        sViewsWithIds.put(2131296572, 5);
    }
    public long mDirtyFlags = -1L;

    public GifBannerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sViewsWithIds));
    }
    private GifBannerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (GifImageView) bindings[5]
            , (MyAlphaImgButton) bindings[2]
            , (ConstraintLayout) bindings[1]
            , (AppCompatTextView) bindings[4]
            , (AppCompatTextView) bindings[3]
        );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding on the root under the data binding tag key, so the library can find
        // the existing binding from that view.
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because the local field count passed to super is 0 and no observable is
        // watched.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
