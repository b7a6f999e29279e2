package com.sytato.kojicam.adapter;

import android.view.View;

/**
 * Reports a tap on a frame row, with the position it was bound at, to the adapter's listener.
 */
class FrameClickListener implements View.OnClickListener {
    final FrameAdapter adapter;
    /**
     * Fixed at bind time. The adapter's listener is read at tap time, so setting it later still
     * takes effect.
     */
    final int position;

    FrameClickListener(FrameAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.onItemClick(position);
        }
    }
}
