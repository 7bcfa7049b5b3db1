/*
 * Shows a NamedItem in a list row by writing its description into titleText. setItem stores the
 * item, sets bit 0x1 and requests a rebind. executeBindings then takes and clears the flags under
 * the lock and sets the text only when bit 0x1 or the initial bit 0x2 was set. The item is not
 * registered as an observable, so later changes inside it are shown only after setItem runs again.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.model.NamedItem;

import com.qmuiteam.qmui.layout.QMUIConstraintLayout;
import android.util.SparseIntArray;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.library.R;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ItemDeviceInfoBinding extends ViewDataBinding {

  public NamedItem mItem;

  public final AppCompatImageView imageView;

  public final QMUIConstraintLayout rootLayout;

  public final AppCompatTextView titleText;

  public ItemDeviceInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView imageView, QMUIConstraintLayout rootLayout,
      AppCompatTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.rootLayout = rootLayout;
    this.titleText = titleText;
  }


	public static final SparseIntArray sViewsWithIds = new SparseIntArray();

	static {
		// Only imageView is found by id, into slot 2; the root and titleText carry binding tags
		// and fill slots 0 and 1.
		sViewsWithIds.put( 2131296601, 2 );
	}

	public long _dirtyFlags = -1L;

	public ItemDeviceInfoBinding( DataBindingComponent bindingComponent, View root_ ) {
		this( bindingComponent, root_, ViewDataBinding.mapBindings( bindingComponent, root_, 3, sViewsWithIds ) );
	}
	private ItemDeviceInfoBinding( DataBindingComponent bindingComponent, View root_, Object[] bindings ) {
		// The Object-typed constructor receives the component and the three views in its parameter
		// order: the image from slot 2, the root from slot 0 and the title from slot 1.
		this( bindingComponent, root_, 0
			, (AppCompatImageView) bindings[2]
			, (QMUIConstraintLayout) bindings[0]
			, (AppCompatTextView) bindings[1]
			);
		this.rootLayout.setTag( null );
		this.titleText.setTag( null );
		root_.setTag( R.id.dataBinding, this );
		synchronized(this) {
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
	public boolean onFieldChange( int localFieldId, Object object, int fieldId ) {
		return false;
	}

	public void setItem(NamedItem item) {
		this.mItem = item;
			synchronized(this) {
				_dirtyFlags |= 0x1L;
			}
			notifyPropertyChanged(41);
			requestRebind();
	}

	@Override
	public void executeBindings() {
		long dirtyFlags;
		synchronized( this ) {
			dirtyFlags = _dirtyFlags;
			_dirtyFlags = 0L;
		}
		NamedItem item = this.mItem;
		String itemDescription = null;
		// Mask 0x3 covers the item bit and the initial bit; a null item sets the title text to
		// null rather than leaving the old text.
		long itemFlags = dirtyFlags & 0x3L;
		if ( itemFlags != 0 && item != null ) {
				itemDescription = item.getDescription();
		}
		if ( itemFlags != 0 ) {
				TextViewBindingAdapter.setText(this.titleText, itemDescription);
		}
	}
}
