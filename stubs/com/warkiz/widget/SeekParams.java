// Stand-in for IndicatorSeekBar's seek parameters.
package com.warkiz.widget;

public class SeekParams {
    public int progress;
}
