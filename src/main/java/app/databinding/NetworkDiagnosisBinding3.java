/*
 * Binds three ChildDiagnosis objects to one diagnosis row, each writing its diagnosis value into
 * its own text view, and fills statusView with a fixed message built from two string resources.
 * Each setter registers its object as an observable field, sets that object's bit and requests a
 * rebind, and onFieldChange turns changes inside the objects into further bits. executeBindings
 * snapshots and clears the flags and updates only the views whose mask matches, so a change to one
 * object leaves the other two views untouched.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.qmuiteam.qmui.layout.QMUIConstraintLayout;
import com.zenlelia.powerinsight.R;
import com.zenlelia.powerinsight.bean.NetworkDiagnosisBean;
import com.zenlelia.powerinsight.widget.MultiLineLeftTextView;

import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Network diagnosis item binding
 */
public class NetworkDiagnosisBinding3 extends NetworkDiagnosisItemBinding3 {

	public static final SparseIntArray sViewsWithIds = new SparseIntArray();

	static {
		// The views for these two ids have no binding tags and are found by id into slots 5 and 6;
		// slots 0 to 4 come from tagged views.
		sViewsWithIds.put(R.id.right_layout,5);
		sViewsWithIds.put(R.id.left_layout,6);
	}

	/**
	 * Bit layout: 0x1, 0x2 and 0x4 mark the third, second and first object as replaced or changed
	 * as a whole. 0x8, 0x10 and 0x20 mark field id 26 changed in those same three objects. 0x40 is
	 * the invalidate-all bit.
	 */
	public long mDirtyFlags = -1;


