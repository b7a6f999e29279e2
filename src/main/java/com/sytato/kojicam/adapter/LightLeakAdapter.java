/*
 * Light-leak rows, showing texture, selected and favourite flags, and a name of "Lightleak " plus
 * the id, or "None" for id 0.
 */
package com.sytato.kojicam.adapter;

import android.content.Context;

import effect.LightLeakModel;

import java.util.List;

public class LightLeakAdapter extends EffectModelAdapter<LightLeakModel> {

    public LightLeakAdapter(Context context, List<LightLeakModel> items) {
        super(context, items);
    }

    @Override
    protected String getName(LightLeakModel item) {
        return textureName("Lightleak ", item);
    }
}
