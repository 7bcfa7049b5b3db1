/*
 * Abstract binding that holds a QMUI progress bar, six text labels and a mutable
 * UpdateProgressBean. The constructor forwards to ViewDataBinding and stores the views, leaving
 * the bean null until something assigns it, such as an implementation of setProgressBean.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.qmuiteam.qmui.widget.QMUIProgressBar;
import com.zenlelia.powerinsight.bean.UpdateProgressBean;

public abstract class UpdateProgressBinding extends ViewDataBinding {

	public UpdateProgressBean progressBean;

	public final AppCompatTextView fifthLabel;

	public final AppCompatTextView secondLabel;

	public final AppCompatTextView firstLabel;

	public final AppCompatTextView fourthLabel;

	public final QMUIProgressBar progressView;

	public final AppCompatTextView thirdLabel;

	public final AppCompatTextView extraLabel;

	/**
	 * Parameters come as progressView, firstLabel and extraLabel, then secondLabel through
	 * fifthLabel. The six labels share a type, so a misordered call still compiles.
	 */
	public UpdateProgressBinding(Object bindingComponent, View root_, int localFieldCount, QMUIProgressBar progressView, AppCompatTextView firstLabel, AppCompatTextView extraLabel, AppCompatTextView secondLabel, AppCompatTextView thirdLabel, AppCompatTextView fourthLabel, AppCompatTextView fifthLabel) {
		super(bindingComponent, root_, localFieldCount);
		this.progressView = progressView;
		this.firstLabel = firstLabel;
		this.secondLabel = secondLabel;
		this.thirdLabel = thirdLabel;
		this.fourthLabel = fourthLabel;
		this.fifthLabel = fifthLabel;
		this.extraLabel = extraLabel;
	}

	public abstract void setProgressBean(UpdateProgressBean progressBean);

}
