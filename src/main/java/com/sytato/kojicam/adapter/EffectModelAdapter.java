package com.sytato.kojicam.adapter;

import android.content.Context;
import android.widget.ImageView;

import effect.EffectModel;

import java.util.List;

/**
 * Rows of effect models: the model's texture as image, its selected and favourite flags.
 */
public abstract class EffectModelAdapter<T extends EffectModel> extends BaseListAdapter<T> {

    protected EffectModelAdapter(Context context, List<T> items) {
        super(context, items);
    }

    @Override
    protected boolean isSelected(T item) {
        // Selection lives on the model, so it outlasts the adapter.
        return item.isSelected();
    }

    @Override
    protected void setSelected(T item, boolean selected) {
        item.setSelected(selected);
    }

    @Override
    protected void showImage(ImageView image, T item) {
        // getConfig() is used as a drawable resource id.
        image.setImageResource(item.getConfig());
    }

    @Override
    protected boolean isFavorite(T item) {
        return item.isFavorite();
    }

    /**
     * "None" for id 0, else the prefix and the id.
     */
    protected static String textureName(String prefix, EffectModel item) {
        // Id 0 means no texture. The prefix must carry its own trailing space.
        return item.getId() == 0 ? "None" : prefix + item.getId();
    }
}
