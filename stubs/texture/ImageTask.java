// Stand-in for the renderer's texture effect: keeps the bitmaps it would draw with.
package texture;

import android.content.Context;
import android.graphics.Bitmap;

import render.Effect;

public class ImageTask extends Effect {

    private Bitmap[] bitmaps;

    public void setBitmaps(Context context, Bitmap[] bitmaps) {
        this.bitmaps = bitmaps;
    }

    public Bitmap[] getBitmaps() {
        return bitmaps;
    }
}
