/*
 * Sets a VignetteAdapter row holder's five view fields from its item view: image, root layout,
 * name text, slider icon and star icon. Each lookup is required and typed except the root layout,
 * which is taken as a plain View. unbind clears all five and throws if the bindings were already
 * cleared.
 */
package com.sytato.kojicam.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sytato.kojicam.R;

public class VignetteAdapter$EffectViewHolder_ViewBinding implements Unbinder {
  private VignetteAdapter.EffectViewHolder target;

  public VignetteAdapter$EffectViewHolder_ViewBinding(VignetteAdapter.EffectViewHolder target,
      View source) {
    this.target = target;

    target.mImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImage'", ImageView.class);
    target.mRootLayout = Utils.findRequiredView(source, R.id.layout_root, "field 'mRootLayout'");
    target.mNameText = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'mNameText'", TextView.class);
    target.mSliderImage = Utils.findRequiredViewAsType(source, R.id.image_slider, "field 'mSliderImage'", ImageView.class);
    target.mStarImage = Utils.findRequiredViewAsType(source, R.id.image_star, "field 'mStarImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    VignetteAdapter.EffectViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind fail rather than null the fields twice.
    this.target = null;

    target.mImage = null;
    target.mRootLayout = null;
    target.mNameText = null;
    target.mSliderImage = null;
    target.mStarImage = null;
  }
}
