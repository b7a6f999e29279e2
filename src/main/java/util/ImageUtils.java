package util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ImageUtils {
    private static final int STAMP_COLOR = Color.parseColor("#FF7A1F");

    /**
     * Scales the bitmap so that its longer side becomes maxSide.
     */
    public static Bitmap scaleBitmap(Context context, Bitmap bitmap, float maxSide) {
        // 4000x3000 with maxSide 1000 gives scale 0.25 and 1000x750; smaller bitmaps are enlarged.
        float scale = maxSide / Math.max(bitmap.getWidth(), bitmap.getHeight());
        // Keeps each side at least 1 pixel: 5000x2 at 1000 gives 1000x1.
        int width = Math.max(1, Math.round(bitmap.getWidth() * scale));
        int height = Math.max(1, Math.round(bitmap.getHeight() * scale));
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * A transparent width x height bitmap with the date drawn in the bottom-right corner, in the
     * orange-red of a film camera's date imprint. The text height is size / 400 of the shorter
     * side, so a bigger size gives bigger text.
     */
    public static Bitmap createDateStamp(Context context, int width, int height, Date date, int size) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // Width 1000, height 1500, size 20 gives text 50 pixels high.
        float textSize = Math.min(width, height) * size / 400f;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(STAMP_COLOR);
        paint.setTextSize(textSize);
        paint.setTypeface(Typeface.create(Typeface.MONOSPACE, Typeface.BOLD));
        paint.setTextAlign(Paint.Align.RIGHT);
        // A glow in the same colour, with a radius a quarter of the text size.
        paint.setShadowLayer(textSize / 4, 0, 0, STAMP_COLOR);
        // The doubled quote gives one literal apostrophe before the two-digit year.
        String text = new SimpleDateFormat("dd MM ''yy", Locale.US).format(date);
        // Right-aligned, so the text ends one text size in from the right and bottom edges.
        new Canvas(bitmap).drawText(text, width - textSize, height - textSize, paint);
        return bitmap;
    }
}
