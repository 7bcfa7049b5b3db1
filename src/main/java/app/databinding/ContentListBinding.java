/*
 * Abstract binding that holds a list screen's views: a back button, a header layout, an
 * EmptyRecyclerView, an empty-state text, and title and subtitle texts. It declares no bindable
 * variables and no abstract setters, so subclasses only supply views through the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zenlelia.powerinsight.widget.EmptyRecyclerView;
import com.zenlelia.powerinsight.widget.MyAlphaImgButton;

public abstract class ContentListBinding extends ViewDataBinding {
    public final MyAlphaImgButton backButton;
    public final EmptyRecyclerView list;
    public final TextView emptyText;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;

    public final ConstraintLayout headerLayout;

    /**
     * Parameter order differs from field order, since headerLayout comes second here. Subclasses
     * must pass views in this signature's order.
     */
    public ContentListBinding(Object bindingComponent, View root, int localFieldCount, MyAlphaImgButton backButton, ConstraintLayout headerLayout, EmptyRecyclerView list, TextView emptyText, AppCompatTextView titleText, AppCompatTextView subtitleText) {
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.list = list;
        this.emptyText = emptyText;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.headerLayout = headerLayout;
    }
}
