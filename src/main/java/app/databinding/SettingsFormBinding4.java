/*
 * Abstract binding base that stores twenty-one views of a form layout as final references, from an
 * edit field and a switch to layouts, a barrier and a RecyclerView. The constructor only forwards
 * the binding component, root and local field count to ViewDataBinding and assigns each view to
 * its field once; all behaviour belongs to subclasses.
 */
package app.databinding;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SettingsFormBinding4 extends ViewDataBinding {
    public final AppCompatEditText inputEdit;
    public final ConstraintLayout contentLayout;
    public final Switch switchToggle;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView hintText;
    public final AppCompatTextView captionText;
    public final AppCompatTextView footerText;
    public final AppCompatTextView actionText;
    public final AppCompatTextView helperText;

    public final Barrier barrier;

    public final TextView textView;

    public final TextView nameText;

    public final TextView imgContent;

    public final ConstraintLayout layoutSearch;

    public final ConstraintLayout toggleLayout;

    public final ConstraintLayout actionLayout;

    public final ConstraintLayout scheduleLayout;

    public final RecyclerView searchList;

    public final AppCompatTextView extraText;

    public final AppCompatTextView noteText;

    /**
     * The parameter order groups views differently from the field declarations, and many
     * neighbours share a type. A subclass must pass arguments by this signature's positions:
     * swapping two AppCompatTextViews would compile but put each view in the wrong field.
     */
    public SettingsFormBinding4(Object _bindingComponent, View _root, int _localFieldCount,
            Barrier barrier, TextView textView, TextView nameText, TextView imgContent,
            AppCompatEditText inputEdit, ConstraintLayout layoutSearch,
            ConstraintLayout contentLayout, ConstraintLayout toggleLayout,
            ConstraintLayout actionLayout, ConstraintLayout scheduleLayout, RecyclerView searchList,
            Switch switchToggle, AppCompatTextView titleText, AppCompatTextView subtitleText,
            AppCompatTextView hintText, AppCompatTextView extraText, AppCompatTextView captionText,
            AppCompatTextView footerText, AppCompatTextView noteText,
            AppCompatTextView actionText, AppCompatTextView helperText) {
        // ViewDataBinding receives the root and localFieldCount; this class registers no
        // observables itself.
        super(_bindingComponent, _root, _localFieldCount);
        this.inputEdit = inputEdit;
        this.contentLayout = contentLayout;
        this.switchToggle = switchToggle;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.hintText = hintText;
        this.captionText = captionText;
        this.footerText = footerText;
        this.actionText = actionText;
        this.helperText = helperText;
        this.barrier = barrier;
        this.textView = textView;
        this.nameText = nameText;
        this.imgContent = imgContent;
        this.layoutSearch = layoutSearch;
        this.toggleLayout = toggleLayout;
        this.actionLayout = actionLayout;
        this.scheduleLayout = scheduleLayout;
        this.searchList = searchList;
        this.extraText = extraText;
        this.noteText = noteText;
    }
}
