/*
 * Declares the views of a user-role row, a name text and two icons in a root ConstraintLayout,
 * plus the UserRoleBean they display. The constructor keeps the views in final fields. setUserRole
 * is abstract, so the concrete binding chooses how the bean updates the row.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zenlelia.powerinsight.bean.UserRoleBean;

public abstract class ItemUserRoleBinding extends ViewDataBinding  {

    public UserRoleBean userRole;
    public final AppCompatImageView leftIcon;
    public final AppCompatImageView rightIcon;
    public final ConstraintLayout rootLayout;
    public final AppCompatTextView nameText;


    public ItemUserRoleBinding(Object bindingComponent, View root, int localFieldCount
         , AppCompatImageView leftIcon
         , AppCompatImageView rightIcon
         , ConstraintLayout rootLayout
         , AppCompatTextView nameText) {
        super(bindingComponent, root, localFieldCount);
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.rootLayout = rootLayout;
        this.nameText = nameText;
    }

    public abstract void setUserRole(UserRoleBean userRole);
}
