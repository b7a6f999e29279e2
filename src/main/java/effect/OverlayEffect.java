package effect;

import android.content.Context;

/**
 * A texture laid over the picture with a hue and a transform (base of light leak and dust).
 */
public class OverlayEffect extends TextureEffect {
    /**
     * 0 until set.
     */
    private float hue;
    /**
     * Null until set; the array is kept as given.
     */
    private float[] transform;

    public OverlayEffect(Context context, int textureRes) {
        super(context, textureRes);
    }

    public float getHue() {
        return hue;
    }

    public void setHue(float hue) {
        this.hue = hue;
    }

    public float[] getTransform() {
        return transform;
    }

    public void setTransform(float[] transform) {
        // Kept by reference; later changes to the array show through.
        this.transform = transform;
    }
}
