/*
 * Keeps the views of the file manager screen in final public fields: the expandable file list, the
 * title bar with its back and edit buttons and title text, the delete button and the empty-list
 * text. The constructor passes the binding component, root view and local field count to
 * ViewDataBinding, then stores each view it is given; no variables or logic are added here.
 */
package app.databinding;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.qmuiteam.qmui.layout.QMUIButton;
import com.zenlelia.powerinsight.widget.MyAlphaImgButton;

/** Views of the file manager screen (bound by ListPanelBinding). */
public abstract class FileManageBinding extends ViewDataBinding {

  public final ExpandableListView fileList;

  public final MyAlphaImgButton backButton;

  public final ConstraintLayout titleLayout;

  public final QMUIButton deleteButton;

  public final TextView emptyText;

  public final AppCompatTextView editButton;

  public final AppCompatTextView titleText;

  public FileManageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ExpandableListView fileList,
      MyAlphaImgButton backButton,
      ConstraintLayout titleLayout,
      QMUIButton deleteButton,
      TextView emptyText,
      AppCompatTextView editButton,
      AppCompatTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fileList = fileList;
    this.backButton = backButton;
    this.titleLayout = titleLayout;
    this.deleteButton = deleteButton;
    this.emptyText = emptyText;
    this.editButton = editButton;
    this.titleText = titleText;
  }
}
