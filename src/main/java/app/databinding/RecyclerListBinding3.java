/*
 * Abstract binding for a list screen, holding a recycler view, its root layout and text views for
 * the empty and error states, all passed in by a subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerListBinding3 extends ViewDataBinding {
    public final AppCompatTextView emptyText;
    public final ConstraintLayout rootLayout;
    public final RecyclerView recyclerView;

    public final TextView errorText;

    /**
     * Parameters arrive as errorText, rootLayout, recyclerView, emptyText, which is not the field
     * order, so each caller must follow this signature exactly.
     */
    public RecyclerListBinding3(Object bindingComponent, View root, int localFieldCount, TextView errorText, ConstraintLayout rootLayout, RecyclerView recyclerView, AppCompatTextView emptyText) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
        this.errorText = errorText;
    }
}
