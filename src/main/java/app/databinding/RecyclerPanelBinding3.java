/*
 * Declares the views of a panel layout, made of a root and a header layout, a back button, title,
 * count and empty texts, a filter text view and a RecyclerView, plus an expanded flag. The
 * constructor only stores the views, and setExpanded is left abstract for a subclass.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlelia.powerinsight.widget.DrawableRightTextView;
import com.zenlelia.powerinsight.widget.MyAlphaImgButton;

public abstract class RecyclerPanelBinding3 extends ViewDataBinding {
   public final MyAlphaImgButton backButton;
   public final ConstraintLayout rootLayout;
   public final RecyclerView recyclerView;
   public final AppCompatTextView titleText;
   public final AppCompatTextView countText;
   public final AppCompatTextView emptyText;
   public final DrawableRightTextView filterText;
   /**
    * A plain boolean that starts false; nothing in this class sets it.
    */
   public boolean expanded;

   public final ConstraintLayout headerLayout;

   /**
    * headerLayout comes third among the views even though it is declared last, so callers must
    * follow the parameter order.
    */
   public RecyclerPanelBinding3(Object bindingComponent, View root, int localFieldCount, MyAlphaImgButton backButton, ConstraintLayout rootLayout, ConstraintLayout headerLayout, RecyclerView recyclerView, AppCompatTextView titleText, AppCompatTextView countText, AppCompatTextView emptyText, DrawableRightTextView filterText) {
      super(bindingComponent, root, localFieldCount);
      this.backButton = backButton;
      this.rootLayout = rootLayout;
      this.recyclerView = recyclerView;
      this.titleText = titleText;
      this.countText = countText;
      this.emptyText = emptyText;
      this.filterText = filterText;
      this.headerLayout = headerLayout;
   }

   /**
    * Abstract; this class itself never reads expanded.
    */
   public abstract void setExpanded(boolean expanded);
}
