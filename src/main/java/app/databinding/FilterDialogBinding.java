/*
 * Abstract data binding that holds final references to 34 views of one layout: two edit fields, a
 * back button, a recycler list, a range seek bar, a switch, seven constraint layouts and 21 text
 * labels split into numbered, header and extra groups. Its only behaviour is the constructor,
 * which forwards the binding component, root view and local field count to ViewDataBinding and
 * then stores each view argument in its field. It declares no variables, so any binding logic
 * belongs to subclasses.
 */
package app.databinding;

import android.view.View;
import android.widget.Switch;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jaygoo.widget.RangeSeekBar;
import com.zenlelia.powerinsight.widget.MyAlphaImgButton;

public abstract class FilterDialogBinding extends ViewDataBinding {

	/**
	 * firstEdit and secondEdit are the only editable fields. Both share a type, so only the
	 * constructor's argument order tells them apart.
	 */
	public final AppCompatEditText firstEdit;

	public final AppCompatEditText secondEdit;

	public final MyAlphaImgButton backButton;

	public final RecyclerView itemList;

	/**
	 * RangeSeekBar comes from the jaygoo widget library rather than the Android framework.
	 */
	public final RangeSeekBar rangeBar;

	public final Switch enableSwitch;

	public final AppCompatTextView firstLabel;

	public final AppCompatTextView secondLabel;

	public final AppCompatTextView thirdLabel;

	public final AppCompatTextView fourthLabel;

	public final AppCompatTextView fifthLabel;

	public final AppCompatTextView sixthLabel;

	public final AppCompatTextView seventhLabel;

	public final AppCompatTextView eighthLabel;

	public final AppCompatTextView ninthLabel;

	public final AppCompatTextView tenthLabel;

	public final AppCompatTextView eleventhLabel;

	public final AppCompatTextView twelfthLabel;

	public final AppCompatTextView thirteenthLabel;

	public final AppCompatTextView fourteenthLabel;

	/**
	 * The three header labels are the first three constructor arguments after localFieldCount,
	 * ahead of the edit fields.
	 */
	public final AppCompatTextView headerLabel;

	public final AppCompatTextView secondHeaderLabel;

	public final AppCompatTextView thirdHeaderLabel;

	/**
	 * All seven ConstraintLayout fields are passed consecutively after backButton, so swapping any
	 * two of them still compiles.
	 */
	public final ConstraintLayout firstLayout;

	public final ConstraintLayout secondLayout;

	public final ConstraintLayout thirdLayout;

	public final ConstraintLayout fourthLayout;

	public final ConstraintLayout fifthLayout;

	public final ConstraintLayout sixthLayout;

	public final ConstraintLayout seventhLayout;

	/**
	 * The extra labels are interleaved with the numbered labels in the constructor. extraLabel and
	 * secondExtraLabel come after seventhLabel, thirdExtraLabel comes after tenthLabel, and
	 * fourthExtraLabel comes last.
	 */
	public final AppCompatTextView extraLabel;

	public final AppCompatTextView secondExtraLabel;

	public final AppCompatTextView thirdExtraLabel;

	public final AppCompatTextView fourthExtraLabel;

	/**
	 * With 21 AppCompatTextView parameters in an order that differs from the fields, the compiler
	 * cannot catch a misplaced label, so callers must match this exact sequence.
	 */
	public FilterDialogBinding(Object bindingComponent, View root_, int localFieldCount, AppCompatTextView headerLabel, AppCompatTextView secondHeaderLabel, AppCompatTextView thirdHeaderLabel, AppCompatEditText firstEdit, AppCompatEditText secondEdit, MyAlphaImgButton backButton, ConstraintLayout firstLayout, ConstraintLayout secondLayout, ConstraintLayout thirdLayout, ConstraintLayout fourthLayout, ConstraintLayout fifthLayout, ConstraintLayout sixthLayout, ConstraintLayout seventhLayout, RecyclerView itemList, RangeSeekBar rangeBar, Switch enableSwitch, AppCompatTextView firstLabel, AppCompatTextView secondLabel, AppCompatTextView thirdLabel, AppCompatTextView fourthLabel, AppCompatTextView fifthLabel, AppCompatTextView sixthLabel, AppCompatTextView seventhLabel, AppCompatTextView extraLabel, AppCompatTextView secondExtraLabel, AppCompatTextView eighthLabel, AppCompatTextView ninthLabel, AppCompatTextView tenthLabel, AppCompatTextView thirdExtraLabel, AppCompatTextView eleventhLabel, AppCompatTextView twelfthLabel, AppCompatTextView thirteenthLabel, AppCompatTextView fourteenthLabel, AppCompatTextView fourthExtraLabel) {
		// ViewDataBinding's constructor has to run first. The assignments below are independent of
		// one another, so their order does not matter.
		super(bindingComponent, root_, localFieldCount);
		this.firstEdit = firstEdit;
		this.secondEdit = secondEdit;
		this.backButton = backButton;
		this.itemList = itemList;
		this.rangeBar = rangeBar;
		this.enableSwitch = enableSwitch;
		this.firstLabel = firstLabel;
		this.secondLabel = secondLabel;
		this.thirdLabel = thirdLabel;
		this.fourthLabel = fourthLabel;
		this.fifthLabel = fifthLabel;
		this.sixthLabel = sixthLabel;
		this.seventhLabel = seventhLabel;
		this.eighthLabel = eighthLabel;
		this.ninthLabel = ninthLabel;
		this.tenthLabel = tenthLabel;
		this.eleventhLabel = eleventhLabel;
		this.twelfthLabel = twelfthLabel;
		this.thirteenthLabel = thirteenthLabel;
		this.fourteenthLabel = fourteenthLabel;
		this.headerLabel = headerLabel;
		this.secondHeaderLabel = secondHeaderLabel;
		this.thirdHeaderLabel = thirdHeaderLabel;
		this.firstLayout = firstLayout;
		this.secondLayout = secondLayout;
		this.thirdLayout = thirdLayout;
		this.fourthLayout = fourthLayout;
		this.fifthLayout = fifthLayout;
		this.sixthLayout = sixthLayout;
		this.seventhLayout = seventhLayout;
		this.extraLabel = extraLabel;
		this.secondExtraLabel = secondExtraLabel;
		this.thirdExtraLabel = thirdExtraLabel;
		this.fourthExtraLabel = fourthExtraLabel;
	}
}
