/*
 * Shared RecyclerView adapter for the editor's item lists. Subclasses say how an item's image and
 * name are shown and where its selected flag is stored. This class inflates one row layout per
 * item, binds image, name, star, lock and background, and handles taps. The selection lives on the
 * items themselves, in the list the caller passed in. A tap clears every flag, sets the tapped one
 * unless that tap deselects it, redraws all rows and then reports the position.
 */
package com.sytato.kojicam.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sytato.kojicam.R;

import java.util.List;

/**
 * Rows of list_item_light_leak (image, name, star, lock) with a selected background. A tap moves
 * the selected flag to the tapped item and reports its position; the item id is the position.
 */
public abstract class BaseListAdapter<T> extends RecyclerView.Adapter<BaseListAdapter.RowHolder> {

    protected final Context context;
    /**
     * Held by reference, not copied; taps change the selected flags of these same objects in
     * place.
     */
    protected final List<T> items;
    /**
     * When true, a tap on the selected item clears its selection instead.
     */
    public boolean selectable = true;
    private OnItemClickListener itemClickListener;

    protected BaseListAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
    }

    protected abstract boolean isSelected(T item);

    protected abstract void setSelected(T item, boolean selected);

    protected abstract void showImage(ImageView image, T item);

    protected abstract String getName(T item);

    /**
     * The default hides the star and lock; subclasses that track favourites or locking override
     * these.
     */
    protected boolean isFavorite(T item) {
        return false;
    }

    protected boolean isLocked(T item) {
        return false;
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RowHolder(LayoutInflater.from(context)
                .inflate(R.layout.list_item_light_leak, parent, false));
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        T item = items.get(position);
        showImage(holder.image, item);
        holder.name.setText(getName(item));
        holder.star.setVisibility(isFavorite(item) ? View.VISIBLE : View.GONE);
        holder.lock.setVisibility(isLocked(item) ? View.VISIBLE : View.GONE);
        holder.root.setBackgroundResource(isSelected(item)
                ? R.drawable.background_list_item_selected : R.drawable.background_list_item);
        // The position is captured when the row is bound. It stays current only while the rows are
        // rebound after any change to items, as the notifyDataSetChanged after each tap does.
        holder.root.setOnClickListener(v -> onRowClicked(position));
    }

    private void onRowClicked(int position) {
        T tapped = items.get(position);
        // Read before the loop below clears every flag. Example: tapping the already selected item
        // 2 with selectable true leaves nothing selected; with selectable false, item 2 is
        // selected again.
        boolean clear = selectable && isSelected(tapped);
        for (T item : items) {
            setSelected(item, false);
        }
        if (!clear) {
            setSelected(tapped, true);
        }
        // A whole-list refresh, because both the previously selected row and the tapped row change
        // background.
        notifyDataSetChanged();
        if (itemClickListener != null) {
            itemClickListener.onItemClick(position);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // Positions serve as ids, so an id names a place in the list rather than a particular
        // item.
        return position;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    static class RowHolder extends RecyclerView.ViewHolder {
        final View root;
        final ImageView image;
        final TextView name;
        final ImageView star;
        final ImageView lock;

        RowHolder(View itemView) {
            super(itemView);
            root = itemView.findViewById(R.id.layout_root);
            image = itemView.findViewById(R.id.image);
            name = itemView.findViewById(R.id.text_name);
            star = itemView.findViewById(R.id.image_star);
            lock = itemView.findViewById(R.id.image_lock);
        }
    }
}
