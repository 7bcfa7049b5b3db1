/*
 * Binds a CheckBoxTextBean to one text view, showing the bean's name and switching the background
 * drawable and text color on its checked state. setCheckBoxText, and change events routed through
 * onFieldChange, set bit 1 in dirtyFlags and ask for a rebind. executeBindings later takes and
 * clears the flags and applies the updates. All reads and writes of dirtyFlags happen under the
 * object lock. The constructor seeds bit 2, so the first pass draws the view even before any bean
 * is set.
 */
package app.databinding;

import androidx.appcompat.content.res.AppCompatResources;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zenlelia.powerinsight.bean.CheckBoxTextBean;

public class CheckBoxTextBindingImpl extends CheckBoxTextBinding {

	/**
	 * Pending-change bits: bit 1 means the bean changed and bit 2 forces the first binding;
	 * executeBindings acts when either is set (mask 3).
	 */
	public long dirtyFlags = -1L;

	public CheckBoxTextBindingImpl(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null));
	}

	private CheckBoxTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] objects) {
		super(bindingComponent, root, 1, (ConstraintLayout) objects[0],
				(AppCompatTextView) objects[1]);
		this.rootLayout.setTag(null);
		this.textView.setTag(null);
		root.setTag(R.id.dataBinding, this);
		synchronized (this) {
			this.dirtyFlags = 2L;
		}
		requestRebind();
	}

	@Override
	public void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			// Copying and clearing the flags in one locked step means a change that arrives while
			// the views are being updated sets fresh bits for the next pass instead of being lost.
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0L;
		}
		CheckBoxTextBean bean = this.checkBoxText;
		int checked = 0;
		String name = null;
		Drawable background = null;
		int textColor = 0;
		if ((dirtyFlags & 3L) != 0L) {

			// With a null bean, name stays null and checked stays 0, so the view gets the
			// unchecked drawable and color.
			if (bean != null) {

				name = bean.getName();
				checked = bean.isChecked() ? 1 : 0;
			}
			if ((dirtyFlags & 3L) != 0L) {

				if (checked != 0) {

					dirtyFlags |= 8L;
					dirtyFlags |= 32L;
				} else {

					dirtyFlags |= 4L;
					dirtyFlags |= 16L;
				}
			}

			// Example: checked true selects the first drawable id and the first color id; checked
			// false selects the second of each pair.
			background = AppCompatResources.getDrawable(this.textView.getContext(),
					checked != 0 ? 2131230965 : 2131230966);

			textColor = ViewDataBinding.getColorFromResource(this.textView, checked != 0 ? 2131099969 : 2131099680);
		}
		if ((dirtyFlags & 3L) != 0L) {

			this.textView.setBackground(background);
			TextViewBindingAdapter.setText(this.textView, name);
			this.textView.setTextColor(textColor);
		}
	}

	@Override
	public void setCheckBoxText(CheckBoxTextBean checkBoxText) {
		// Registers the bean as local field 0, so its change events reach onFieldChange with
		// localFieldId 0.
		updateRegistration(0, checkBoxText);
		this.checkBoxText = checkBoxText;
		synchronized (this) {
			dirtyFlags |= 1L;
		}
		notifyPropertyChanged(13);
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		// Reads under the same lock as the writers, so bits set on another thread are seen here.
		synchronized (this) {
			if (dirtyFlags != 0L) {
				return true;
			}
			return false;
		}
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0 :
				return onChangeCheckBoxText((CheckBoxTextBean) object, fieldId);
		}
		return false;
	}

	private boolean onChangeCheckBoxText(CheckBoxTextBean object, int fieldId) {
		// Only field id 0 marks the binding dirty; any other id returns false and leaves the flags
		// unchanged.
		if (fieldId == 0) {

			synchronized (this) {
				dirtyFlags |= 1L;
			}
			return true;
		}
		return false;
	}
}
