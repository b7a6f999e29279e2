package effect;

import android.content.Context;

/**
 * A colour filter taken from its model's texture.
 */
public class FilterEffect extends TextureEffect {
    /**
     * Texture decoding and strength are inherited from TextureEffect.
     */
    public FilterEffect(Context context, int textureRes) {
        super(context, textureRes);
    }
}
