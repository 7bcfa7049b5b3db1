/*
 * Declares the image, root layout and two text views of a user role row, plus the setter for a
 * UserRoleBean that a concrete binding must supply.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zenlelia.powerinsight.bean.UserRoleBean;

public abstract class UserRoleBinding extends ViewDataBinding {

	public UserRoleBean mUserRole;

	public final AppCompatImageView imageView;

	public final ConstraintLayout rootLayout;

	public final AppCompatTextView titleText;

	public final AppCompatTextView subtitleText;

	public UserRoleBinding(Object bindingComponent, View root, int localFieldCount, AppCompatImageView imageView, ConstraintLayout imgLayout, AppCompatTextView titleText, AppCompatTextView subtitleText) {
		super(bindingComponent, root, localFieldCount);
		this.imageView = imageView;
		// rootLayout is filled from the argument named imgLayout.
		this.rootLayout = imgLayout;
		this.titleText = titleText;
		this.subtitleText = subtitleText;
	}

	public abstract void setUserRole(UserRoleBean item);

}
