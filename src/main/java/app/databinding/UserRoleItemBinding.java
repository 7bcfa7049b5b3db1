/*
 * Binds a user role row from a UserRoleBean: the title shows the role name, and the subtitle shows
 * a string resource followed by the user count. setUserRole registers the bean as observable local
 * field 0 and marks bit 0x1; a field-0 notification from the bean does the same. executeBindings
 * takes a snapshot of the flags, clears them under the lock, and rewrites both texts whenever bit
 * 0x1 or the initial bit 0x2 is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenlelia.powerinsight.bean.UserRoleBean;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class UserRoleItemBinding extends UserRoleBinding {

    /**
     * Only the image view in slot 3 is found by id. Slots 0 to 2 (root, title and subtitle) come
     * from the layout's binding tags.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(2131296591, 3);
    }

    public long mDirtyFlags = -1L;

    public UserRoleItemBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, viewIdMap));
    }

    // The view bindings are mapped once and shared by all constructor arguments.
    private UserRoleItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 1,
                (AppCompatImageView) bindings[3],
                (ConstraintLayout) bindings[0],
                (AppCompatTextView) bindings[1],
                (AppCompatTextView) bindings[2]);
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeUserRole((UserRoleBean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeUserRole(UserRoleBean UserRole, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        UserRoleBean userRole = mUserRole;
        int userRoleUserCount = 0;
        String textValue = null;
        String userRoleName = null;
        String userRoleUserCountJavaLangString = null;

        if ((dirtyFlags & 0x3L) != 0) {

            // With a null bean, the name stays null and the count stays 0, so the subtitle is the
            // resource text followed by 0.
            if (userRole != null) {
                // read userRole.name
                userRoleName = userRole.getName();
                // read userRole.userCount
                userRoleUserCount = userRole.getUserCount();
            }

            textValue = subtitleText.getResources().getString(2131821577);
            // The count is appended directly with no separator. For a count of 5, the subtitle is
            // the resource text immediately followed by "5".
            userRoleUserCountJavaLangString = textValue + userRoleUserCount;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.titleText, userRoleName);
            TextViewBindingAdapter.setText(this.subtitleText, userRoleUserCountJavaLangString);
        }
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
    public void setUserRole(UserRoleBean UserRole) {
        // updateRegistration moves the observer from any previously set role to this one, so only
        // its notifications reach onFieldChange.
        updateRegistration(0, UserRole);
        this.mUserRole = UserRole;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(41);
        requestRebind();
    }

}
