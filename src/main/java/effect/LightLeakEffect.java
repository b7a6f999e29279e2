package effect;

import android.content.Context;

/**
 * A light leak texture; its transform is the model's matrix.
 */
public class LightLeakEffect extends OverlayEffect {
    /**
     * Texture decoding and strength are inherited from TextureEffect.
     */
    public LightLeakEffect(Context context, int textureRes) {
        super(context, textureRes);
    }
}
