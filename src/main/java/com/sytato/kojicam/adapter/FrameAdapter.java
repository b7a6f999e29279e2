/*
 * Feeds frame names into a RecyclerView. Each row shows the drawable named by the frame name plus
 * "_preview", or an empty image for "none". Each bind attaches a FrameClickListener that carries
 * the adapter and the row position. The listener set through setOnItemClickListener is kept in
 * itemClickListener.
 */
package com.sytato.kojicam.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.sytato.kojicam.R;
import com.sytato.kojicam.util.ResourceUtils;

import java.util.List;

public class FrameAdapter extends RecyclerView.Adapter<FrameAdapter.EffectViewHolder> {

    private List<String> items;
    private Context context;

    /**
     * Stays null until setOnItemClickListener is called.
     */
    FrameItemClickListener itemClickListener = null;

    public FrameAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public void onBindViewHolder(EffectViewHolder holder, int position) {

        // "none" clears the image, so a recycled holder doesn't keep the previous frame's preview.
        String frameName = items.get(position);
        if (!frameName.equals("none")) {
            // Example: the name "paper4x3_4x3_x" looks up the drawable "paper4x3_4x3_x_preview".
            int id = ResourceUtils.getDrawableId(context, frameName + "_preview");
            holder.mImage.setImageResource(id);
        } else {
            holder.mImage.setImageDrawable(null);
        }
        holder.mRootLayout.setBackgroundResource(R.drawable.background_list_item);
        // The position is captured at bind time, and a new listener replaces the old one on each
        // bind.
        holder.mRootLayout.setOnClickListener(new FrameClickListener(this,position));
    }

    @Override
    public EffectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new EffectViewHolder(
                LayoutInflater.from(context).inflate(R.layout.list_item_frame, parent, false));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setOnItemClickListener(FrameItemClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    public long getItemId(int position) {
        // The id equals the position, so ids stay stable only while the list keeps its order.
        return position;
    }

    public interface FrameItemClickListener {
        void onItemClick(int position);
    }

    class EffectViewHolder extends RecyclerView.ViewHolder {
        ImageView mImage;
        View mRootLayout;

        public EffectViewHolder(View itemView) {
            super(itemView);
            // Fills mImage and mRootLayout through FrameAdapter$EffectViewHolder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }
    }
}
