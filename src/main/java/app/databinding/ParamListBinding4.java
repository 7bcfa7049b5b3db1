/*
 * Abstract binding for a layout with a root layout, a progress bar, a scrollable recycler and
 * three labels, plus two Integer counters. The constructor only forwards to ViewDataBinding and
 * stores the views. The three abstract setters are where subclasses receive the counts and a
 * ParamBean.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.qmuiteam.qmui.layout.QMUIConstraintLayout;
import com.zenlelia.powerinsight.bean.ParamBean;
import com.zenlelia.powerinsight.widget.RecyclerForScrollView;

public abstract class ParamListBinding4 extends ViewDataBinding {

	/**
	 * Boxed Integer, so it can be null as well as any int. The constructor leaves both counters
	 * null.
	 */
	public Integer topCount;

	public Integer totalCount;

	public final AppCompatTextView firstLabel;

	public final AppCompatTextView secondLabel;

	public final RecyclerForScrollView paramList;

	public final ProgressBar progressBar;

	public final QMUIConstraintLayout rootLayout;

	public final AppCompatTextView extraLabel;

	/**
	 * firstLabel, extraLabel and secondLabel are passed in that order, unlike the field order.
	 * They share a type, so a swap still compiles.
	 */
	public ParamListBinding4(Object bindingComponent, View root_, int localFieldCount, QMUIConstraintLayout rootLayout, ProgressBar progressBar, RecyclerForScrollView paramList, AppCompatTextView firstLabel, AppCompatTextView extraLabel, AppCompatTextView secondLabel) {
		super(bindingComponent, root_, localFieldCount);
		this.progressBar = progressBar;
		this.paramList = paramList;
		this.firstLabel = firstLabel;
		this.secondLabel = secondLabel;
		this.rootLayout = rootLayout;
		this.extraLabel = extraLabel;
	}

	public abstract void setTopCount(Integer topCount);

	public abstract void setParamBean(ParamBean paramBean);

	public abstract void setTotalCount(Integer totalCount);

}
