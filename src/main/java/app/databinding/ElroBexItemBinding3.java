/*
 * Abstract binding for an item layout with six labels, five captions, a switch, an image view and
 * a constraint layout, plus a public ElroBexBean field. The constructor passes the binding
 * component, root and local field count up to ViewDataBinding and fills the final view fields.
 * Supplying the bean is left to subclasses through the abstract setElroBex.
 */
package app.databinding;

import android.view.View;
import android.widget.Switch;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.qmuiteam.qmui.layout.QMUIConstraintLayout;
import com.zenlelia.powerinsight.bean.ElroBexBean;

/**
 * Abstract base for one item bound to a ElroBexBean.
 */
public abstract class ElroBexItemBinding3 extends ViewDataBinding {

	/**
	 * Mutable and not set by the constructor, so it is null until something assigns it, for
	 * example an implementation of setElroBex.
	 */
	public ElroBexBean elroBex;

	public final AppCompatTextView firstLabel;

	public final AppCompatTextView fifthLabel;

	public final AppCompatTextView thirdLabel;

	public final AppCompatTextView secondLabel;

	public final AppCompatTextView sixthLabel;

	public final AppCompatTextView fourthLabel;

	public final QMUIConstraintLayout planLayout;

	public final Switch enableSwitch;

	public final AppCompatImageView itemMore;

	public final AppCompatTextView firstCaption;

	public final AppCompatTextView secondCaption;

	public final AppCompatTextView thirdCaption;

	public final AppCompatTextView fourthCaption;

	public final AppCompatTextView fifthCaption;

	/**
	 * Labels and captions arrive interleaved rather than in field order. All eleven are
	 * AppCompatTextView, so passing them in the wrong order compiles and silently mislabels the
	 * fields.
	 */
	public ElroBexItemBinding3(Object bindingComponent, View root_, int localFieldCount, AppCompatImageView itemMore, QMUIConstraintLayout planLayout, Switch enableSwitch, AppCompatTextView firstLabel, AppCompatTextView firstCaption, AppCompatTextView secondLabel, AppCompatTextView secondCaption, AppCompatTextView thirdLabel, AppCompatTextView fourthLabel, AppCompatTextView thirdCaption, AppCompatTextView fifthLabel, AppCompatTextView fourthCaption, AppCompatTextView sixthLabel, AppCompatTextView fifthCaption) {
		super(bindingComponent, root_, localFieldCount);
		this.planLayout = planLayout;
		this.enableSwitch = enableSwitch;
		this.firstLabel = firstLabel;
		this.secondLabel = secondLabel;
		this.thirdLabel = thirdLabel;
		this.fourthLabel = fourthLabel;
		this.fifthLabel = fifthLabel;
		this.sixthLabel = sixthLabel;
		this.itemMore = itemMore;
		this.firstCaption = firstCaption;
		this.secondCaption = secondCaption;
		this.thirdCaption = thirdCaption;
		this.fourthCaption = fourthCaption;
		this.fifthCaption = fifthCaption;
	}

	public abstract void setElroBex(ElroBexBean elroBex);

}
