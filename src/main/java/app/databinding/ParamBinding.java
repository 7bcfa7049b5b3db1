/*
 * Binds a RegisterItem's label to a single name view. setItemModel registers the model in observer
 * slot 0 and sets bit 0x1. A whole-object change of the model sets the same bit. executeBindings
 * clears the bits under the lock and rewrites the text when bit 0x1 or the constructor's seed bit
 * 0x2 is pending.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

import app.model.RegisterItem;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ParamBinding extends ItemBinding {
  public long dirtyFlags = -1L;


  public ParamBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // A null id table is passed because the two views, the root and the name view, are located by
    // mapBindings from the layout alone.
    this(bindingComponent, root, (Object[]) ViewDataBinding.mapBindings(bindingComponent, root, 2, null));
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
        return dirtyFlags != 0;
    }
  }

  @Override
  public boolean onFieldChange(final int localFieldId, final Object variable, final int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeItemModel((RegisterItem) variable, fieldId);
      default :
        return false;
    }
  }

  /**
   * Only field id 0 marks the label dirty. Other field ids of the model are ignored.
   */
  private boolean onChangeItemModel(RegisterItem ItemModel, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setItemModel(RegisterItem ItemModel) {
    updateRegistration(0, ItemModel);
    this.mItemModel = ItemModel;
    synchronized (this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(13);
    requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    final RegisterItem itemModel = this.mItemModel;
    // Starting at null means a null model clears the name view instead of leaving the previous
    // label in place.
    java.lang.String nameViewGetLabelParamItemModel = null;

    // Mask 0x3 is the model bit 0x1 plus the seed bit 0x2, so the label is refreshed on the first
    // pass and after any model change.
    if ((dirtyFlags & 0x3L) != 0) {
      if (itemModel != null) {
        nameViewGetLabelParamItemModel = itemModel.getLabel();
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      TextViewBindingAdapter.setText(this.nameView, nameViewGetLabelParamItemModel);
    }
  }

  private ParamBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        ,(ConstraintLayout) bindings[0], (AppCompatTextView) bindings[1]);
    this.rootLayout.setTag(null);
    this.nameView.setTag(null);
    root.setTag(R.id.dataBinding, this);
    synchronized (this) {
      // Bit 0x2 makes the first pass set the label even if setItemModel is never called.
      dirtyFlags = 2L;
    }
    requestRebind();
  }
}
