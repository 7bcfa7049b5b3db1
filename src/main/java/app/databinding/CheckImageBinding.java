/*
 * Binds a row made of two icons and a label. Each pass takes and clears dirtyFlags under the lock.
 * When bit 0x1 (item changed) or 0x2 (initial bind) is set, it loads a fixed drawable into
 * firstIcon, clears secondIcon, and sets the label to the string LocalizedStringLoader returns for
 * a null key. The item observed in slot 0 reaches this class only through onChangeItem, which
 * marks bit 0x1.
 */
package app.databinding;

import androidx.appcompat.content.res.AppCompatResources;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;
import androidx.databinding.library.baseAdapters.BR;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.ui.LocalizedStringLoader;

import com.zenlelia.powerinsight.bean.CheckImageBean;

public class CheckImageBinding extends IconPairBinding {

    /**
     * Bit 0x1 marks an item change and 0x2 the initial bind; the field starts fully set until the
     * constructor narrows it.
     */
    public long dirtyFlags = -1L;
    public CheckImageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps four views: root layout at index 0, label at 1, and the two icons at 2 and 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null));
    }

    private CheckImageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // One observed slot is declared, used for the item in onFieldChange.
        super(bindingComponent, root, 1
                , (AppCompatImageView) bindings[2]
                , (AppCompatImageView) bindings[3]
                , (ConstraintLayout) bindings[0]
                , (AppCompatTextView) bindings[1]
        );
        this.firstIcon.setTag(null);
        this.secondIcon.setTag(null);
        this.rootLayout.setTag(null);
        this.label.setTag(null);
        // Stores this binding on the root so lookups on that view return this instance.
        root.setTag(R.id.dataBinding, this);
        {
            synchronized(this) {
                // The initial bit 0x2 makes the first pass write all three views.
                dirtyFlags = 0x2L;
            }
            requestRebind();
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Keeps only the item bit and the initial bit; these decide whether any value is computed.
        long changedFlags = dirtyFlags & 0x3L;
        java.lang.String itemLabelStringRuntimeException;
        android.graphics.drawable.Drawable firstIconDrawableRuntimeExceptionItemIcon = null;
        android.graphics.drawable.Drawable secondIconDrawableRuntimeExceptionItemSecondIcon;
        if (changedFlags != 0) {
                if (changedFlags != 0) {
                    dirtyFlags |= 0x4L;
                }
                Context context = mRoot.getContext();
                secondIconDrawableRuntimeExceptionItemSecondIcon = null;
                itemLabelStringRuntimeException = LocalizedStringLoader.getLocalizedString(null);
                firstIconDrawableRuntimeExceptionItemIcon = AppCompatResources.getDrawable(mRoot.getContext(), 2131624027);
        } else {
                // With no relevant bits set, these stay null, but the views are then left
                // untouched by the check below.
                secondIconDrawableRuntimeExceptionItemSecondIcon = null;
                itemLabelStringRuntimeException = null;
        }
        // Views are written only when a bit in 0x3 was set; otherwise they keep what the last pass
        // gave them.
        if ((dirtyFlags & 0x3L) != 0) {

            this.firstIcon.setImageDrawable(firstIconDrawableRuntimeExceptionItemIcon);
            // A null drawable removes any image from secondIcon.
            this.secondIcon.setImageDrawable(secondIconDrawableRuntimeExceptionItemSecondIcon);
            TextViewBindingAdapter.setText(this.label, itemLabelStringRuntimeException);
        }
    }
    /**
     * True while any bit is set, so it reports pending work until the first pass clears the
     * initial bit.
     */
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((com.zenlelia.powerinsight.bean.CheckImageBean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(com.zenlelia.powerinsight.bean.CheckImageBean Item, int fieldId) {
        // Only whole-object notifications (BR._all) mark the item dirty; other property ids return
        // false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
}
