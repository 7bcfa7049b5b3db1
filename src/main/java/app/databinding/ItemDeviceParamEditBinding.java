/*
 * Binds a DeviceParamListItem to an editable parameter row: the name text, the unit text and its
 * visibility, and the edit field's hint and value. setItem registers the item as observable field
 * 0, and executeBindings registers the item's RegisterItem as field 1. A change in either sets bit
 * 0x1 or 0x2 and requests a rebind. executeBindings snapshots and clears the flags, derives each
 * value once and writes all bound views together when any of 0x1, 0x2 or 0x4 is set.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.zenlelia.powerinsight.bean.DeviceParamListItem;
import android.text.TextUtils;
import android.util.SparseIntArray;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.library.R;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.model.RegisterItem;
import app.ui.ChartBinder;
import strings.StringDecoder;
import text.TextBuilderHelper;

public class ItemDeviceParamEditBinding extends ViewDataBinding {

  public DeviceParamListItem mItem;

  public final AppCompatImageView iconView;

  public final ConstraintLayout contentLayout;

  public final ExpandableTextView expandableText;

  public final AppCompatTextView nameText;

  public final AppCompatTextView valueText;

  public final AppCompatEditText editText;

  public final Barrier barrier;

  public final Barrier barrier2;

  public final TextView guideline;

  public ItemDeviceParamEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrier, Barrier barrier2, TextView guideline, AppCompatImageView iconView,
      ConstraintLayout contentLayout, ExpandableTextView expandableText,
      AppCompatTextView nameText, AppCompatTextView valueText,
      AppCompatEditText editText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.contentLayout = contentLayout;
    this.expandableText = expandableText;
    this.nameText = nameText;
    this.valueText = valueText;
    this.editText = editText;
    this.barrier = barrier;
    this.barrier2 = barrier2;
    this.guideline = guideline;
  }


	/**
	 * Five views without binding tags are found by id into slots 4 to 8; slots 0 to 3 come from
	 * the tagged root, name, edit and value views.
	 */
	public static final SparseIntArray sViewsWithIds = new SparseIntArray();

	static {
		sViewsWithIds.put( 2131296601, 4 );
		sViewsWithIds.put( 2131296357, 5 );
		sViewsWithIds.put( 2131296354, 6 );
		sViewsWithIds.put( 2131297094, 7 );
		sViewsWithIds.put( 2131296456, 8 );
	}

	public long _dirtyFlags = -1L;

	public ItemDeviceParamEditBinding( DataBindingComponent bindingComponent, View root_ ) {
		this( bindingComponent, root_, ViewDataBinding.mapBindings( bindingComponent, root_, 9, sViewsWithIds ) );
	}
	private ItemDeviceParamEditBinding( DataBindingComponent bindingComponent, View root_, Object[] bindings ) {
		this( bindingComponent, root_, 2
			, (Barrier) bindings[6]
			, (Barrier) bindings[5]
			, (TextView) bindings[8]
			, (AppCompatImageView) bindings[4]
			, (ConstraintLayout) bindings[0]
			, (ExpandableTextView) bindings[7]
			, (AppCompatTextView) bindings[1]
			, (AppCompatTextView) bindings[3]
			, (AppCompatEditText) bindings[2]
			);
		this.contentLayout.setTag( null );
		this.nameText.setTag( null );
		this.valueText.setTag( null );
		this.editText.setTag( null );
		root_.setTag( R.id.dataBinding, this );
		synchronized(this) {
				// Bit 0x4 is the invalidate-all bit, set once here; it makes the first
				// executeBindings write every view even if setItem has not been called yet.
				_dirtyFlags = 4L;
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
		boolean changed = false;
		// Only field id 0 from either observed object marks the row dirty; any other field id
		// returns false and causes no rebind.
		if (localFieldId != 0) {
			if (localFieldId != 1) {
				return false;
			}
			RegisterItem param = (RegisterItem) object;
			if (fieldId == 0) {
				synchronized(this) {
					_dirtyFlags |= 0x2L;
					changed = true;
				}
			}
			return changed;
		}
		DeviceParamListItem item = (DeviceParamListItem) object;
		if (fieldId == 0) {
			synchronized(this) {
				_dirtyFlags |= 0x1L;
				changed = true;
			}
		}
		return changed;
	}

	public void setItem(DeviceParamListItem item) {
		// Registering before storing moves the listener from the previous item to this one, so a
		// later change in the old item cannot dirty this row.
		updateRegistration(0, item);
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
		DeviceParamListItem item = this.mItem;
		long itemFlags = dirtyFlags & 0x7L;
		int hintMissing = 0;
		String itemName;
		short[] newValue;
		RegisterItem param;
		boolean nameEmpty;
		String editTextHint;
		int unitVisibility;
		String unitDisplay;
		if ( itemFlags != 0 ) {
				if (item != null) {
					itemName = item.getName();
					newValue = item.getNewValue();
					param = item.getParam();
				} else {
					param = null;
					itemName = null;
					newValue = null;
				}
				// Re-pointing field 1 on each rebind keeps the observed parameter in step with the
				// item's current one; a null item or parameter leaves field 1 unobserved.
				updateRegistration(1, param);
				nameEmpty = TextUtils.isEmpty(itemName);
			if ( itemFlags != 0 ) {
				if (nameEmpty) {
						// Bits 0x80 and 0x100 record whether the name was present or empty; only
						// 0x100 is read later, to decide whether the parameter label is needed.
						dirtyFlags |= 0x100L;
				}
				else {
						dirtyFlags |= 0x80L;
				}
			}
				String paramUnit;
				if (param != null) {
					paramUnit = param.getUnit();
					editTextHint = param.getHint();
				} else {
					paramUnit = null;
					editTextHint = null;
				}
				// unitEmpty is taken from the raw unit before any prefix is added, so the
				// visibility depends on the unit alone.
				boolean unitEmpty = TextUtils.isEmpty(paramUnit);
				String unitPrefix = StringDecoder.decode(new byte[]{-58}, new byte[]{-18, 10}) + paramUnit;
				if (editTextHint == null) {
					hintMissing = 1;
				} else {
					hintMissing = 0;
				}
			if ((dirtyFlags & 0x7L) != 0) {
				// Bits 0x20/0x40 and 0x8/0x10 record whether the unit is empty and whether the
				// hint is missing; this method does not read them again.
				dirtyFlags |= unitEmpty ? 0x40L : 0x20L;
			}
			if ((dirtyFlags & 0x7L) != 0) {
				dirtyFlags |= hintMissing != 0 ? 0x10L : 0x8L;
			}
				// The unit line is hidden when the parameter has no unit
				unitVisibility = unitEmpty ? View.GONE : View.VISIBLE;
				StringBuilder builder = new StringBuilder().append(unitPrefix);
				unitDisplay = TextBuilderHelper.build(new byte[]{53}, new byte[]{28, 125}, builder);
		} else {
			param = null;
			unitDisplay = null;
			itemName = null;
			newValue = null;
			editTextHint = null;
			unitVisibility = 0;
			nameEmpty = false;
		}
		long bindFlags = 0x7L & dirtyFlags;
		if ( bindFlags != 0 ) {
			if (hintMissing != 0) {
				// A null hint is replaced by a fixed decoded string, and only on a rebind pass; a
				// non-null hint from the parameter is used as it is.
				editTextHint = StringDecoder.decode(new byte[]{-75, 0}, new byte[]{-104, 45});
			}
		} else {
			editTextHint = null;
		}
		// Example: an item name of "" with a parameter labelled "Speed" sets bit 0x100, so
		// paramLabel becomes "Speed" and nameText shows it. A non-empty name sets 0x80 instead,
		// and the label is never read.
		String paramLabel = (dirtyFlags & 0x100L) != 0 && param != null ? param.getLabel() : null;
		// Falls back to the parameter label when the item has no name
		if ( bindFlags != 0 ) {
			if (nameEmpty) {
				itemName = paramLabel;
			}
		} else {
			itemName = null;
		}
		// All five writes happen together, so a change to either the item or its parameter
		// refreshes the whole row; ChartBinder receives the new value together with the parameter.
		if ( bindFlags != 0 ) {
					TextViewBindingAdapter.setText(this.nameText, itemName);
					TextViewBindingAdapter.setText(this.valueText, unitDisplay);
					this.valueText.setVisibility(unitVisibility);
					this.editText.setHint(editTextHint);
					ChartBinder.setEditTextValue(this.editText, newValue, param);
		}
	}
}
