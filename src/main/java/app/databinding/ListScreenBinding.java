/*
 * Holds typed references to the views of a screen with two image buttons, a pull-to-refresh list,
 * a scroll-view header and a row of text labels. It declares no bound variables, so it only
 * carries view references that a subclass supplies.
 */
package app.databinding;

import android.view.View;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.qmuiteam.qmui.layout.QMUIConstraintLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zenlelia.powerinsight.widget.MyAlphaImgButton;
import com.zenlelia.powerinsight.widget.RecyclerForScrollView;

public abstract class ListScreenBinding extends ViewDataBinding {

    public final MyAlphaImgButton leftButton;

    public final MyAlphaImgButton rightButton;

    public final QMUIConstraintLayout contentLayout;

    public final AppCompatTextView firstLabel;

    public final AppCompatTextView fifthLabel;

    public final AppCompatTextView fourthLabel;

    public final RecyclerForScrollView recyclerView;

    public final AppCompatTextView secondLabel;

    public final SmartRefreshLayout refreshLayout;

    public final AppCompatTextView sixthLabel;

    public final AppCompatTextView thirdLabel;

    public final ConstraintLayout screenLayout;

    /**
     * Only a layout positioning view. Nothing is bound to it.
     */
    public final Guideline guideline;

    /**
     * Typed as ScrollView, while the other span fields are text views.
     */
    public final ScrollView spanHeader;

    public final AppCompatTextView spanTitle;

    public final AppCompatTextView spanSecond;

    public final AppCompatTextView spanThird;

    public final AppCompatTextView spanFourth;

    /**
     * The parameter order interleaves the label and span views (for example, firstLabel,
     * secondLabel, spanTitle, thirdLabel, spanSecond). Subclasses must follow this order, not the
     * field declaration order, or views land in the wrong fields.
     */
    public ListScreenBinding(Object _bindingComponent, View _root, int _localFieldCount, MyAlphaImgButton leftButton, MyAlphaImgButton rightButton,
            QMUIConstraintLayout contentLayout, ConstraintLayout screenLayout, Guideline guideline, RecyclerForScrollView recyclerView,
            SmartRefreshLayout refreshLayout, ScrollView spanHeader, AppCompatTextView firstLabel, AppCompatTextView secondLabel,
            AppCompatTextView spanTitle, AppCompatTextView thirdLabel, AppCompatTextView spanSecond, AppCompatTextView fourthLabel,
            AppCompatTextView spanThird, AppCompatTextView fifthLabel, AppCompatTextView sixthLabel, AppCompatTextView spanFourth) {
        super(_bindingComponent, _root, _localFieldCount);
        // Every parameter is copied into the final field of the same name. None are null-checked,
        // so a missing view stays null here.
        this.leftButton = leftButton;
        this.rightButton = rightButton;
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.fourthLabel = fourthLabel;
        this.fifthLabel = fifthLabel;
        this.sixthLabel = sixthLabel;
        this.screenLayout = screenLayout;
        this.guideline = guideline;
        this.spanHeader = spanHeader;
        this.spanTitle = spanTitle;
        this.spanSecond = spanSecond;
        this.spanThird = spanThird;
        this.spanFourth = spanFourth;
    }
}
