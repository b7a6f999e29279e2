/*
 * Loads one drawable as the task's single bitmap and carries a strength value beside it.
 */
package effect;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import texture.ImageTask;

/**
 * An effect over one texture drawable, blended with a strength.
 */
public class TextureEffect extends ImageTask {
    /**
     * Starts at full strength, 1.0; the setter does no range check.
     */
    private float strength = 1.0f;

    public TextureEffect(Context context, int textureRes) {
        // The drawable is decoded once, when the effect is built.
        setBitmaps(context, new Bitmap[]{
                BitmapFactory.decodeResource(context.getResources(), textureRes)});
    }

    public float getStrength() {
        return strength;
    }

    public void setStrength(float strength) {
        this.strength = strength;
    }
}
