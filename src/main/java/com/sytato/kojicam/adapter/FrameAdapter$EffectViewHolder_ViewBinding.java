/*
 * Sets a FrameAdapter row holder's image and root-layout fields from its item view, which the
 * holder's constructor passes in. unbind nulls both fields and throws if it is called a second
 * time.
 */
package com.sytato.kojicam.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sytato.kojicam.R;

public class FrameAdapter$EffectViewHolder_ViewBinding implements Unbinder {
  private FrameAdapter.EffectViewHolder target;

  public FrameAdapter$EffectViewHolder_ViewBinding(FrameAdapter.EffectViewHolder target,
      View source) {
    this.target = target;

    target.mImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImage'", ImageView.class);
    // Typed as plain View, so no cast check is made on layout_root.
    target.mRootLayout = Utils.findRequiredView(source, R.id.layout_root, "field 'mRootLayout'");
  }

  @Override
  public void unbind() {
    FrameAdapter.EffectViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImage = null;
    target.mRootLayout = null;
  }
}
