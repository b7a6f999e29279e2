/*
 * List adapter for saved presets. Selection is kept on each NewPreset, and a row's image is
 * decoded from the preset's thumbnail file every time the row is bound.
 */
package com.sytato.kojicam.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.sytato.kojicam.config.NewPreset;

import java.util.List;

/**
 * Preset rows: the saved thumbnail and the preset name.
 */
public class PresetAdapter extends BaseListAdapter<NewPreset> {

    public PresetAdapter(Context context, List<NewPreset> items) {
        super(context, items);
    }

    @Override
    protected boolean isSelected(NewPreset item) {
        return item.isSelected();
    }

    @Override
    protected void setSelected(NewPreset item, boolean selected) {
        item.setSelected(selected);
    }

    @Override
    protected void showImage(ImageView image, NewPreset item) {
        // Decodes the thumbnail file at full size on each bind.
        image.setImageBitmap(BitmapFactory.decodeFile(item.getThumbPath()));
    }

    @Override
    protected String getName(NewPreset item) {
        return item.getName();
    }

    /**
     * A preset listener is an item listener that reports through onPresetClick.
     */
    public interface OnPresetClickListener extends OnItemClickListener {
        void onPresetClick(int position);

        /**
         * Routing onItemClick to onPresetClick lets a preset listener go straight to
         * setOnItemClickListener, while implementers write only onPresetClick.
         */
        @Override
        default void onItemClick(int position) {
            onPresetClick(position);
        }
    }
}
