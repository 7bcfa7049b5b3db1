/*
 * Abstract binding for a user info card. It holds an avatar image, the root layout and four text
 * views, plus the UserBean that subclasses set through setUser.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.qmuiteam.qmui.layout.QMUIConstraintLayout;
import com.zenlelia.powerinsight.bean.UserBean;

public abstract class UserInfoBinding extends ViewDataBinding {
    public final AppCompatImageView avatar;
    public final QMUIConstraintLayout root;
    public final AppCompatTextView titleText;
    public final AppCompatTextView loginNameText;
    public final AppCompatTextView infoText;
    public final AppCompatTextView userNameText;
    public UserBean user;

    /**
     * The infoText and userNameText fields are filled from the last two arguments, infoTextExt and
     * userNameTextExt. Subclasses must pass the views to be shown in those positions.
     */
    public UserInfoBinding(Object bindingComponent, View root, int localFieldCount, AppCompatImageView avatar, QMUIConstraintLayout root2, AppCompatTextView titleText, AppCompatTextView infoText, AppCompatTextView loginNameText, AppCompatTextView userNameText, AppCompatTextView infoTextExt, AppCompatTextView userNameTextExt) {
        super(bindingComponent, root, localFieldCount);
        this.avatar = avatar;
        this.root = root2;
        this.titleText = titleText;
        this.loginNameText = loginNameText;
        this.infoText = infoTextExt;
        this.userNameText = userNameTextExt;
    }

    public abstract void setUser(UserBean user);
}
