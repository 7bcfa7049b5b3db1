/*
 * Holds direct references to the views of a chart screen: a bar chart with left and right buttons,
 * a list, a spinner, several text views, a loading view and two extra layouts. A subclass finds
 * the views and hands them to the constructor, which keeps each one in a final field so callers
 * can reach the views without searching the tree.
 */
package app.databinding;

import android.view.View;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.BarChart;
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.zenlelia.powerinsight.widget.MyAlphaImgButton;
import com.zenlelia.powerinsight.widget.OWLoadingView;

public abstract class ChartFragmentBinding extends ViewDataBinding {

  @NonNull
  public final com.github.mikephil.charting.charts.BarChart barChart;

  @NonNull
  public final androidx.constraintlayout.widget.Group chartGroup;

  @NonNull
  public final MyAlphaImgButton leftButton;

  @NonNull
  public final MyAlphaImgButton rightButton;

  @NonNull
  public final OWLoadingView loadingView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Spinner spinner;

  @NonNull
  public final QMUIAlphaTextView timeText;

  @NonNull
  public final QMUIAlphaTextView chooseText;

  @NonNull
  public final QMUIAlphaTextView button;

  @NonNull
  public final AppCompatTextView title;

  public final ConstraintLayout emptyLayout;

  public final ConstraintLayout inputLayout;

  /**
   * The parameter order differs from the field order: emptyLayout and inputLayout come right after
   * rightButton. A subclass must pass the views in exactly this sequence, or views end up in the
   * wrong fields.
   */
  public ChartFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BarChart barChart, Group chartGroup, MyAlphaImgButton leftButton,
      MyAlphaImgButton rightButton, ConstraintLayout emptyLayout, ConstraintLayout inputLayout,
      OWLoadingView loadingView, RecyclerView recyclerView, Spinner spinner,
      QMUIAlphaTextView timeText, QMUIAlphaTextView chooseText, QMUIAlphaTextView button,
      AppCompatTextView title) {
    // Hands the root view and the count of observable local fields to ViewDataBinding, which
    // tracks them for later rebinds.
    super(_bindingComponent, _root, _localFieldCount);
    this.barChart = barChart;
    this.chartGroup = chartGroup;
    this.leftButton = leftButton;
    this.rightButton = rightButton;
    this.loadingView = loadingView;
    this.recyclerView = recyclerView;
    this.spinner = spinner;
    this.timeText = timeText;
    this.chooseText = chooseText;
    this.button = button;
    this.title = title;
    this.emptyLayout = emptyLayout;
    this.inputLayout = inputLayout;
  }
}
