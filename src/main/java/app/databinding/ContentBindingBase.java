/*
 * Holds typed references to the views of a list screen: back button, title, recycler list, content
 * and root layouts, plus scan and status areas. Subclasses reach these views through the fields
 * instead of looking them up. The constructor passes the component, root and observed-field count
 * to ViewDataBinding. It then stores each view argument in its matching final field. Nothing here
 * binds data or observes changes.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.qmuiteam.qmui.layout.QMUIConstraintLayout;
import com.zenlelia.powerinsight.widget.EmptyRecyclerView;
import com.zenlelia.powerinsight.widget.MyAlphaImgButton;

public abstract class ContentBindingBase extends ViewDataBinding {
    @NonNull
    public final MyAlphaImgButton backButton;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final QMUIConstraintLayout rootLayout;

    @NonNull
    public final EmptyRecyclerView listView;

    @NonNull
    public final AppCompatTextView titleText;

    public final ConstraintLayout contentScanLayout;

    public final ConstraintLayout contentStatusLayout;

    public final AppCompatTextView scanCountText;

    public final AppCompatTextView contentScanCountText;

    public final AppCompatTextView scanSettingsText;

    /**
     * Parameter names differ from field names (goBackButton becomes backButton, baseRecycler
     * becomes listView, titleTextView becomes titleText), so match arguments by role when adding a
     * view.
     */
    public ContentBindingBase(Object component, View root, int fieldCount,
                              MyAlphaImgButton goBackButton,
                              ConstraintLayout baseContentLayout, ConstraintLayout contentScanLayout,
                              ConstraintLayout contentStatusLayout, QMUIConstraintLayout baseRootLayout,
                              EmptyRecyclerView baseRecycler, AppCompatTextView titleTextView, AppCompatTextView scanCountText,
                              AppCompatTextView contentScanCountText, AppCompatTextView scanSettingsText) {
        // The super call must come first; after it, each final field is assigned exactly once.
        super(component, root, fieldCount);

        this.backButton = goBackButton;
        this.contentLayout = baseContentLayout;
        this.rootLayout = baseRootLayout;
        this.listView = baseRecycler;
        this.titleText = titleTextView;
        this.contentScanLayout = contentScanLayout;
        this.contentStatusLayout = contentStatusLayout;
        this.scanCountText = scanCountText;
        this.contentScanCountText = contentScanCountText;
        this.scanSettingsText = scanSettingsText;

    }
}
