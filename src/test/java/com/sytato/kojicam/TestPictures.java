package com.sytato.kojicam;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import com.sytato.kojicam.activity.ImageFilterActivity;

import com.sytato.kojicam.model.Picture;

import io.paperdb.Paper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;

import static org.robolectric.Shadows.shadowOf;

/** Photo files and stored pictures made for a test. */
public final class TestPictures {

    /** Writes a w x h JPEG of one colour into the app's files dir and returns its path. */
    public static String jpeg(String name, int w, int h, int color) throws IOException {
        Context context = RuntimeEnvironment.getApplication();
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(context.getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file.getPath();
    }

    /** Stores one picture per id, as the app keeps them, each with its own photo and date. */
    public static ArrayList<Picture> store(long... ids) throws IOException {
        // Paper must be initialised before Paper.book() can be used.
        Paper.init(RuntimeEnvironment.getApplication());
        ArrayList<Picture> pictures = new ArrayList<>();
        for (long id : ids) {
            // Each id gets its own red channel: id 1 gives rgb(40, 90, 160) and id 2 gives rgb(80,
            // 90, 160).
            String path = jpeg("photo" + id + ".jpg", 64, 48, Color.rgb((int) id * 40, 90, 160));
            // The date moves one day per id: id 1 gives 1500000000000 + 86400000 = 1500086400000,
            // the picture date the editor tests expect.
            pictures.add(new Picture(id, path, path, new Date(1500000000000L + id * 86400000L)));
        }
        // This writes the whole list, so any pictures stored earlier under "pictures" are
        // replaced.
        Paper.book().write("pictures", pictures);
        return pictures;
    }

    /** Opens the editor on stored picture 1 with the extras ViewImageActivity2 gives, load done. */
    public static ImageFilterActivity openEditor() throws IOException {
        Picture picture = store(1).get(0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageFilterActivity.class)
                .putExtra("picture_id", 1L).putExtra("image_path", picture.getImagePath());
        ImageFilterActivity activity = Robolectric.buildActivity(ImageFilterActivity.class, intent).setup().get();
        // Idling runs the loading work the activity posted, so the returned editor is fully
        // loaded.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }
}
