/*
 * Binds a form layout whose only data-driven work is a one-time text on thirdTextView, built from
 * a string resource. The constructor has mapBindings collect 19 views from the root, using
 * viewIdMap to place each id-matched view in its slot of the objects array. It passes them to
 * EditFormBinding2 and sets bit 1 in dirtyFlags. executeBindings clears the flags under the lock
 * and writes the text only when bit 1 was set. No method here sets that bit again, so later passes
 * change nothing.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

import androidx.databinding.adapters.TextViewBindingAdapter;
import strings.StringDecoder;

import com.zenlelia.powerinsight.widget.MyAlphaImgButton;

public class FormBindingImpl extends EditFormBinding2 {

	/**
	 * Maps layout view ids to slots 2 through 18 of the mapBindings array; slots 0 and 1 have no
	 * entry here and hold the root layout and thirdTextView, whose tags the constructor clears.
	 */
	public static final SparseIntArray viewIdMap = new SparseIntArray();
	public long dirtyFlags = -1L;

	static {
		viewIdMap.put(2131296702, 2);
		viewIdMap.put(2131296615, 3);
		viewIdMap.put(2131297262, 4);
		viewIdMap.put(2131297222, 5);
		viewIdMap.put(2131296679, 6);
		viewIdMap.put(2131297181, 7);
		viewIdMap.put(2131296484, 8);
		viewIdMap.put(2131296709, 9);
		viewIdMap.put(2131296495, 10);
		viewIdMap.put(2131296688, 11);
		viewIdMap.put(2131297206, 12);
		viewIdMap.put(2131296491, 13);
		viewIdMap.put(2131296612, 14);
		viewIdMap.put(2131296652, 15);
		viewIdMap.put(2131297078, 16);
		viewIdMap.put(2131296482, 17);
		viewIdMap.put(2131296610, 18);
	}

	public FormBindingImpl(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, viewIdMap));
	}

	private FormBindingImpl(DataBindingComponent bindingComponent, View root, Object[] objects) {
		// Array slots do not follow the superclass parameter order, so each slot is cast to the
		// type its view must have; a layout change means updating both viewIdMap and these
		// indices.
		super(bindingComponent, root, 0, (AppCompatEditText) objects[17],
				(AppCompatEditText) objects[8], (AppCompatEditText) objects[13],
				(AppCompatEditText) objects[10], (AppCompatImageView) objects[18],
				(AppCompatImageView) objects[14], (MyAlphaImgButton) objects[3],
				(ConstraintLayout) objects[15], (ConstraintLayout) objects[6],
				(ConstraintLayout) objects[11], (ConstraintLayout) objects[2],
				(ConstraintLayout) objects[9], (AppCompatTextView) objects[16],
				(AppCompatTextView) objects[7], (AppCompatTextView) objects[12],
				(AppCompatTextView) objects[5], (AppCompatTextView) objects[4],
				(AppCompatTextView) objects[1]);
		((ConstraintLayout) objects[0]).setTag(null);
		this.thirdTextView.setTag(null);
		// After the mapped tags are cleared, the root view carries this binding under the
		// dataBinding tag.
		root.setTag(R.id.dataBinding, this);
		synchronized (this) {
			this.dirtyFlags = 1L;
		}
		requestRebind();
	}

	@Override
	public void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0L;
		}
		// Bit 1 is set only by the constructor, so this branch runs on the first pass.
		if ((dirtyFlags & 1L) != 0L) {
			TextView temp = this.thirdTextView;
			// The thirdTextView comes from a string resource with two fixed substrings removed. If a
			// substring is absent, the text is left unchanged.
			TextViewBindingAdapter.setText(temp, temp.getResources().getString(2131822130)
					.replace(StringDecoder.decode(new byte[]{-100}, new byte[]{-90, -89}), "")
					.replace(StringDecoder.decode(new byte[]{-41, -47, -94}, new byte[]{56, 109}), ""));
		}
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
		// The constructor registers zero observable local fields, so every change callback returns
		// false.
		switch (localFieldId) {
			default:
				return false;
		}
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (dirtyFlags != 0L) {
				return true;
			}
			return false;
		}
	}
}
