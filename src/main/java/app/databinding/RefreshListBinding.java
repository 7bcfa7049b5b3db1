/*
 * Abstract data-binding class for a refreshable, searchable list screen: a back button, a
 * SmartRefreshLayout, an EmptyRecyclerView with its empty-state text, a count text, a search input
 * and two constraint layouts. It declares no layout variables or setters, so after the constructor
 * stores each view in a final field the class only gives typed access to those views.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zenlelia.powerinsight.widget.EmptyRecyclerView;
import com.zenlelia.powerinsight.widget.MyAlphaImgButton;

public abstract class RefreshListBinding extends ViewDataBinding {
  public final MyAlphaImgButton backButton;

  public final ConstraintLayout contentLayout;

  public final EmptyRecyclerView emptyRecyclerView;

  public final SmartRefreshLayout refreshLayout;

  public final AppCompatTextView emptyTextView;

  public final TextView countView;

  public final AppCompatEditText searchInput;

  public final ConstraintLayout constraintLayout;

  /**
   * contentLayout and constraintLayout share a type, so a subclass passing views by position must
   * keep them in this order.
   */
  public RefreshListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MyAlphaImgButton backButton, ConstraintLayout contentLayout, ConstraintLayout constraintLayout,
      EmptyRecyclerView emptyRecyclerView, SmartRefreshLayout refreshLayout,
      AppCompatTextView emptyTextView, TextView countView, AppCompatEditText searchInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.contentLayout = contentLayout;
    this.emptyRecyclerView = emptyRecyclerView;
    this.refreshLayout = refreshLayout;
    this.emptyTextView = emptyTextView;
    this.countView = countView;
    this.searchInput = searchInput;
    this.constraintLayout = constraintLayout;
  }
}
