/*
 * Abstract binding that holds two text labels and a public, mutable RegisterItem param, which the
 * constructor leaves null. setParam is the abstract hook through which subclasses supply it.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.model.RegisterItem;

public abstract class ParamItemBinding5 extends ViewDataBinding {

	public RegisterItem param;

	public final AppCompatTextView firstLabel;

	public final AppCompatTextView secondLabel;

	public ParamItemBinding5(Object bindingComponent, View root_, int localFieldCount, AppCompatTextView firstLabel, AppCompatTextView secondLabel) {
		super(bindingComponent, root_, localFieldCount);
		this.firstLabel = firstLabel;
		this.secondLabel = secondLabel;
	}

	public abstract void setParam(RegisterItem param);

}
