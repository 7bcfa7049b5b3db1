/*
 * Binds a TcpRodParamListItem to an editable TCP parameter row: the name text, the unit text, the
 * visibility of both, and the input's hint and current value. setItem registers the item as
 * observable field 0, and each rebind registers the item's TcpParamBean as field 1, so a
 * whole-object change to either sets bit 0x1 or 0x2. executeBindings snapshots and clears the
 * flags, derives each value once and writes all views together.
 */
package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.qmuiteam.qmui.layout.QMUIConstraintLayout;
import com.zenlelia.powerinsight.R;
import com.zenlelia.powerinsight.bean.TcpParamBean;
import com.zenlelia.powerinsight.bean.TcpRodParamListItem;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.ui.ChartBinder;
import app.ui.StringResolver;

public class TcpParamEditItemBinding extends TcpRodParamItemBinding {

  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // The image and content layout lack binding tags and are found by id into slots 5 and 6; the
    // other five slots come from tagged views.
    sViewsWithIds.put(R.id.image_view,5);
    sViewsWithIds.put(R.id.content_layout,6);
  }

  public long mDirtyFlags = -1;


  public TcpParamEditItemBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sViewsWithIds));
  }

  private TcpParamEditItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 2, (AppCompatImageView) bindings[5], (ConstraintLayout) bindings[6], (QMUIConstraintLayout) bindings[0], (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[1], (AppCompatTextView) bindings[3], (AppCompatEditText) bindings[2]);
    this.rootLayout.setTag( null);
    this.nameView.setTag( null);
    this.valueView.setTag( null);
    this.unitView.setTag( null);
    this.inputEdit.setTag( null);
    root.setTag( androidx.databinding.library.R.id.dataBinding, this);
    synchronized(this) {
      // Bit 0x4 is the invalidate-all bit; together with 0x1 and 0x2 it forms the mask 0x7 used
      // throughout executeBindings.
      this.mDirtyFlags = 0x4L;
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
    TcpRodParamListItem item = this.item;
    int nameVisibility = 0;
    int unitVisibility = 0;
    TcpParamBean param = null;
    String name = null;
    String unit = null;
    boolean dspNameEmpty = false;
    boolean nameEmpty = false;
    boolean unitEmpty = false;
    String hint = null;
    byte[] newValue = null;
    String dspName = null;
    if ((dirtyFlags & 0x7L) != 0L) {

        if (item != null) {
          // read item.newValue
          newValue = item.getNewValue();
          // read item.param
          param = item.getParam();
        }
      // Re-registers field 1 to the item's current parameter on each pass; when the item or its
      // parameter is null, field 1 is unobserved and every parameter value stays null.
      updateRegistration(1, param);


        // The hint is the parameter's new value as returned by getValueNew for the root's context;
        // a null parameter leaves the hint, both names and the unit null.
        if (param != null) {
          // read item.param.valueNew
          hint = param.getValueNew(mRoot.getContext());
          // read item.param.dspname
          dspName = param.getDspname();
          // read item.param.name
          name = param.getName();
          // read item.param.unitresname
          unit = param.getUnitresname();
        }

      dspNameEmpty = TextUtils.isEmpty(dspName);
      nameEmpty = TextUtils.isEmpty(name);
      unitEmpty = TextUtils.isEmpty(unit);
      // Three bit pairs record emptiness: 0x8/0x10 for the display name, 0x20/0x40 for the name
      // and 0x80/0x100 for the unit; only 0x20 is read later.
      if ((dirtyFlags & 0x7L) != 0) {
        if (dspNameEmpty) {
            dirtyFlags |= 0x10L;
        }
        else {
            dirtyFlags |= 0x8L;
        }
      }
      if ((dirtyFlags & 0x7L) != 0) {
        if (nameEmpty) {
            dirtyFlags |= 0x40L;
        }
        else {
            dirtyFlags |= 0x20L;
        }
      }
      if ((dirtyFlags & 0x7L) != 0) {
        if (unitEmpty) {
            dirtyFlags |= 0x100L;
        }
        else {
            dirtyFlags |= 0x80L;
        }
      }
      // nameView's visibility follows the display name, while the text in valueView comes from
      // name, so the two can disagree.
      if (dspNameEmpty) {
          nameVisibility = android.view.View.GONE;
      }
      else {
          nameVisibility = android.view.View.VISIBLE;
      }
      if (unitEmpty) {
        unitVisibility = android.view.View.GONE;
      }
      else {
        unitVisibility = android.view.View.VISIBLE;
      }
    }
    String valueString =null;
    // Bit 0x20 is set only when name is non-empty, so the resource lookup never runs for an empty
    // name.
    long dirtyFlagsA = dirtyFlags & 0x20L;
    if (dirtyFlagsA !=0L) {

      valueString = StringResolver.getResourceString(mRoot.getContext(),name);
    }
    String textString = null;
    long dirtyFlagsB = dirtyFlags & 0x7L;
    if (dirtyFlagsB !=0L) {

      // Example: a name of "" sets 0x40, skips the lookup and writes "" to valueView; a non-empty
      // name writes whatever StringResolver returns for it.
      textString = nameEmpty ? "" : valueString;
    }

    if (dirtyFlagsB != 0L) {
      this.nameView.setVisibility(nameVisibility);
      TextViewBindingAdapter.setText(this.valueView, textString);
      TextViewBindingAdapter.setText(this.unitView, unit);
      this.unitView.setVisibility(unitVisibility);
      this.inputEdit.setHint(hint);
      // ChartBinder receives the raw byte value and the parameter together; both are null when the
      // item is null.
      ChartBinder.setTextFromBean(this.inputEdit, newValue, param);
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
    switch (localFieldId) {
      case 0:
        return (boolean) onChangeItem((TcpRodParamListItem) object, fieldId);
      case 1:
        return (boolean) onChangeItemParam((TcpParamBean) object, fieldId);
      default:
        break;
    }
    return false;
  }

  private boolean onChangeItem(TcpRodParamListItem item, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          this.mDirtyFlags |= 0x1L;
        }
        return true;
      }
      default: {
        break;
      }
    }
    return false;
  }

  /**
   * Only field id 0 on the parameter sets bit 0x2; any other field id is ignored.
   */
  private boolean onChangeItemParam(TcpParamBean param, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          this.mDirtyFlags |= 0x2L;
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
  public void setItem(TcpRodParamListItem item) {
    this.updateRegistration(0, item);
    this.item = item;
    synchronized(this) {
      this.mDirtyFlags |= 0x1L;
    }
    this.notifyPropertyChanged(41);
    super.requestRebind();
  }
}
