/*
 * Dust rows, each showing its texture and named "Dust " plus its id, or "None" for id 0.
 */
package com.sytato.kojicam.adapter;

import android.content.Context;

import effect.DustModel;

import java.util.List;

public class DustAdapter extends EffectModelAdapter<DustModel> {

    public DustAdapter(Context context, List<DustModel> items) {
        super(context, items);
    }

    @Override
    protected String getName(DustModel item) {
        return textureName("Dust ", item);
    }
}
