package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

import app.model.RegisterItem;
import app.binding.TextBindingAdapter;

public class ParamBinding extends ItemBinding {
  public long dirtyFlags = -1L;

  public ParamBinding(androidx.databinding.e_2 bindingComponent, View root) {
    this(bindingComponent, root, (Object[]) ViewDataBinding.ˊ(bindingComponent, root, 2, null));
  }

  @Override
  public boolean ˆ() {
    synchronized (this) {
        return dirtyFlags != 0;
    }
  }

  @Override
  public boolean ˋ(final int localFieldId, final Object variable, final int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeItemModel((RegisterItem) variable, fieldId);
      default :
        return false;
    }
  }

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
    ٴ(0, ItemModel);
    this.itemModel = ItemModel;
    synchronized (this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(13);
    ˑ();
  }

  @Override
  public void ʻ() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    final RegisterItem itemModel = this.itemModel;
    java.lang.String nameViewGetLabelParamItemModel = null;

    if ((dirtyFlags & 0x3L) != 0) {
      if (itemModel != null) {
        nameViewGetLabelParamItemModel = itemModel.getLabel();
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      TextBindingAdapter.setText(this.nameView, nameViewGetLabelParamItemModel);
    }
  }

  private ParamBinding(androidx.databinding.e_2 bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        ,(ConstraintLayout) bindings[0], (AppCompatTextView) bindings[1]);
    this.rootLayout.setTag(null);
    this.nameView.setTag(null);
    root.setTag(R.id.dataBinding, this);
    synchronized (this) {
      dirtyFlags = 2L;
    }
    ˑ();
  }
}
