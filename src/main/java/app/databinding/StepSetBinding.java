/*
 * Abstract binding that exposes two edit texts, three text views, two expandable text views and
 * three constraint layouts as final fields, and keeps an IPSStepSetBean variable that a subclass
 * binds through setStepSet.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.zenlelia.powerinsight.bean.IPSStepSetBean;

public abstract class StepSetBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatEditText firstEditText;
    @NonNull
    public final AppCompatEditText secondEditText;
    @NonNull
    public final AppCompatTextView subtitleView;
    @NonNull
    public final AppCompatTextView titleView;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final ExpandableTextView remarkView;
    @NonNull
    public final AppCompatTextView valueView;
    public IPSStepSetBean stepSetBean;
    @NonNull
    public final ExpandableTextView descriptionView;

    public final ConstraintLayout constraintLayout1;

    public final ConstraintLayout constraintLayout2;

    /**
     * Parameters run edit texts, the two numbered layouts, contentLayout, descriptionView,
     * remarkView, then subtitleView, titleView and valueView; same-typed views passed out of this
     * order land in the wrong field.
     */
    public StepSetBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatEditText firstEditText, AppCompatEditText secondEditText
        , ConstraintLayout constraintLayout1
        , ConstraintLayout constraintLayout2, ConstraintLayout contentLayout
        , ExpandableTextView descriptionView
        , ExpandableTextView remarkView, AppCompatTextView subtitleView, AppCompatTextView titleView
        , AppCompatTextView valueView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstEditText = firstEditText;
        this.secondEditText = secondEditText;
        this.contentLayout = contentLayout;
        this.descriptionView = descriptionView;
        this.remarkView = remarkView;
        this.subtitleView = subtitleView;
        this.titleView = titleView;
        this.valueView = valueView;
        this.constraintLayout1 = constraintLayout1;
        this.constraintLayout2 = constraintLayout2;
    }

    /**
     * Takes the bean to bind; null is allowed.
     */
    public abstract void setStepSet(@Nullable IPSStepSetBean stepSetBean);

}
