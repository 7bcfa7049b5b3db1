/*
 * Abstract data binding base for an item layout. It keeps a final reference to each of its views
 * and five nullable Integer variables. A concrete subclass passes the views to the constructor in
 * a fixed order along with its local field count, and implements the five setters. Nothing here
 * reads the Integer fields, so their effect on the views is decided by the subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.qmuiteam.qmui.layout.QMUIConstraintLayout;
import com.qmuiteam.qmui.widget.QMUILoadingView;
import com.zenlelia.powerinsight.widget.MyAlphaImgButton;
import com.zenlelia.powerinsight.widget.MyRoundButton;

public abstract class ItemBindingBase extends ViewDataBinding {

    /**
     * View references are final, so each is fixed for the life of the binding once the subclass
     * constructor hands it over.
     */
    public final AppCompatTextView titleText;
    public final MyRoundButton roundButton;
    public final Group contentGroup;
    public final MyAlphaImgButton backButton;
    /**
     * Holds the argument passed in the incInputEdit position; see the constructor for the mapping.
     */
    public final ConstraintLayout rootLayout;
    /**
     * Holds the argument passed in the dpParts position.
     */
    public final QMUIConstraintLayout panelLayout;
    public final QMUILoadingView loadingView1;
    public final QMUILoadingView loadingView2;
    public final QMUILoadingView loadingView3;
    public final QMUILoadingView loadingView4;
    public final ProgressBar progressBar1;
    public final ProgressBar progressBar2;
    public final AppCompatImageView iconView1;
    public final AppCompatImageView iconView2;

    /**
     * The Integer variables are public, mutable and may be null; the abstract setters below are
     * the entry points subclasses define for them.
     */
    public Integer intValue1;

    public Integer intValue2;

    public Integer intValue3;

    public Integer intValue4;

    public Integer intValue5;

    public final AppCompatImageView iconView3;
    public final AppCompatImageView iconView4;
    public final AppCompatTextView textView1;
    public final AppCompatTextView textView2;
    public final AppCompatTextView textView3;
    public final AppCompatTextView textView4;
    public final AppCompatTextView textView5;
    public final AppCompatTextView textView6;
    public final AppCompatTextView textView7;
    public final AppCompatTextView textView8;
    public final AppCompatTextView textView9;

    /**
     * alarmView, bcStatusParsed, lineDivider, dpParsed and ivParts are stored under the same names
     * as their parameters.
     */
    public final ConstraintLayout alarmView;

    public final QMUIConstraintLayout bcStatusParsed;

    public final QMUIConstraintLayout lineDivider;

    public final ConstraintLayout dpParsed;

    public final ConstraintLayout ivParts;

    public final AppCompatTextView secondaryText1;

    public final AppCompatTextView secondaryText2;

    public final AppCompatTextView secondaryText3;

    public final AppCompatTextView statusText;

    public final AppCompatTextView subtitleText;

    public final AppCompatTextView valueText;

    public final AppCompatTextView unitText;

    public final AppCompatTextView footerText;

    public final AppCompatTextView actionText;

    /**
     * Parameter order is the contract with subclasses: each passes views cast from its bindings
     * array in exactly this sequence. Swapping two arguments of the same type still compiles but
     * wires the wrong view into a field.
     */
    public ItemBindingBase(Object bindingComponent, View root, int localFieldCount,
                           AppCompatTextView titleText, MyRoundButton roundButton, Group contentGroup,
                           MyAlphaImgButton backButton, ConstraintLayout alarmView, QMUIConstraintLayout bcStatusParsed,
                           QMUIConstraintLayout lineDivider, ConstraintLayout incInputEdit, QMUIConstraintLayout dpParts,
                           ConstraintLayout dpParsed, ConstraintLayout ivParts, ConstraintLayout rootLayout,
                           QMUILoadingView loadingView1, QMUILoadingView loadingView2, QMUILoadingView loadingView3,
                           QMUILoadingView loadingView4, ProgressBar progressBar1, ProgressBar progressBar2,
                           AppCompatImageView iconView1, AppCompatImageView iconView2, AppCompatImageView iconView3,
                           AppCompatImageView iconView4, AppCompatTextView textView1, AppCompatTextView secondaryText1,
                           AppCompatTextView textView2, AppCompatTextView secondaryText2,
                           AppCompatTextView secondaryText3, AppCompatTextView textView3, AppCompatTextView textView4,
                           AppCompatTextView textView5, AppCompatTextView textView6, AppCompatTextView textView7,
                           AppCompatTextView textView8, AppCompatTextView textView9, AppCompatTextView statusText,
                           AppCompatTextView subtitleText, AppCompatTextView valueText, AppCompatTextView unitText,
                           AppCompatTextView footerText, AppCompatTextView actionText) {
        // localFieldCount tells ViewDataBinding how many observed local fields the subclass will
        // register.
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.roundButton = roundButton;
        this.contentGroup = contentGroup;
        this.backButton = backButton;
        // The rootLayout field takes the incInputEdit argument and panelLayout takes the dpParts
        // argument, so a subclass sets these two fields through those positions.
        this.rootLayout = incInputEdit;
        this.panelLayout = dpParts;
        this.loadingView1 = loadingView1;
        this.loadingView2 = loadingView2;
        this.loadingView3 = loadingView3;
        this.loadingView4 = loadingView4;
        this.progressBar1 = progressBar1;
        this.progressBar2 = progressBar2;
        this.iconView1 = iconView1;
        this.iconView2 = iconView2;
        this.iconView3 = iconView3;
        this.iconView4 = iconView4;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.textView6 = textView6;
        this.textView7 = textView7;
        this.textView8 = textView8;
        this.textView9 = textView9;
        this.alarmView = alarmView;
        this.bcStatusParsed = bcStatusParsed;
        this.lineDivider = lineDivider;
        this.dpParsed = dpParsed;
        this.ivParts = ivParts;
        // The secondaryText parameters are interleaved with the textView parameters in the list
        // but are stored under their own names.
        this.secondaryText1 = secondaryText1;
        this.secondaryText2 = secondaryText2;
        this.secondaryText3 = secondaryText3;
        this.statusText = statusText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.unitText = unitText;
        this.footerText = footerText;
        this.actionText = actionText;
    }

    /**
     * Each setter receives a possibly null Integer; how it is stored and whether it triggers a
     * rebind is defined by the subclass.
     */
    public abstract void setIntValue1(Integer intValue);

    public abstract void setIntValue2(Integer intValue);

    public abstract void setIntValue3(Integer intValue);

    public abstract void setIntValue4(Integer intValue);

    public abstract void setIntValue5(Integer intValue);

}
