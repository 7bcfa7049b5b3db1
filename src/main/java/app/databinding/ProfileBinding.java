/*
 * Declares an abstract binding for a profile-style screen. It holds a back button, header, content
 * and bottom layouts, an EmptyRecyclerView with its empty-state layout, and two rows built from
 * DrawableLeftTextView and text views. Subclasses implement setItem for a RegisterItem and
 * setCount for a nullable Integer. count is the only field the constructor does not set.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.model.RegisterItem;

import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.zenlelia.powerinsight.widget.DrawableLeftTextView;
import com.zenlelia.powerinsight.widget.EmptyRecyclerView;
import com.zenlelia.powerinsight.widget.MyAlphaImgButton;

public abstract class ProfileBinding extends ViewDataBinding {
    public final MyAlphaImgButton backButton;
    public final ConstraintLayout headerLayout;
    public final QMUILinearLayout contentLayout;
    public final EmptyRecyclerView emptyList;
    public final DrawableLeftTextView firstItem;
    public final AppCompatTextView firstTitle;
    public final AppCompatTextView firstValue;
    public final DrawableLeftTextView secondItem;
    public final AppCompatTextView secondTitle;
    /**
     * count is not final and starts null until a subclass assigns it.
     */
    public Integer count;
    public final ConstraintLayout layoutContent;

    public final ConstraintLayout emptyListLayout;

    public final ConstraintLayout bottomLayout;

    public final AppCompatTextView sw;

    public final AppCompatTextView secondValue;

    public final AppCompatTextView tw;

    /**
     * Short parameter names map to fields by position: ss, su and sv fill the first row's item,
     * title and value; tt, tu and tv fill secondItem, secondTitle and secondValue; sw and tw keep
     * their own names.
     */
    public ProfileBinding(Object component, View root, int localCount, MyAlphaImgButton backButton, ConstraintLayout headerLayout, ConstraintLayout layoutContent, ConstraintLayout emptyListLayout, ConstraintLayout bottomLayout, QMUILinearLayout contentLayout, EmptyRecyclerView emptyList, DrawableLeftTextView ss, AppCompatTextView su, AppCompatTextView sv, AppCompatTextView sw, DrawableLeftTextView tt, AppCompatTextView tu, AppCompatTextView tv, AppCompatTextView tw) {
        // localCount tells the base class how many observable local fields the concrete binding
        // registers.
        super(component, root, localCount);
        this.backButton = backButton;
        this.headerLayout = headerLayout;
        this.contentLayout = contentLayout;
        this.emptyList = emptyList;
        this.firstItem = ss;
        this.firstTitle = su;
        this.firstValue = sv;
        this.secondItem = tt;
        this.secondTitle = tu;
        this.layoutContent = layoutContent;
        this.emptyListLayout = emptyListLayout;
        this.bottomLayout = bottomLayout;
        this.sw = sw;
        this.secondValue = tv;
        this.tw = tw;
    }
    public abstract void setItem(@Nullable RegisterItem item);
    /**
     * Implementations receive a possibly null count.
     */
    public abstract void setCount(@Nullable Integer count);

}
