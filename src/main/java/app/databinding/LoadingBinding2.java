package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

import com.zenlelia.powerinsight.widget.MyAlphaImgButton;
import com.zenlelia.powerinsight.widget.MyRoundButton;
import com.zenlelia.powerinsight.widget.OWLoadingView;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class LoadingBinding2 extends LoadingButtonBinding
 {

	public static final SparseIntArray sViewsWithIds = new SparseIntArray();

	static {
		// Slot 0 is the root and slot 1 the round button. Neither is in this map, so ids fill
		// slots 2 to 8.
		sViewsWithIds.put( 2131296702, 2 );
		sViewsWithIds.put( 2131296615, 3 );
		sViewsWithIds.put( 2131297262, 4 );
		sViewsWithIds.put( 2131297200, 5 );
		sViewsWithIds.put( 2131296847, 6 );
		sViewsWithIds.put( 2131296734, 7 );
		sViewsWithIds.put( 2131297255, 8 );
	}

	public long _dirtyFlags = -1L;


	public LoadingBinding2( DataBindingComponent bindingComponent, View root_ ) {
		// 9 slots: the root, the round button and the seven id-mapped views.
		this( bindingComponent, root_, ViewDataBinding.mapBindings( bindingComponent, root_, 9, sViewsWithIds ) );
	}
	private LoadingBinding2( DataBindingComponent bindingComponent, View root_, Object[] bindings ) {
		super( bindingComponent, root_, 0
			, (MyRoundButton) bindings[1]
			, (MyAlphaImgButton) bindings[3]
			, (ConstraintLayout) bindings[2]
			, (OWLoadingView) bindings[7]
			, (ProgressBar) bindings[6]
			, (AppCompatTextView) bindings[5]
			, (AppCompatTextView) bindings[8]
			, (AppCompatTextView) bindings[4]
			);
		this.roundButton.setTag( null );
		((ConstraintLayout) bindings[0]).setTag( null );
		root_.setTag( R.id.dataBinding, this );
		synchronized(this) {
				// 0x2 is the first-pass bit and 0x1 marks a new mCount. Both are read through the
				// 0x3 mask.
				_dirtyFlags = 2L;
		}
		requestRebind();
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
	public void invalidateAll() {
		synchronized( this ) {
			_dirtyFlags = 2L;
		}
		requestRebind();
	}

	@Override
	public boolean setVariable( int variableId, Object variable ) {
		if ( 47 == variableId ) {
			setCount( (Integer) variable );
			return true;
		}
		return false;
	}

	@Override
	public boolean onFieldChange( int localFieldId, Object object, int fieldId ) {
		return false;
	}

	@Override
	public void setCount(int mCount) {
		// Unlike the item bindings, nothing is registered here. The int is copied and a rebind is
		// scheduled.
		this.mCount = mCount;
			synchronized(this) {
				_dirtyFlags |= 0x1L;
			}
			notifyPropertyChanged(47);
			requestRebind();
	}

	@Override
	public void executeBindings() {
		long dirtyFlags;
		synchronized( this ) {
			dirtyFlags = _dirtyFlags;
			_dirtyFlags = 0L;
		}
		int countValue = this.mCount;
		long countFlags = dirtyFlags & 0x3L;
		// Starts true and is cleared only on the other-mCount branch. A mCount of 5 therefore keeps
		// it true.
		int countIsFive = 1;
		int countIsOne;
		// A mCount of 1 and a mCount of 5 each get their own button text; any other mCount shares a third one
		if ( countFlags != 0 ) {
				if (countValue == 1) {
					countIsOne = 1;
				} else {
					countIsOne = 0;
				}
			if ( countFlags != 0 ) {
				if (countIsOne != 0) {
						// 0x20 marks the mCount-of-1 branch and 0x10 every other mCount. Only 0x10
						// leads to the check for 5.
						dirtyFlags |= 0x20L;
				}
				else {
						dirtyFlags |= 0x10L;
				}
			}
		} else {
			countIsOne = 0;
		}
		long otherCountFlags = dirtyFlags & 0x10L;
		String buttonText = null;
		String otherCountText;
		if ( otherCountFlags != 0 ) {
				if (countValue != 5) {
					countIsFive = 0;
				}
			if ( otherCountFlags != 0 ) {
				dirtyFlags |= countIsFive != 0 ? 0x8L : 0x4L;
			}
				// Examples: mCount 5 selects 2131820798, and mCount 3 or 0 selects 2131821696.
				otherCountText = this.roundButton.getResources().getString(countIsFive != 0 ? 2131820798 : 2131821696);
		} else {
			otherCountText = null;
		}
		long bindFlags = dirtyFlags & 0x3L;
		if ( bindFlags != 0 ) {
				// Count 1 overrides the other-mCount text, which is never computed on that branch.
				buttonText = countIsOne != 0 ? this.roundButton.getResources().getString(2131820756) : otherCountText;
		}
		if ( bindFlags != 0 ) {
				TextViewBindingAdapter.setText(this.roundButton, buttonText);
		}
	}
}
