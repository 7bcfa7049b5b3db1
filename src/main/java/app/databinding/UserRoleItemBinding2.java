/*
 * Binds one user role to a row showing its name, an icon and a background, where the icon and
 * background both depend on whether the role is selected. Setting the role, or a whole-object
 * notice from it, sets bit 1 and requests a rebind. executeBindings takes and clears the flags
 * under the lock and, for bit 1 or the initial-pass bit 2, reloads both drawables and the name
 * together.
 */
package app.databinding;

import androidx.appcompat.content.res.AppCompatResources;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.library.R;

import com.zenlelia.powerinsight.bean.UserRoleBean;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class UserRoleItemBinding2 extends ItemUserRoleBinding {
    /**
     * Maps one view id to slot 3 of the array that mapBindings fills, so that view is found by id
     * rather than by tag.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    public long dirtyFlags = -1L;

    public UserRoleItemBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, viewIdMap));
    }

    private UserRoleItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (AppCompatImageView) bindings[3], (AppCompatImageView) bindings[2],
                (ConstraintLayout) bindings[0], (AppCompatTextView) bindings[1]);
        rightIcon.setTag(null);
        rootLayout.setTag(null);
        nameText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Bit 2 marks the initial pass, so the row gets the unselected drawables and a null
            // name even before setUserRole is called.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        UserRoleBean itemProperty0 = userRole;
        boolean itemSelector = false;
        long dirtyFlagsProperty1 = dirtyFlags & 3;
        String name = null;
        Drawable iconDrawable = null;
        Drawable backgroundDrawable;
        if (dirtyFlagsProperty1 != 0) {
            // A null role leaves itemSelector false and name null, so it is drawn exactly like an
            // unselected role with no name.
            if (itemProperty0 != null) {
                itemSelector = itemProperty0.isSelector();
                name = itemProperty0.getName();
            }
            if (dirtyFlagsProperty1 != 0) {
                long selectorFlags;
                long backgroundFlags;
                // Bits 4/8 and 16/32 record the branch taken; the final check tests only mask 3,
                // so they do not change which views update.
                if (itemSelector) {
                    selectorFlags = dirtyFlags | 8;
                    backgroundFlags = 32;
                } else {
                    selectorFlags = dirtyFlags | 4;
                    backgroundFlags = 16;
                }
                dirtyFlags = selectorFlags | backgroundFlags;
            }
            Context iconContext;
            int iconRes;
            if (itemSelector) {
                // The icon is resolved through the root's context and the background through
                // rootLayout's context. Both drawables are reloaded on every pass with bit 1 or 2,
                // even when the selection did not change.
                iconContext = mRoot.getContext();
                iconRes = 2131230857;
            } else {
                iconContext = mRoot.getContext();
                iconRes = 2131624027;
            }
            iconDrawable = AppCompatResources.getDrawable(iconContext, iconRes);
            Context backgroundContext;
            int backgroundRes;
            if (itemSelector) {
                backgroundContext = rootLayout.getContext();
                backgroundRes = 2131230972;
            } else {
                backgroundContext = rootLayout.getContext();
                backgroundRes = 2131230974;
            }
            backgroundDrawable = AppCompatResources.getDrawable(backgroundContext, backgroundRes);
        } else {
            name = null;
            backgroundDrawable = null;
        }
        // All three views update together under mask 3; outside it nothing is touched, so the null
        // drawables from the else branch are never applied.
        if ((dirtyFlags & 3) != 0) {
            rightIcon.setImageDrawable(iconDrawable);
            rootLayout.setBackground(backgroundDrawable);
            TextViewBindingAdapter.setText(nameText, name);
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
    public boolean onFieldChange(int localFieldId, Object _variable, int _variable_value) {
        switch (localFieldId) {
        case 0 :
            return onChangeUserRole(((UserRoleBean) _variable), _variable_value);
        }
        return false;
    }
    private boolean onChangeUserRole(UserRoleBean item, int _variable_value) {
        // Only id 0, meaning the whole role changed, marks the role dirty; a notice for any single
        // property returns false and leaves the row unchanged.
        switch(_variable_value) {
        case 0: {
                synchronized (this) {
                    dirtyFlags |= 1;
                }
                return true;
        }
        }
        return false;
    }

    @Override
    public void setUserRole(UserRoleBean item) {
        // updateRegistration moves the listener to the new role under local field 0, before the
        // reference is stored and a rebind requested.
        updateRegistration(0, item);
        this.userRole = item;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(41);
        requestRebind();
    }

    static {
        viewIdMap.put(2131296591, 3);
    }
}
