/*
 * Runs one activity under Robolectric with native graphics. It can seed stored pictures, then
 * builds the Intent from system properties, sets the activity up, drains the main looper, and
 * finally prints the shown view tree and renders the window to a PNG.
 */
package com.sytato.kojicam;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sytato.kojicam.model.Picture;

import io.paperdb.Paper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Date;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts one screen as a user would: mvn -q test -Dtest=Start -Dactivity=ImageFilterActivity
 * -Dimage_path=/path/photo.jpg -Dpicture_id=1. Prints the visible views and writes
 * target/screen.png. -Dpictures=/path/a.jpg,/path/b.jpg first stores copies of those photos as
 * the app's pictures 1, 2, ..., as the camera would.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        // Runs before the activity is built so that, when it starts, it reads the seeded list.
        if (System.getProperty("pictures") != null) {
            storePictures(System.getProperty("pictures").split(","));
        }
        // The property is a simple class name under the activity package; when it is absent the
        // name ends in "null" and the lookup throws ClassNotFoundException.
        Class<?> type = Class.forName("com.sytato.kojicam.activity." + System.getProperty("activity"));
        Intent intent = new Intent();
        if (System.getProperty("image_path") != null) {
            intent.putExtra("image_path", System.getProperty("image_path"));
        }
        if (System.getProperty("picture_id") != null) {
            // Put as a long extra; a value that is not a number throws NumberFormatException.
            intent.putExtra("picture_id", Long.parseLong(System.getProperty("picture_id")));
        }
        // setup drives create, start, resume and making the window visible.
        Activity activity = Robolectric.buildActivity(type.asSubclass(Activity.class), intent).setup().get();
        // Runs the tasks the activity posted during setup, so the printout and image show their
        // effects.
        shadowOf(activity.getMainLooper()).idle();
        System.out.println(type.getSimpleName() + (activity.isFinishing() ? " closed itself" : " is showing"));
        View root = activity.getWindow().getDecorView();
        print(root);
        // createBitmap throws if the laid-out window has zero width or height.
        Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(screen));
        // A path relative to the working directory, where Maven keeps its target folder.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void storePictures(String[] paths) throws Exception {
        File dir = RuntimeEnvironment.getApplication().getFilesDir();
        // Paper must be initialised before Paper.book is used.
        Paper.init(RuntimeEnvironment.getApplication());
        ArrayList<Picture> pictures = new ArrayList<>();
        for (int i = 0; i < paths.length; i++) {
            File source = new File(paths[i]);
            // The index prefix keeps two sources with the same name apart; Files.copy throws if
            // the file is left from an earlier run.
            File copy = new File(dir, (i + 1) + "_" + source.getName());
            Files.copy(source.toPath(), copy.toPath());
            // Ids start at 1, so the first path is picture 1; the copy's path fills both path
            // arguments, and the date is the source's last-modified time.
            pictures.add(new Picture(i + 1L, copy.getPath(), copy.getPath(), new Date(source.lastModified())));
        }
        // Same key and list type that RealmHelper reads back.
        Paper.book().write("pictures", pictures);
    }

    private static void print(View view) {
        // isShown is false when the view or any ancestor is hidden, so a hidden subtree is skipped
        // whole.
        if (!view.isShown()) {
            return;
        }
        String id = "-";
        if (view.getId() != View.NO_ID) {
            try {
                id = view.getResources().getResourceEntryName(view.getId());
            } catch (android.content.res.Resources.NotFoundException e) {
                // Ids with no resource entry, such as generated ones, print in hex.
                id = Integer.toHexString(view.getId());
            }
        }
        // Also matches TextView subclasses such as Button and EditText.
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(id + " " + view.getClass().getSimpleName() + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
