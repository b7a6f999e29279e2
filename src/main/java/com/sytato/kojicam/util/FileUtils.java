/*
 * Static helpers for stored photos: a file Uri for sharing, a day/month/year date text, and a copy
 * into the public Pictures folder. saveToGallery copies the bytes first, then, each behind its own
 * flag, shows a toast and asks the media scanner to index the copy.
 */
package com.sytato.kojicam.util;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import com.sytato.kojicam.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * File helpers of the picture viewer.
 */
public class FileUtils {

    public static Uri getShareUri(Context context, String path) {
        // The context is not used; the result is a plain file Uri of the path.
        return Uri.fromFile(new File(path));
    }

    public static String formatDate(Date date) {
        // A new formatter on each call, so no instance is shared between threads.
        return new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(date);
    }

    /**
     * Copies the photo, under the same file name, into the public Pictures folder. When the copy
     * fails nothing is shown or scanned.
     */
    public static void saveToGallery(String path, Context context, boolean toast, boolean scan) {
        File source = new File(path);
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        // The copy keeps the source's name, so a file of that name already in Pictures is
        // overwritten.
        File copy = new File(dir, source.getName());
        try (InputStream in = new FileInputStream(source);
             OutputStream out = new FileOutputStream(copy)) {
            byte[] buffer = new byte[8192];
            int read;
            // read returns -1 at end of stream, and only the bytes read are written because the
            // last chunk is usually shorter than 8192.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            return;
        }
        if (toast) {
            Toast.makeText(context, R.string.saved_to_gallery, Toast.LENGTH_SHORT).show();
        }
        if (scan) {
            MediaScannerConnection.scanFile(context, new String[]{copy.getAbsolutePath()}, null, null);
        }
    }
}
