package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.zenlelia.powerinsight.widget.EmptyRecyclerView;

public abstract class EmptyListBinding3 extends ViewDataBinding {

    public final EmptyRecyclerView recyclerView;
    public final TextView emptyView;

    public EmptyListBinding3(final Object bindingComponent, final View root, final int localFieldCount, final EmptyRecyclerView recyclerView, final TextView emptyView) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
    }
}
