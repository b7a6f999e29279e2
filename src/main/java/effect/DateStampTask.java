package effect;

import android.content.Context;

import texture.ImageTask;

/**
 * Lays the date stamp bitmap (given with setBitmaps) over the picture.
 */
public class DateStampTask extends ImageTask {
    /**
     * textureRes is unused: the caller gives the stamp bitmap.
     */
    public DateStampTask(Context context, int textureRes) {
    }
}
