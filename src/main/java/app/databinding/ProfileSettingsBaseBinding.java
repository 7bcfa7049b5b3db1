/*
 * Keeps the views of the service address settings screen in final public fields: the title bar
 * with its back button and title text, a content layout, a RecyclerView with its label, a Switch
 * with its label, three further text labels and the save button. The constructor passes the
 * binding component, root view and local field count on to ViewDataBinding and assigns each view
 * once. The class declares no variables or setters.
 */
package app.databinding;

import android.view.View;
import android.widget.Switch;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlelia.powerinsight.widget.MyAlphaImgButton;
import com.zenlelia.powerinsight.widget.MyRoundButton;

/** Views of the service address settings screen (bound by ProfileSettingsBinding). */
public abstract class ProfileSettingsBaseBinding extends ViewDataBinding {

  public final MyRoundButton btnSave;

  public final MyAlphaImgButton btnBack;

  public final ConstraintLayout contentLayout;

  public final ConstraintLayout titleLayout;

  public final RecyclerView recyclerView;

  public final AppCompatTextView listLabel;

  /**
   * Typed as android.widget.Switch, so code that reaches it works with the Switch API.
   */
  public final Switch checkBox;

  public final AppCompatTextView firstLabel;

  public final AppCompatTextView secondLabel;

  public final AppCompatTextView thirdLabel;

  public final AppCompatTextView switchLabel;

  public final AppCompatTextView titleText;

  public ProfileSettingsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MyRoundButton btnSave,
      MyAlphaImgButton btnBack,
      ConstraintLayout contentLayout,
      ConstraintLayout titleLayout,
      RecyclerView recyclerView,
      AppCompatTextView listLabel,
      Switch checkBox,
      AppCompatTextView firstLabel,
      AppCompatTextView secondLabel,
      AppCompatTextView thirdLabel,
      AppCompatTextView switchLabel,
      AppCompatTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSave = btnSave;
    this.btnBack = btnBack;
    this.contentLayout = contentLayout;
    this.titleLayout = titleLayout;
    this.recyclerView = recyclerView;
    this.listLabel = listLabel;
    this.checkBox = checkBox;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.thirdLabel = thirdLabel;
    this.switchLabel = switchLabel;
    this.titleText = titleText;
  }
}
