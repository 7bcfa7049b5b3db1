/*
 * Gives typed references to the views of an editable item layout: delete and clear buttons, a text
 * input with its wrapping input layout, two constraint layouts and a label. The constructor hands
 * the binding component, root and local field count to ViewDataBinding and stores each view as
 * given. It declares no variables to bind.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.zenlelia.powerinsight.widget.MyAlphaImgButton;
import com.zenlelia.powerinsight.widget.MyRoundButton;

public abstract class ItemEditBinding extends ViewDataBinding {

	public final MyRoundButton deleteButton;
	public final AppCompatEditText inputEdit;
	public final MyAlphaImgButton clearButton;
	public final ConstraintLayout rootLayout;

	public final TextInputLayout inputLayout;

	public final ConstraintLayout layoutContainer;

	public final AppCompatTextView label;

	/**
	 * Callers must keep this parameter order; swapping the two ConstraintLayout arguments would
	 * still compile but exchange rootLayout and layoutContainer.
	 */
	public ItemEditBinding(Object bindingComponent, View root, int localFieldCount, MyRoundButton deleteButton, AppCompatEditText inputEdit, MyAlphaImgButton clearButton, ConstraintLayout rootLayout, TextInputLayout inputLayout, ConstraintLayout layoutContainer, AppCompatTextView label) {
		super(bindingComponent, root, localFieldCount);
		this.deleteButton = deleteButton;
		this.inputEdit = inputEdit;
		this.clearButton = clearButton;
		this.rootLayout = rootLayout;
		this.inputLayout = inputLayout;
		this.layoutContainer = layoutContainer;
		this.label = label;
	}
}
