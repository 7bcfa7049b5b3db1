/*
 * Abstract data binding that only holds typed references to six views of one layout: an add
 * button, a back button, two constraint layouts, a recycler list and a text view. Its constructor
 * hands the binding component, root view and field count to ViewDataBinding and stores each view
 * once in a final field; it declares no variables or binding logic.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlelia.powerinsight.widget.MyAlphaImgButton;
import com.zenlelia.powerinsight.widget.MyRoundButton;

public abstract class ContentBinding extends ViewDataBinding {

	public final MyRoundButton addButton;

	public final MyAlphaImgButton backButton;

	public final ConstraintLayout contentLayout;

	public final RecyclerView itemList;

	public final ConstraintLayout constraintLayout;

	public final AppCompatTextView textView23;

	/**
	 * Parameter order differs from field order, with constraintLayout before itemList.
	 * contentLayout and constraintLayout share a type, so swapping those two arguments still
	 * compiles and silently exchanges the fields.
	 */
	public ContentBinding(Object bindingComponent, View root_, int localFieldCount, MyRoundButton addButton, MyAlphaImgButton backButton, ConstraintLayout contentLayout, ConstraintLayout constraintLayout, RecyclerView itemList, AppCompatTextView textView23) {
		super(bindingComponent, root_, localFieldCount);
		this.addButton = addButton;
		this.backButton = backButton;
		this.contentLayout = contentLayout;
		this.itemList = itemList;
		this.constraintLayout = constraintLayout;
		this.textView23 = textView23;
	}

}
