/*
 * Abstract binding base for a plan screen layout that exposes its views as public final fields.
 * These are a root layout and content Group, two QMUIConstraintLayout headers, a
 * SelfUsePlanLayout, two RecyclerViews and a RecyclerForScrollView, an image view and ten text
 * views. A concrete subclass passes the views through the constructor and implements setPlanState
 * to accept a RegisterItem.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.layout.QMUIConstraintLayout;
import com.zenlelia.powerinsight.widget.RecyclerForScrollView;
import com.zenlelia.powerinsight.widget.SelfUsePlanLayout;

import app.model.RegisterItem;

public abstract class SelfUsePlanBinding extends ViewDataBinding {
  public final QMUIConstraintLayout headerLayout2;

  public final AppCompatTextView labelText;

  public final TextView hintText;

  public final TextView tipText;

  public final AppCompatTextView nameText;

  public final AppCompatTextView valueText;

  public final AppCompatTextView unitText;

  /**
   * headerLayout and headerLayout2 share a type, as do planList and itemList and most of the text
   * views, so arguments given out of order still compile. Keep this exact parameter order when
   * calling.
   */
  public SelfUsePlanBinding(final Object _bindingComponent, final View _root,
      final int _localFieldCount, final ConstraintLayout rootLayout, final Group contentGroup,
      final AppCompatImageView iconView, final QMUIConstraintLayout headerLayout,
      final QMUIConstraintLayout headerLayout2, final SelfUsePlanLayout planLayout,
      final RecyclerView planList, final RecyclerView itemList,
      final RecyclerForScrollView historyList, final AppCompatTextView labelText,
      final TextView hintText, final TextView tipText, final TextView emptyText,
      final AppCompatTextView nameText, final AppCompatTextView titleText,
      final AppCompatTextView subtitleText, final AppCompatTextView valueText,
      final AppCompatTextView footerText, final AppCompatTextView unitText) {
    // The assignments run in a different order from the parameters. Each final field must be set
    // exactly once here, or the class will not compile.
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.contentGroup = contentGroup;
    this.iconView = iconView;
    this.headerLayout = headerLayout;
    this.planLayout = planLayout;
    this.planList = planList;
    this.itemList = itemList;
    this.historyList = historyList;
    this.emptyText = emptyText;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.footerText = footerText;
    this.headerLayout2 = headerLayout2;
    this.labelText = labelText;
    this.hintText = hintText;
    this.tipText = tipText;
    this.nameText = nameText;
    this.valueText = valueText;
    this.unitText = unitText;
  }

  /**
   * Abstract here; how the RegisterItem reaches the views is left to the implementing subclass.
   */
  public abstract void setPlanState(RegisterItem planState);

  public final ConstraintLayout rootLayout;

  public final Group contentGroup;

  public final AppCompatImageView iconView;

  public final QMUIConstraintLayout headerLayout;

  public final SelfUsePlanLayout planLayout;

  public final RecyclerView planList;

  public final RecyclerView itemList;

  public final RecyclerForScrollView historyList;

  public final TextView emptyText;

  public final AppCompatTextView titleText;

  public final AppCompatTextView subtitleText;

  public final AppCompatTextView footerText;
}
