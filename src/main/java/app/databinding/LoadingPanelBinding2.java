/*
 * Abstract holder for a panel layout with a title, a message, several value readouts, a progress
 * bar, a loading spinner and confirm, cancel and close controls. It also carries three Integer
 * variables for a current, maximum and minimum value. The constructor only passes the
 * observed-slot count to the parent and stores each view reference. How the three values are
 * stored and shown is left to a subclass through the abstract setters.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.zenlelia.powerinsight.widget.MyAlphaImgButton;
import com.zenlelia.powerinsight.widget.MyRoundButton;

public abstract class LoadingPanelBinding2 extends ViewDataBinding {
    /**
     * These three fields start null and are public. Nothing here checks that minValue,
     * currentValue and maxValue are ordered or non-null.
     */
    public Integer currentValue;
    public Integer maxValue;
    public Integer minValue;
    public final androidx.appcompat.widget.AppCompatTextView actionButton;
    public final MyRoundButton confirmButton;
    public final MyAlphaImgButton closeButton;
    public final com.qmuiteam.qmui.layout.QMUIConstraintLayout contentView;
    public final com.qmuiteam.qmui.widget.QMUILoadingView loadingView;
    public final android.widget.ProgressBar progressBar;
    public final androidx.appcompat.widget.AppCompatImageView iconView;
    public final androidx.appcompat.widget.AppCompatTextView labelText;
    public final androidx.appcompat.widget.AppCompatTextView messageText;
    public final androidx.appcompat.widget.AppCompatTextView titleText;
    public final androidx.appcompat.widget.AppCompatTextView unitText;
    public final androidx.appcompat.widget.AppCompatTextView valueText;

    public final com.qmuiteam.qmui.layout.QMUIConstraintLayout cancelView;

    public final com.qmuiteam.qmui.layout.QMUIConstraintLayout confirmView;

    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;

    public final androidx.constraintlayout.widget.ConstraintLayout headerLayout;

    public final androidx.appcompat.widget.AppCompatTextView valueLabel;

    public final androidx.appcompat.widget.AppCompatTextView valueUnit;

    public final androidx.appcompat.widget.AppCompatTextView valueUpper;

    public final androidx.appcompat.widget.AppCompatTextView valueValue;

    public final androidx.appcompat.widget.AppCompatTextView valueWeak;

    /**
     * Parameters arrive in a different order from the field declarations, and many share the
     * AppCompatTextView type. Callers must therefore match arguments by position: swapping two
     * text views of the same type still compiles but stores the wrong view in each field.
     */
    public LoadingPanelBinding2(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.AppCompatTextView actionButton, MyRoundButton confirmButton, MyAlphaImgButton closeButton, com.qmuiteam.qmui.layout.QMUIConstraintLayout cancelView, com.qmuiteam.qmui.layout.QMUIConstraintLayout confirmView, androidx.constraintlayout.widget.ConstraintLayout contentLayout, com.qmuiteam.qmui.layout.QMUIConstraintLayout contentView, androidx.constraintlayout.widget.ConstraintLayout headerLayout, com.qmuiteam.qmui.widget.QMUILoadingView loadingView, android.widget.ProgressBar progressBar, androidx.appcompat.widget.AppCompatImageView iconView, androidx.appcompat.widget.AppCompatTextView labelText, androidx.appcompat.widget.AppCompatTextView valueLabel, androidx.appcompat.widget.AppCompatTextView valueUnit, androidx.appcompat.widget.AppCompatTextView messageText, androidx.appcompat.widget.AppCompatTextView titleText, androidx.appcompat.widget.AppCompatTextView unitText, androidx.appcompat.widget.AppCompatTextView valueText, androidx.appcompat.widget.AppCompatTextView valueUpper, androidx.appcompat.widget.AppCompatTextView valueValue, androidx.appcompat.widget.AppCompatTextView valueWeak) {
        // _localFieldCount tells the parent how many observed slots the subclass will register.
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.confirmButton = confirmButton;
        this.closeButton = closeButton;
        this.contentView = contentView;
        this.loadingView = loadingView;
        this.progressBar = progressBar;
        this.iconView = iconView;
        this.labelText = labelText;
        this.messageText = messageText;
        this.titleText = titleText;
        this.unitText = unitText;
        this.valueText = valueText;
        this.cancelView = cancelView;
        this.confirmView = confirmView;
        this.contentLayout = contentLayout;
        this.headerLayout = headerLayout;
        this.valueLabel = valueLabel;
        this.valueUnit = valueUnit;
        this.valueUpper = valueUpper;
        this.valueValue = valueValue;
        this.valueWeak = valueWeak;
    }

    /**
     * Each setter takes a boxed Integer, so a subclass can receive null and must handle it.
     */
    public abstract void setCurrentValue(Integer currentValue);

    public abstract void setMaxValue(Integer maxValue);

    public abstract void setMinValue(Integer minValue);
}
