/*
 * One constant per adjustment slider, pairing a string resource with a lower bound.
 */
package effect;

import android.content.Context;

import com.sytato.kojicam.R;

/**
 * The adjustments, each with its label and range: -100..100 when two-sided, otherwise 0..100.
 */
public enum AdjustType {
    /**
     * The second argument is the minimum; getMax is 100 for every constant.
     */
    BRIGHTNESS(R.string.adjust_brightness, -100),
    CONTRAST(R.string.adjust_contrast, -100),
    HIGHLIGHTS(R.string.adjust_highlights, -100),
    SHADOWS(R.string.adjust_shadows, -100),
    SHARPNESS(R.string.adjust_sharpness, 0),
    VIGNETTE(R.string.adjust_vignette, 0),
    WARMTH(R.string.adjust_warmth, -100),
    TINT(R.string.adjust_tint, -100),
    FADE(R.string.adjust_fade, 0),
    GRAIN(R.string.adjust_grain, 0),
    BLUR(R.string.adjust_blur, 0),
    GAMMA(R.string.adjust_gamma, -100),
    TEMPERATURE(R.string.adjust_temperature, -100);

    /**
     * A string resource id that getLabel resolves against the given context.
     */
    private final int label;
    private final float min;

    AdjustType(int label, float min) {
        this.label = label;
        this.min = min;
    }

    public String getLabel(Context context) {
        return context.getString(label);
    }

    public float getMin() {
        return min;
    }

    public float getMax() {
        return 100;
    }
}
