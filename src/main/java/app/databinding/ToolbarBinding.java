/*
 * Holds a toolbar's close button, a button container and a title text, and binds no data.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zenlelia.powerinsight.widget.MyAlphaImgButton;

public abstract class ToolbarBinding extends ViewDataBinding {
  public final ConstraintLayout c2;

  /**
   * buttonContainer is stored as container, so code that looks for it must use that field name.
   */
  public ToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MyAlphaImgButton closeButton, LinearLayoutCompat buttonContainer, ConstraintLayout c2,
      AppCompatTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.container = buttonContainer;
    this.titleText = titleText;
    this.c2 = c2;
  }

  public final MyAlphaImgButton closeButton;

  public final LinearLayoutCompat container;

  public final AppCompatTextView titleText;
}
