package com.sytato.kojicam.activity;

import android.view.View;

/**
 * The close view's listener: leaves the frame screen. The binding that creates it is not needed.
 */
class BackClickListener implements View.OnClickListener {
    private final AddFrameActivity2 target;

    /**
     * Only the target is kept; the binding argument is never stored.
     */
    BackClickListener(AddFrameActivity2_ViewBinding binding, AddFrameActivity2 target) {
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        // Each tap calls back() directly, with no isActionBlocked() guard.
        target.back();
    }
}
