/*
 * Declares the abstract base for a list screen binding that keeps references to sixteen views.
 * These cover title, input, spinner, recycler, empty-text and bottom areas. A subclass must locate
 * these views, pass them to the constructor and implement the binding methods. This class only
 * stores the views in final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zenlelia.powerinsight.widget.EmptyRecyclerView;
import com.zenlelia.powerinsight.widget.MyAlphaImgButton;

public abstract class ListPageBinding extends ViewDataBinding {
    public final AppCompatTextView titleText;
    public final AppCompatEditText inputEdit;
    public final MyAlphaImgButton addButton;
    public final ConstraintLayout containerLayout;
    public final EmptyRecyclerView recyclerView;
    public final Spinner spinner;
    public final TextView emptyText;
    public final AppCompatTextView inputText;
    public final ConstraintLayout titleLayout;

    public final ConstraintLayout bottomLayout;

    public final ConstraintLayout spinnerLayout;

    public final AppCompatTextView subtitleText;

    public final AppCompatTextView titleHintText;

    public final AppCompatTextView descriptionText;

    public final AppCompatTextView spinnerText;

    public final AppCompatTextView bottomText;

    /**
     * Parameters come in a different order from the field declarations, so callers must follow
     * this signature rather than the field list. Each argument is stored as given, with no null
     * check.
     */
    public ListPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppCompatTextView titleText, AppCompatEditText inputEdit, MyAlphaImgButton addButton,
        ConstraintLayout titleLayout, ConstraintLayout containerLayout, ConstraintLayout bottomLayout,
        ConstraintLayout spinnerLayout, EmptyRecyclerView recyclerView, Spinner spinner,
        AppCompatTextView subtitleText, AppCompatTextView titleHintText, TextView emptyText,
        AppCompatTextView inputText, AppCompatTextView descriptionText,
        AppCompatTextView spinnerText, AppCompatTextView bottomText) {
        // The local field count sizes the base class's table of observed objects.
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.inputEdit = inputEdit;
        this.addButton = addButton;
        this.containerLayout = containerLayout;
        this.recyclerView = recyclerView;
        this.spinner = spinner;
        this.emptyText = emptyText;
        this.inputText = inputText;
        this.titleLayout = titleLayout;
        this.bottomLayout = bottomLayout;
        this.spinnerLayout = spinnerLayout;
        this.subtitleText = subtitleText;
        this.titleHintText = titleHintText;
        this.descriptionText = descriptionText;
        this.spinnerText = spinnerText;
        this.bottomText = bottomText;
    }
}
