// Stand-in for the support RecyclerView: a LinearLayout that shows one bound holder per item.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/** No recycling: the rows are this layout's children, rebuilt whenever the adapter changes. */
public class RecyclerView extends LinearLayout {

    private Adapter<?> adapter;

    private final AdapterDataObserver observer = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            fill(adapter);
        }
    };

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setLayoutManager(LinearLayoutManager layoutManager) {
        setOrientation(layoutManager.orientation());
    }

    /**
     * Unlike the library, a null adapter is not accepted, and a replaced adapter stays registered
     * with this list's observer.
     */
    public void setAdapter(Adapter<?> adapter) {
        this.adapter = adapter;
        adapter.registerAdapterDataObserver(observer);
        fill(adapter);
    }

    public Adapter<?> getAdapter() {
        return adapter;
    }

    /** A size hint; nothing to do in this list. */
    public void setHasFixedSize(boolean hasFixedSize) {
    }

    private <VH extends ViewHolder> void fill(Adapter<VH> adapter) {
        removeAllViews();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // View type is always 0; the library asks getItemViewType for each position.
            VH holder = adapter.onCreateViewHolder(this, 0);
            adapter.onBindViewHolder(holder, i);
            addView(holder.itemView);
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {

        private final List<AdapterDataObserver> observers = new ArrayList<>();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public long getItemId(int position) {
            return -1;
        }

        /** Ids don't matter to this list. */
        public void setHasStableIds(boolean hasStableIds) {
        }

        public void registerAdapterDataObserver(AdapterDataObserver observer) {
            observers.add(observer);
        }

        /**
         * Rebuilds the rows at once, where the library rebinds at the next layout.
         */
        public void notifyDataSetChanged() {
            for (AdapterDataObserver observer : observers) {
                observer.onChanged();
            }
        }
    }

    public abstract static class AdapterDataObserver {
        public void onChanged() {
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }
}
