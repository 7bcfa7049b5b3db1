/*
 * Keeps the views of the NFC inverter parameter detail in final public fields: two QMUI layouts,
 * two RecyclerForScrollView lists and six text views, among them the title, the value and the
 * description. The ParamBean shown is held in the protected mParam. The subclass stores and binds
 * it through the abstract setParam, and getParam returns what was stored.
 */
package app.databinding;

import android.view.View;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.qmuiteam.qmui.layout.QMUIConstraintLayout;
import com.zenlelia.powerinsight.bean.ParamBean;
import com.zenlelia.powerinsight.widget.RecyclerForScrollView;

/** Views and parameter of the NFC inverter parameter detail (bound by ParamDetailBinding). */
public abstract class NfcParentInvBinding extends ViewDataBinding {

  protected ParamBean mParam;

  public final QMUIConstraintLayout firstLayout;

  public final QMUIConstraintLayout resultLayout;

  public final RecyclerForScrollView list1View;

  public final RecyclerForScrollView list2View;

  public final AppCompatTextView firstLabel;

  public final AppCompatTextView secondLabel;

  public final AppCompatTextView descriptionText;

  public final AppCompatTextView thirdLabel;

  public final AppCompatTextView mValueText;

  public final AppCompatTextView titleText;

  public NfcParentInvBinding(Object _bindingComponent, View _root, int _localFieldCount,
      QMUIConstraintLayout firstLayout,
      QMUIConstraintLayout resultLayout,
      RecyclerForScrollView list1View,
      RecyclerForScrollView list2View,
      AppCompatTextView firstLabel,
      AppCompatTextView secondLabel,
      AppCompatTextView descriptionText,
      AppCompatTextView thirdLabel,
      AppCompatTextView mValueText,
      AppCompatTextView titleText) {
    // Each view is assigned once here; the fields are final, so they cannot be swapped after the
    // binding is built.
    super(_bindingComponent, _root, _localFieldCount);
    this.firstLayout = firstLayout;
    this.resultLayout = resultLayout;
    this.list1View = list1View;
    this.list2View = list2View;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.descriptionText = descriptionText;
    this.thirdLabel = thirdLabel;
    this.mValueText = mValueText;
    this.titleText = titleText;
  }

  /**
   * Null while no ParamBean has been stored in mParam.
   */
  public ParamBean getParam() {
    return mParam;
  }

  public abstract void setParam(ParamBean param);
}
