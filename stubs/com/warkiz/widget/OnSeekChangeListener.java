// Stand-in for IndicatorSeekBar's change listener.
package com.warkiz.widget;

public interface OnSeekChangeListener {
    /** The user moved the progress. */
    void onSeeking(SeekParams seekParams);

    void onStartTrackingTouch(IndicatorSeekBar seekBar);

    void onStopTrackingTouch(IndicatorSeekBar seekBar);
}
