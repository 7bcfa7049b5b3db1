/*
 * Declares the abstract base for a progress card binding. It holds a cancel button and an action
 * button, an icon button, a root layout, a progress bar and four text views in final fields.
 * Subclasses supply the views through the constructor and implement the binding methods.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.qmuiteam.qmui.widget.QMUIProgressBar;
import com.zenlelia.powerinsight.widget.MyAlphaImgButton;
import com.zenlelia.powerinsight.widget.MyRoundButton;

public abstract class ProgressCardBinding extends ViewDataBinding {
    public final MyRoundButton actionButton;
    public final QMUIProgressBar progressBar;
    public final AppCompatTextView hintText;
    public final MyRoundButton cancelButton;

    public final MyAlphaImgButton iconButton;

    public final ConstraintLayout rootLayout;

    public final AppCompatTextView titleText;

    public final AppCompatTextView subtitleText;

    public final AppCompatTextView percentText;

    /**
     * The cancel button is the first view parameter, ahead of the action button, while the fields
     * list the action button first. Arguments must match this parameter order, since each is
     * stored as given.
     */
    public ProgressCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
        MyRoundButton cancelButton, MyRoundButton actionButton, MyAlphaImgButton iconButton,
        ConstraintLayout rootLayout, QMUIProgressBar progressBar, AppCompatTextView titleText,
        AppCompatTextView subtitleText, AppCompatTextView percentText, AppCompatTextView hintText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.progressBar = progressBar;
        this.hintText = hintText;
        this.cancelButton = cancelButton;
        this.iconButton = iconButton;
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.percentText = percentText;
    }
}
