/*
 * Links AddFrameActivity2's fields to views found in the source view and attaches a click listener
 * to the close view. unbind reverses this and may run only once.
 */
package com.sytato.kojicam.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sytato.kojicam.R;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

public class AddFrameActivity2_ViewBinding implements Unbinder {
  private AddFrameActivity2 target;

  private View closeView;

  public AddFrameActivity2_ViewBinding(final AddFrameActivity2 target, View source) {
    this.target = target;

    View view;
    // The required lookups fail at once if the id is missing or the view has another type.
    target.mFrameList = Utils.findRequiredViewAsType(source, R.id.list_frame, "field 'mFrameList'", RecyclerView.class);
    target.mGPUImageView = Utils.findRequiredViewAsType(source, R.id.gpuimageView, "field 'mGPUImageView'", GPUImageView.class);
    view = Utils.findRequiredView(source, R.id.close, "method 'back'");
    // closeView is kept so that unbind can detach its listener.
    closeView = view;
    view.setOnClickListener(new BackClickListener(this,target));
  }

  @Override
  public void unbind() {
    AddFrameActivity2 target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFrameList = null;
    target.mGPUImageView = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}
