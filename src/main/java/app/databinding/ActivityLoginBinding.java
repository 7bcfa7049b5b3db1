/*
 * Declares the view references of the login screen as public final fields, so callers reach each
 * view directly and subclasses fill them exactly once. There are no data variables. The
 * constructor forwards the binding component, root and observer-slot count to ViewDataBinding and
 * then stores the views. Concrete subclasses must supply every view in the constructor's parameter
 * order, which differs from the order the fields are declared in.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.qmuiteam.qmui.layout.QMUIConstraintLayout;
import com.zenlelia.powerinsight.widget.MyAlphaImgButton;

public abstract class ActivityLoginBinding extends ViewDataBinding  {

    /**
     * Each field is final, so a binding instance keeps pointing at the views it was built with and
     * cannot be redirected after inflation.
     */
    public final MyAlphaImgButton backButton;
    public final QMUIConstraintLayout accountLayout;
    public final QMUIConstraintLayout codeLayout;
    public final QMUIConstraintLayout passwordLayout;
    public final AppCompatTextView titleText;
    public final AppCompatEditText accountInput;
    public final AppCompatTextView hintText;
    public final AppCompatEditText passwordInput;
    public final AppCompatTextView actionText;
    public final AppCompatTextView footerText;


    public final AppCompatImageView logoImage;

    public final AppCompatImageView bottomCenterImage;

    public final AppCompatImageView bottomEndImage;

    public final QMUIConstraintLayout accountLayout2;

    public final ConstraintLayout titleLayout;

    public final QMUIConstraintLayout bottomLayout;

    public final ConstraintLayout dataLayout;

    public final AppCompatTextView welcomeText;

    public final AppCompatTextView checkedText;

    public final AppCompatTextView checkedText2;

    public final AppCompatTextView codeText;

    public final AppCompatTextView codeText2;

    public final AppCompatTextView subtitleText;

    public final AppCompatTextView tipText;

    /**
     * Parameters run from logoImage to footerText, which is not the field order. A subclass
     * passing views by position must follow this list. Several neighbouring parameters share a
     * type (four QMUIConstraintLayout, many AppCompatTextView, two AppCompatEditText), so swapped
     * arguments still compile and silently bind the wrong view.
     */
    public ActivityLoginBinding(Object bindingComponent, View root, int localFieldCount
         , AppCompatImageView logoImage
         , AppCompatImageView bottomCenterImage
         , AppCompatImageView bottomEndImage
         , MyAlphaImgButton backButton
         , QMUIConstraintLayout accountLayout2
         , ConstraintLayout titleLayout
         , QMUIConstraintLayout accountLayout
         , QMUIConstraintLayout bottomLayout
         , QMUIConstraintLayout codeLayout
         , ConstraintLayout dataLayout
         , QMUIConstraintLayout passwordLayout
         , AppCompatTextView welcomeText
         , AppCompatTextView checkedText
         , AppCompatTextView checkedText2
         , AppCompatTextView codeText
         , AppCompatTextView codeText2
         , AppCompatTextView titleText
         , AppCompatTextView subtitleText
         , AppCompatTextView tipText
         , AppCompatEditText accountInput
         , AppCompatTextView hintText
         , AppCompatEditText passwordInput
         , AppCompatTextView actionText
         , AppCompatTextView footerText) {
        // localFieldCount sizes the parent's table of observed objects; with 0 there is no slot
        // for updateRegistration to use.
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.accountLayout = accountLayout;
        this.codeLayout = codeLayout;
        this.passwordLayout = passwordLayout;
        this.titleText = titleText;
        this.accountInput = accountInput;
        this.hintText = hintText;
        this.passwordInput = passwordInput;
        this.actionText = actionText;
        this.footerText = footerText;
        this.logoImage = logoImage;
        this.bottomCenterImage = bottomCenterImage;
        this.bottomEndImage = bottomEndImage;
        this.accountLayout2 = accountLayout2;
        this.titleLayout = titleLayout;
        this.bottomLayout = bottomLayout;
        this.dataLayout = dataLayout;
        this.welcomeText = welcomeText;
        this.checkedText = checkedText;
        this.checkedText2 = checkedText2;
        this.codeText = codeText;
        this.codeText2 = codeText2;
        this.subtitleText = subtitleText;
        this.tipText = tipText;
    }
}
