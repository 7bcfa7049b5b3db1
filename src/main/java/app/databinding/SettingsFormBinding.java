/*
 * Abstract binding base for a settings form layout. It holds two Barriers, an edit text, a clear
 * icon, a Switch, a RecyclerView, several ConstraintLayouts and a set of text views. The
 * constructor passes its first three arguments to ViewDataBinding and stores the views in public
 * final fields. No binding variable or setter is declared.
 */
package app.databinding;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SettingsFormBinding extends ViewDataBinding {
  public final Barrier barrierBottom;

  public final Barrier barrierTop;

  public final AppCompatImageView clearIcon;

  public final ConstraintLayout headerLayout;

  public final ConstraintLayout layoutLabelText;

  public final ConstraintLayout layoutSubtitleText;

  public final ConstraintLayout layoutTitleText;

  public final ConstraintLayout rootLayout;

  public final RecyclerView listView;

  public final AppCompatTextView tipText;

  /**
   * Many parameters share the AppCompatTextView or ConstraintLayout types, so arguments swapped by
   * mistake still compile. Callers must keep this exact order.
   */
  public SettingsFormBinding(final Object _bindingComponent, final View _root,
      final int _localFieldCount, final Barrier barrierBottom, final Barrier barrierTop,
      final TextView footerText, final TextView labelText, final TextView statusText,
      final TextView subtitleText, final AppCompatEditText inputText,
      final AppCompatImageView clearIcon, final ConstraintLayout headerLayout,
      final ConstraintLayout contentLayout, final ConstraintLayout layoutLabelText,
      final ConstraintLayout layoutSubtitleText, final ConstraintLayout layoutTitleText,
      final ConstraintLayout rootLayout, final RecyclerView listView, final Switch enableSwitch,
      final AppCompatTextView titleText, final AppCompatTextView subtitleText_1,
      final AppCompatTextView tipText, final AppCompatTextView valueText,
      final AppCompatTextView unitText_1, final AppCompatTextView labelText_1,
      final AppCompatTextView statusText_1, final AppCompatTextView unitText,
      final AppCompatTextView footerText_1, final AppCompatTextView actionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inputText = inputText;
    this.contentLayout = contentLayout;
    this.enableSwitch = enableSwitch;
    this.titleText = titleText;
    // The subtitleText, unitText, labelText, statusText and footerText fields take the arguments
    // with the _1 suffix, not the same-named parameters without it.
    this.subtitleText = subtitleText_1;
    this.valueText = valueText;
    this.unitText = unitText_1;
    this.labelText = labelText_1;
    this.statusText = statusText_1;
    this.footerText = footerText_1;
    this.actionText = actionText;
    this.barrierBottom = barrierBottom;
    this.barrierTop = barrierTop;
    this.clearIcon = clearIcon;
    this.headerLayout = headerLayout;
    this.layoutLabelText = layoutLabelText;
    this.layoutSubtitleText = layoutSubtitleText;
    this.layoutTitleText = layoutTitleText;
    this.rootLayout = rootLayout;
    this.listView = listView;
    this.tipText = tipText;
  }

  public final AppCompatEditText inputText;

  public final ConstraintLayout contentLayout;

  public final Switch enableSwitch;

  public final AppCompatTextView titleText;

  public final AppCompatTextView subtitleText;

  public final AppCompatTextView valueText;

  public final AppCompatTextView unitText;

  public final AppCompatTextView labelText;

  public final AppCompatTextView statusText;

  public final AppCompatTextView footerText;

  public final AppCompatTextView actionText;
}
