/*
 * A RecyclerView that shows either itself or a separate empty view, depending on the adapter's
 * item count. The observer recomputes after inserts, removals and full changes. setAdapter moves
 * the observer from the old adapter to the new one, and both setAdapter and setEmptyView recompute
 * straight away.
 */
package com.zenlelia.powerinsight.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import strings.StringDecoder;

public class EmptyRecyclerView extends RecyclerView {
    public static final int EMPTY_STATE = 0;
    public View emptyView;
    public final AdapterDataObserver adapterObserver = new AdapterDataObserver() {
        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            updateEmptyState();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            updateEmptyState();
        }

        @Override
        public void onChanged() {
            updateEmptyState();
        }
    };

    static {
        StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public EmptyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    @Override
    public void setAdapter(Adapter adapter) {
        Adapter oldAdapter = getAdapter();
        // The observer is unregistered before the swap; otherwise the old adapter would keep
        // triggering updateEmptyState.
        if (oldAdapter != null) {
            oldAdapter.unregisterAdapterDataObserver(adapterObserver);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(adapterObserver);
        }
        updateEmptyState();
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        updateEmptyState();
    }

    public final void updateEmptyState() {
        // Nothing happens until both the empty view and the adapter are set, so whichever setter
        // runs second applies the first state.
        if (emptyView == null || getAdapter() == null) {
            return;
        }

        boolean emptyState = getAdapter().getItemCount() == 0;
        // Exactly one view is visible: with 0 items the empty view shows and the list is GONE,
        // otherwise the reverse.
        emptyView.setVisibility(emptyState ? View.VISIBLE : View.GONE);
        setVisibility(emptyState ? View.GONE : View.VISIBLE);
    }

}
