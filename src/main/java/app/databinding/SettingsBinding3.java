/*
 * Concrete binding for a layout with no data variables. The constructor resolves views into a
 * 12-slot array through ViewDataBinding.mapBindings, casts them into the FragmentRecordBinding2
 * constructor and registers itself on the root view. The flag set in the constructor only marks a
 * first pass as pending. executeBindings clears it without touching any view, so
 * hasPendingBindings is true only until that pass runs.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;
import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.layout.QMUIConstraintLayout;
import com.zenlelia.powerinsight.widget.MyAlphaImgButton;

public class SettingsBinding3 extends FragmentRecordBinding2
 {

	/**
	 * Keys are view ids and values are slot indexes 1 to 11 in the bindings array. Slot 0 has no
	 * entry here, yet the constructor still reads bindings[0].
	 */
	public static final SparseIntArray sViewsWithIds = new SparseIntArray();

	static {
		sViewsWithIds.put( 2131296702, 1 );
		sViewsWithIds.put( 2131296615, 2 );
		sViewsWithIds.put( 2131297233, 3 );
		sViewsWithIds.put( 2131297262, 4 );
		sViewsWithIds.put( 2131297074, 5 );
		sViewsWithIds.put( 2131297222, 6 );
		sViewsWithIds.put( 2131296663, 7 );
		sViewsWithIds.put( 2131296671, 8 );
		sViewsWithIds.put( 2131297151, 9 );
		sViewsWithIds.put( 2131297150, 10 );
		sViewsWithIds.put( 2131296888, 11 );
	}

	/**
	 * Starts with every bit set. The constructor replaces it with 1 before requesting the first
	 * rebind.
	 */
	public long _dirtyFlags = -1L;

	public SettingsBinding3( DataBindingComponent bindingComponent, View root_ ) {
		this( bindingComponent, root_, ViewDataBinding.mapBindings( bindingComponent, root_, 12, sViewsWithIds ) );
	}
	private SettingsBinding3( DataBindingComponent bindingComponent, View root_, Object[] bindings ) {
		super( bindingComponent, root_, 0
			, (MyAlphaImgButton) bindings[2]
			, (QMUIConstraintLayout) bindings[7]
			, (ConstraintLayout) bindings[8]
			, (ConstraintLayout) bindings[0]
			, (ConstraintLayout) bindings[1]
			, (RecyclerView) bindings[11]
			, (AppCompatTextView) bindings[5]
			, (AppCompatTextView) bindings[10]
			, (AppCompatTextView) bindings[9]
			, (AppCompatTextView) bindings[6]
			, (AppCompatTextView) bindings[3]
			, (AppCompatTextView) bindings[4]
			);
		this.contentLayout.setTag( null );
		root_.setTag( R.id.dataBinding, this );
		synchronized(this) {
				_dirtyFlags = 1L;
		}
		requestRebind();
	}

	@Override
	public void executeBindings() {
		// Nothing is bound, so clearing the flag is the whole pass.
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

	@Override
	public boolean onFieldChange( int localFieldId, Object object, int fieldId ) {
		return false;
	}
}
