/*
 * Keeps the views of a service address row and the row's ServiceAddrBean. The views are its check
 * box, root layout and description text. The constructor stores the views, while the bean is set
 * through the abstract setServiceAddr and read back with getServiceAddr.
 */
package app.databinding;

import android.view.View;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zenlelia.powerinsight.bean.ServiceAddrBean;

/** Views and address of a service address row (bound by ServiceAddrItemBinding). */
public abstract class ItemServiceAddrBinding extends ViewDataBinding {

  protected ServiceAddrBean mBean;

  public final AppCompatCheckBox addButton;

  public final ConstraintLayout mRootLayout;

  public final AppCompatTextView mDescText;

  public ItemServiceAddrBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatCheckBox addButton,
      ConstraintLayout mRootLayout,
      AppCompatTextView mDescText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addButton = addButton;
    this.mRootLayout = mRootLayout;
    this.mDescText = mDescText;
  }

  /**
   * Returns whatever mBean holds, which is null while nothing has stored a bean.
   */
  public ServiceAddrBean getServiceAddr() {
    return mBean;
  }

  public abstract void setServiceAddr(ServiceAddrBean ServiceAddr);
}
