/*
 * Holds the views of a panel with a header, a close button, a title and an expandable list, and
 * binds no data.
 */
package app.databinding;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zenlelia.powerinsight.widget.MyAlphaImgButton;

public abstract class ExpandableBinding extends ViewDataBinding {
  public final ConstraintLayout headerLayout;

  public final TextView isRoot;

  /**
   * isRoot is a TextView, not a flag, and titleEdit5 is stored as titleText; the parameter order,
   * not the names, decides which view lands in which field.
   */
  public ExpandableBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ExpandableListView listView, MyAlphaImgButton closeButton, ConstraintLayout headerLayout,
      TextView isRoot, AppCompatTextView titleEdit5) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listView = listView;
    this.closeButton = closeButton;
    this.titleText = titleEdit5;
    this.headerLayout = headerLayout;
    this.isRoot = isRoot;
  }

  public final ExpandableListView listView;

  public final MyAlphaImgButton closeButton;

  public final AppCompatTextView titleText;
}
