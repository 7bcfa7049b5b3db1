/*
 * Concrete binding with no variables. It maps five view ids to slots 1 to 5 of a 6-slot array,
 * passes slot 0 as a QMUIConstraintLayout and the rest into TimePickerDialogBinding's constructor,
 * then stores itself on the root view. executeBindings only clears the pending flag, so a binding
 * pass changes no view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

import com.qmuiteam.qmui.layout.QMUIConstraintLayout;
import com.zenlelia.baselibkotlin.widget.MyTextView;

public class TimePickerBinding extends TimePickerDialogBinding
 {

	public static final SparseIntArray sViewsWithIds = new SparseIntArray();

	static {
		sViewsWithIds.put( 2131297262, 1 );
		sViewsWithIds.put( 2131297034, 2 );
		sViewsWithIds.put( 2131296727, 3 );
		sViewsWithIds.put( 2131297069, 4 );
		sViewsWithIds.put( 2131297185, 5 );
	}

	public long _dirtyFlags = -1L;

	public TimePickerBinding( DataBindingComponent bindingComponent, View root_ ) {
		this( bindingComponent, root_, ViewDataBinding.mapBindings( bindingComponent, root_, 6, sViewsWithIds ) );
	}
	private TimePickerBinding( DataBindingComponent bindingComponent, View root_, Object[] bindings ) {
		super( bindingComponent, root_, 0
			, (QMUIConstraintLayout) bindings[0]
			, (LinearLayout) bindings[3]
			, (TimePicker) bindings[2]
			, (TextView) bindings[4]
			, (TextView) bindings[5]
			, (MyTextView) bindings[1]
			);
		this.rootLayout.setTag( null );
		// Stores this binding on the root under the data-binding tag id, so it can be looked up
		// from the view later.
		root_.setTag( R.id.dataBinding, this );
		synchronized(this) {
				_dirtyFlags = 1L;
		}
		requestRebind();
	}

	@Override
	public void executeBindings() {
		synchronized( this ) {
			_dirtyFlags = 0L;
		}
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized( this ) {
			if ( _dirtyFlags != 0 ) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Returns false because the superclass is built with a local field count of 0, so no
	 * observable is registered for this binding.
	 */
	@Override
	public boolean onFieldChange( int localFieldId, Object object, int fieldId ) {
		return false;
	}
}
