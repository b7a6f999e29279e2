/*
 * Sets AddFrameActivity.mRecyclerView to the list_frame view found in the source view. unbind
 * nulls it again and may be called only once.
 */
package com.sytato.kojicam.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sytato.kojicam.R;

public class AddFrameActivity_ViewBinding implements Unbinder {
  private AddFrameActivity target;

  public AddFrameActivity_ViewBinding(AddFrameActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.list_frame, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AddFrameActivity target = this.target;
    // Nulling target here makes any later unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
