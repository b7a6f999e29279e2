package effect;

import android.content.Context;

/**
 * A dust texture with a saturation; its transform is the model's transform.
 */
public class DustEffect extends OverlayEffect {
    /**
     * The same 0.5 default as DustModel.
     */
    private float saturation = 0.5f;

    public DustEffect(Context context, int textureRes) {
        super(context, textureRes);
    }

    public float getSaturation() {
        return saturation;
    }

    public void setSaturation(float saturation) {
        this.saturation = saturation;
    }
}
