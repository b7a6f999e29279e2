/*
 * Toggles between the list and a separate empty view by the adapter's item count. Every path that
 * can change the answer ends in updateEmptyView: setting the empty view, setting an adapter, and
 * full data-set changes.
 */
package com.sytato.kojicam.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list that shows its empty view, instead of itself, while its adapter has no item.
 */
public class RecyclerViewEmptySupport extends RecyclerView {

    private View emptyView;

    /**
     * Only onChanged is overridden, so ranged notifications such as item inserts or removals leave
     * both visibilities unchanged.
     */
    private final AdapterDataObserver observer = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            updateEmptyView();
        }
    };

    public RecyclerViewEmptySupport(Context context) {
        super(context);
    }

    public RecyclerViewEmptySupport(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        updateEmptyView();
    }

    @Override
    public void setAdapter(Adapter<?> adapter) {
        super.setAdapter(adapter);
        adapter.registerAdapterDataObserver(observer);
        updateEmptyView();
    }

    private void updateEmptyView() {
        // Until both the empty view and the adapter exist nothing is touched, so they can be set
        // in either order.
        if (emptyView == null || getAdapter() == null) {
            return;
        }
        boolean empty = getAdapter().getItemCount() == 0;
        emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        setVisibility(empty ? View.GONE : View.VISIBLE);
    }
}
