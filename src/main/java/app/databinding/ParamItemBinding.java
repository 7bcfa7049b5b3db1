/*
 * Declares the name and value text views of a parameter row, plus the setter for a ParamBean that
 * a concrete binding must supply.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.zenlelia.powerinsight.bean.ParamBean;

public abstract class ParamItemBinding extends ViewDataBinding {

	public ParamBean mParam;

	public final AppCompatTextView nameText;

	public final AppCompatTextView valueText;

	/**
	 * localFieldCount goes unchanged to ViewDataBinding, and the two views are fixed once the
	 * binding is built.
	 */
	public ParamItemBinding(Object bindingComponent, View root, int localFieldCount, AppCompatTextView nameText, AppCompatTextView valueText) {
		super(bindingComponent, root, localFieldCount);
		this.nameText = nameText;
		this.valueText = valueText;
	}

	public abstract void setParam(ParamBean item);

}
