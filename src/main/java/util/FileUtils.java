/*
 * Saves a bitmap as a JPEG file and picks the menu colour for a selected or unselected item.
 */
package util;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import com.sytato.kojicam.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtils {
    /**
     * Writes the bitmap as a JPEG (quality 90), creating the parent folders.
     */
    public static void saveBitmap(Context context, String path, Bitmap bitmap) {
        File file = new File(path);
        // The path must name a folder, since getParentFile is null for a bare file name; the
        // result of mkdirs is ignored.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            // A write failure is only logged; the caller is not told.
            Log.e("FileUtils", "cannot save " + path, e);
        }
    }

    public static int getMenuColor(Context context, boolean selected) {
        return context.getColor(selected ? R.color.menu_selected : R.color.menu_normal);
    }
}
