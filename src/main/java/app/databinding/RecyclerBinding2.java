/*
 * Abstract binding base that only exposes the layout's RecyclerView and binds no variables, so
 * subclasses supply the binding pass.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerBinding2 extends ViewDataBinding {

    public final RecyclerView recyclerView;

    public RecyclerBinding2(Object obj, View view, int i, RecyclerView recyclerView) {
        super(obj, view, i);
        this.recyclerView = recyclerView;
    }
}
