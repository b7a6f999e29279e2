// Stand-in for IndicatorSeekBar's change listener (obfuscated name e_2).
package com.warkiz.widget;

public interface e_2 {
    /** The user started touching the bar. */
    void a(IndicatorSeekBar seekBar);

    /** The user stopped touching the bar. */
    void b(IndicatorSeekBar seekBar);

    /** The user moved the progress. */
    void c(j_2 params);
}
