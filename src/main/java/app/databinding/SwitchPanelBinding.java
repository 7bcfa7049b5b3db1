/*
 * Abstract holder for a panel with back and confirm buttons, a Switch, two text views and a
 * layout, with no bound variables. The constructor only passes the observed-slot count to the
 * parent and stores the six views, so all behaviour lives in whatever code uses the fields.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.zenlelia.powerinsight.widget.MyAlphaImgButton;
import com.zenlelia.powerinsight.widget.MyRoundButton;

public abstract class SwitchPanelBinding extends ViewDataBinding {
    public final MyAlphaImgButton backButton;
    public final MyRoundButton confirmButton;
    /**
     * The field title holds the panel's Switch; the panel's text views are the separate fields
     * titleText and stateText.
     */
    public final android.widget.Switch title;

    public final androidx.constraintlayout.widget.ConstraintLayout panelLayout;

    public final androidx.appcompat.widget.AppCompatTextView titleText;

    public final androidx.appcompat.widget.AppCompatTextView stateText;

    /**
     * The confirm button comes before the back button here, the reverse of the field declarations,
     * so arguments must be matched by position.
     */
    public SwitchPanelBinding(Object _bindingComponent, View _root, int _localFieldCount, MyRoundButton confirmButton, MyAlphaImgButton backButton, androidx.constraintlayout.widget.ConstraintLayout panelLayout, android.widget.Switch title, androidx.appcompat.widget.AppCompatTextView titleText, androidx.appcompat.widget.AppCompatTextView stateText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmButton = confirmButton;
        this.backButton = backButton;
        this.title = title;
        this.panelLayout = panelLayout;
        this.titleText = titleText;
        this.stateText = stateText;
    }

}