	public NetworkDiagnosisBinding3(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sViewsWithIds));
	}

	private NetworkDiagnosisBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 3, (QMUIConstraintLayout) bindings[0], (AppCompatTextView) bindings[6], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[5], (AppCompatTextView) bindings[1], (MultiLineLeftTextView) bindings[4], (AppCompatTextView) bindings[3]);
		this.rootLayout.setTag( null);
		this.labelView.setTag( null);
		this.valueView.setTag( null);
		this.descView.setTag( null);
		this.statusView.setTag( null);
		root.setTag( androidx.databinding.library.R.id.dataBinding, this);
		synchronized(this) {
			// Setting only 0x40 makes the first pass write all four views, and the statusView
			// message is built on that pass alone.
			this.mDirtyFlags = 0x40L;
		}
		this.requestRebind();
	}

	@Override
	public void executeBindings() {
		long dirtyFlags = 0;
		synchronized(this) {
			dirtyFlags = this.mDirtyFlags;
			this.mDirtyFlags = 0;
		}
		NetworkDiagnosisBean.ChildDiagnosis thirdDiagnosis = this.thirdDiagnosis;
		NetworkDiagnosisBean.ChildDiagnosis secondDiagnosis = this.secondDiagnosis;
		NetworkDiagnosisBean.ChildDiagnosis firstDiagnosis = this.firstDiagnosis;
		StringBuilder stringBuilder = null;

		String valueString1 = null;
		String valueString2 = null;
		String valueString3 = null;
		// Mask 0x49 combines the third object's two bits with the invalidate-all bit; masks 0x52
		// and 0x64 do the same for the second and first objects.
		if ((dirtyFlags & 0x49L) != 0L) {
      
        if (thirdDiagnosis != null) {
          // read thirdDiagnosis.diagnosisValue
          valueString3 = thirdDiagnosis.getDiagnosisValue();
        }
    }

		if ((dirtyFlags & 0x52L) != 0L) {
      
        if (secondDiagnosis != null) {
          // read secondDiagnosis.diagnosisValue
          valueString1 = secondDiagnosis.getDiagnosisValue();
        }
    }

		if ((dirtyFlags & 0x64L) != 0L) {
      
        if (firstDiagnosis != null) {
          // read firstDiagnosis.diagnosisValue
          valueString2 = firstDiagnosis.getDiagnosisValue();
        }
    }

		// Example: setSecondDiagnosis sets 0x2, which matches 0x52 but neither 0x64 nor 0x49, so
		// only labelView is rewritten; a null object writes null text.
		if ((dirtyFlags & 0x52L) != 0L) {
      TextViewBindingAdapter.setText(this.labelView, valueString1);
    }

		if ((dirtyFlags & 0x64L) != 0L) {
      TextViewBindingAdapter.setText(this.valueView, valueString2);
    }

		if ((dirtyFlags & 0x49L) != 0L) {
      TextViewBindingAdapter.setText(this.descView, valueString3);
    }

		// The status message depends only on resources, not on the diagnosis objects, so it is
		// rebuilt only when bit 0x40 is set and otherwise left as written.
		if ((dirtyFlags & 0x40L) != 0L) {

      {
        // read statusView.getResources().getString(R.string.title_protect_threshold)
        String prefix = statusView.getResources().getString(R.string.title_protect_threshold);
        // read statusView.getResources().getString(R.string.string_reference)
        String newLine = statusView.getResources().getString(R.string.string_reference);
        stringBuilder = new StringBuilder(prefix);
        stringBuilder.append(newLine);
      }
        String message = stringBuilder.toString();
      TextViewBindingAdapter.setText(this.statusView, message);
    }
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if (this.mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// Observable field ids follow the setters' registrations: 0 is the third object, 1 the
		// second and 2 the first.
		switch (localFieldId) {
			case 0:
				return (boolean) onChangeThirdDiagnosis((NetworkDiagnosisBean.ChildDiagnosis) object, fieldId);
			case 1:
				return (boolean) onChangeSecondDiagnosis((NetworkDiagnosisBean.ChildDiagnosis) object, fieldId);
			case 2:
				return (boolean) onChangeFirstDiagnosis((NetworkDiagnosisBean.ChildDiagnosis) object, fieldId);
			default:
				break;
		}
		return false;
	}

	/**
	 * Field ids 0 and 26 both return true and set different bits, yet both bits fall under mask
	 * 0x49, so either one rewrites descView; any other field id is ignored.
	 */
	private boolean onChangeThirdDiagnosis(NetworkDiagnosisBean.ChildDiagnosis thirdDiagnosis, int fieldId) {
		switch (fieldId) {
			case 0: {
				synchronized(this) {
					this.mDirtyFlags |= 0x1L;
				}
				return true;
			}
			case 26: {
				synchronized(this) {
					this.mDirtyFlags |= 0x8L;
				}
				return true;
			}
			default: {
				break;
			}
		}
		return false;
	}

	private boolean onChangeSecondDiagnosis(NetworkDiagnosisBean.ChildDiagnosis secondDiagnosis, int fieldId) {
		switch (fieldId) {
			case 0: {
				synchronized(this) {
					this.mDirtyFlags |= 0x2L;
				}
				return true;
			}
			case 26: {
				synchronized(this) {
					this.mDirtyFlags |= 0x10L;
				}
				return true;
			}
			default: {
				break;
			}
		}
		return false;
	}

	private boolean onChangeFirstDiagnosis(NetworkDiagnosisBean.ChildDiagnosis firstDiagnosis, int fieldId) {
		switch (fieldId) {
			case 0: {
				synchronized(this) {
					this.mDirtyFlags |= 0x4L;
				}
				return true;
			}
			case 26: {
				synchronized(this) {
					this.mDirtyFlags |= 0x20L;
				}
				return true;
			}
			default: {
				break;
			}
		}
		return false;
	}

	@Override
	public void setFirstDiagnosis(NetworkDiagnosisBean.ChildDiagnosis firstDiagnosis) {
		// Registering first moves the listener from any earlier object to this one, so
		// onChangeFirstDiagnosis sees only changes from the current object.
		this.updateRegistration(2, firstDiagnosis);
		this.firstDiagnosis = firstDiagnosis;
		synchronized(this) {
			this.mDirtyFlags |= 0x4L;
		}
		this.notifyPropertyChanged(13);
		super.requestRebind();
	}

	@Override
	public void setSecondDiagnosis(NetworkDiagnosisBean.ChildDiagnosis secondDiagnosis) {
		this.updateRegistration(1, secondDiagnosis);
		this.secondDiagnosis = secondDiagnosis;
		synchronized(this) {
			this.mDirtyFlags |= 0x2L;
		}
		this.notifyPropertyChanged(15);
		super.requestRebind();
	}

	@Override
	public void setThirdDiagnosis(NetworkDiagnosisBean.ChildDiagnosis thirdDiagnosis) {
		this.updateRegistration(0, thirdDiagnosis);
		this.thirdDiagnosis = thirdDiagnosis;
		synchronized(this) {
			this.mDirtyFlags |= 0x1L;
		}
		this.notifyPropertyChanged(16);
		super.requestRebind();
	}
}
