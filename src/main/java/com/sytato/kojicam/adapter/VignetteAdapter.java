/*
 * Shows VignetteItem entries as numbered thumbnails in a RecyclerView. Each row shows the item's
 * image, a background for selected or not, and a star icon when the item is starred. When
 * hideSliders is false, a slider icon is also shown. Each bind attaches a VignetteClickListener
 * holding the adapter, item and position.
 */
package com.sytato.kojicam.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import camera.effects.core.model.VignetteItem;

import com.sytato.kojicam.R;

import java.util.List;

public class VignetteAdapter extends RecyclerView.Adapter<VignetteAdapter.EffectViewHolder> {

    List<VignetteItem> items;
    private Context context;
    /**
     * While true, onBindViewHolder leaves mSliderImage visibility exactly as the layout or an
     * earlier bind set it.
     */
    public boolean hideSliders = true;

    VignetteItemClickListener itemClickListener = null;

    public VignetteAdapter(Context context, List<VignetteItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public void onBindViewHolder(EffectViewHolder holder, int position) {

        VignetteItem item = items.get(position);
        // The label is 1-based: position 0 shows "1" and position 4 shows "5".
        holder.mNameText.setText("" + (position + 1));
        holder.mImage.setImageResource(item.getImageResource());
        // The background is set on both branches, so a recycled row never keeps the other state.
        if (item.isSelected()) {
            holder.mRootLayout.setBackgroundResource(R.drawable.background_list_item_selected);
        } else {
            holder.mRootLayout.setBackgroundResource(R.drawable.background_list_item);
        }

        holder.mStarImage.setVisibility(item.isStarred() ? View.VISIBLE : View.GONE);

        if (!hideSliders) {
            if (item.hasSlider()) {
                // The first row never shows the slider, even if its item has one.
                if (position > 0) {
                    holder.mSliderImage.setVisibility(View.VISIBLE);
                } else {
                    holder.mSliderImage.setVisibility(View.GONE);
                }
            } else {
                holder.mSliderImage.setVisibility(View.GONE);
            }
        }
        // The listener gets the item object itself as well as its position at bind time.
        holder.mRootLayout.setOnClickListener(new VignetteClickListener(this,item, position));
    }


    @Override
    public EffectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new EffectViewHolder(
                LayoutInflater.from(context).inflate(R.layout.list_item_light_leak, parent, false));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setOnItemClickListener(VignetteItemClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    public long getItemId(int position) {
        // The id equals the position, as in FrameAdapter.
        return position;
    }

    public interface VignetteItemClickListener {
        void onItemClick(int position);
    }

    class EffectViewHolder extends RecyclerView.ViewHolder {
        ImageView mImage;
        View mRootLayout;
        TextView mNameText;
        ImageView mSliderImage;
        ImageView mStarImage;

        public EffectViewHolder(View itemView) {
            super(itemView);
            // Fills the five view fields through VignetteAdapter$EffectViewHolder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }
    }
}
