/*
 * Keeps typed references to the views of a login form: account and password inputs with their
 * wrapping layouts, a remember checkbox, a confirm button, an image and several text views. A
 * subclass resolves the views and passes them in, and the constructor stores each one in a final
 * field so screens can use the views directly.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.zenlelia.powerinsight.widget.MyRoundButton;

public abstract class LoginFormBinding extends ViewDataBinding {

  @NonNull
  public final MyRoundButton confirmButton;

  @NonNull
  public final AppCompatCheckBox rememberCheckBox;

  @NonNull
  public final AppCompatEditText accountEdit;

  @NonNull
  public final AppCompatEditText passwordEdit;

  @NonNull
  public final ConstraintLayout formLayout;

  @NonNull
  public final TextInputLayout accountLayout;

  @NonNull
  public final TextInputLayout passwordLayout;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView footerText;

  public final AppCompatImageView avator;

  public final AppCompatTextView forgetButton;

  public final AppCompatTextView registerButton;

  /**
   * The parameters run in a different order from the fields: avator sits between passwordEdit and
   * formLayout, and the two text buttons come before footerText. Subclasses must follow this
   * order.
   */
  public LoginFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MyRoundButton confirmButton, AppCompatCheckBox rememberCheckBox,
      AppCompatEditText accountEdit, AppCompatEditText passwordEdit, AppCompatImageView avator,
      ConstraintLayout formLayout, TextInputLayout accountLayout, TextInputLayout passwordLayout,
      AppCompatTextView titleText, AppCompatTextView subtitleText, AppCompatTextView forgetButton,
      AppCompatTextView registerButton, AppCompatTextView footerText) {
    // Passes the root and the observable field count to ViewDataBinding before the views are
    // stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmButton = confirmButton;
    this.rememberCheckBox = rememberCheckBox;
    this.accountEdit = accountEdit;
    this.passwordEdit = passwordEdit;
    this.formLayout = formLayout;
    this.accountLayout = accountLayout;
    this.passwordLayout = passwordLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.footerText = footerText;
    this.avator = avator;
    this.forgetButton = forgetButton;
    this.registerButton = registerButton;
  }
}
