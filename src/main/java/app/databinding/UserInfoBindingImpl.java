/*
 * Concrete binding that writes a UserBean's login name and user name to two text views. setUser
 * stores the bean, sets dirty bit 0x1 and requests a rebind. executeBindings swaps the flags out
 * under the lock, reads both names when bit 0x1 or the invalidate bit 0x2 is set, and writes them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

import com.qmuiteam.qmui.layout.QMUIConstraintLayout;
import com.zenlelia.powerinsight.bean.UserBean;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class UserInfoBindingImpl extends UserInfoBinding {

    /**
     * Slots 3 to 7 come from ids. Slots 0 to 2 are the root and the two name texts, whose tags the
     * constructor clears.
     */
    public static final SparseIntArray idToIndex = new SparseIntArray();

    static {
        idToIndex.put(2131296577, 3);
        idToIndex.put(2131297169, 4);
        idToIndex.put(2131297133, 5);
        idToIndex.put(2131297132, 6);
        idToIndex.put(2131297209, 7);
    }

    public long dirtyFlags = -1;

    public UserInfoBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Eight slots: root at 0, the two name texts at 1 and 2, and the five id-mapped views at 3
        // to 7.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, idToIndex));
    }

    private UserInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 reaches the loginNameText field as the fifth view, and slot 1 reaches
        // userNameText as the last view.
        super(bindingComponent, root, 0, (AppCompatImageView) bindings[3],
                (QMUIConstraintLayout) bindings[0],
                (AppCompatTextView) bindings[6],
                (AppCompatTextView) bindings[5],
                (AppCompatTextView) bindings[2],
                (AppCompatTextView) bindings[4],
                (AppCompatTextView) bindings[7],
                (AppCompatTextView) bindings[1]);
        this.root.setTag(null);
        this.loginNameText.setTag(null);
        this.userNameText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // 0x2 lies inside the 0x3 mask, so the first pass writes both texts, as null when no
            // user is set yet.
            this.dirtyFlags = 0x2L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x2 replaces a pending 0x1, but the next pass still reads the current
            // user, because 0x2 is inside the same 0x3 mask.
            this.dirtyFlags = 0x2L;
        }
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable id 13 is the only one accepted; any other id returns false. A value that is not
        // a UserBean fails the cast.
        if (variableId == 13) {
            setUser((UserBean) variable);
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int variableId, Object variable, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        UserBean user;
        String loginName;
        String userName;
        synchronized (this) {
            // The flags are copied and zeroed under one lock, so a setUser call during this pass
            // sets 0x1 again for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        loginName=null;
        userName=null;
        user = this.user;
        long changedFlags = dirtyFlags & 0x3L;
        if (changedFlags != 0L) {
            // With no user, both names stay null and null is still passed to TextViewBindingAdapter.
            if (user != null) {
                userName = user.getUserName();
                loginName = user.getLoginName();
            }
        }

        if (changedFlags != 0L) {
            TextViewBindingAdapter.setText(this.loginNameText, loginName);
            TextViewBindingAdapter.setText(this.userNameText, userName);
        }
    }

    @Override
    public void setUser(UserBean user) {
        this.user = user;
        synchronized(this) {
            // OR-ing keeps a pending 0x2 bit from the constructor or invalidateAll.
            this.dirtyFlags |= 0x1L;
        }
        // Notifies property listeners of id 13, then schedules executeBindings.
        notifyPropertyChanged(13);
        super.requestRebind();
    }

}
