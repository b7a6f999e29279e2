// Stand-in for IndicatorSeekBar's seek parameters (obfuscated name j_2).
package com.warkiz.widget;

public class j_2 {
    /** The progress. */
    public int b;
}
