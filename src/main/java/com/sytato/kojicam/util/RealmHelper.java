package com.sytato.kojicam.util;

import android.content.Context;

import com.sytato.kojicam.model.Picture;

import io.paperdb.Paper;
import io.realm.RealmResults;

import java.util.ArrayList;

/**
 * Keeps the pictures with Paper under the key "pictures" as an ArrayList of Picture.
 * Paper must be initialised first (BaseActivity.onCreate does it).
 */
public class RealmHelper {

    /**
     * Must match the key the test launcher writes pictures under.
     */
    private static final String KEY_PICTURES = "pictures";

    private static RealmHelper instance;

    private boolean open;

    private RealmHelper() {
    }

    public static void init(Context context) {
        // Each call replaces the instance.
        instance = new RealmHelper();
    }

    /** Null until init has been called. */
    public static RealmHelper getInstance() {
        return instance;
    }

    public void open() {
        // Only sets the flag; Paper needs no opening.
        open = true;
    }

    public boolean isOpen() {
        return open;
    }

    /** The stored pictures; empty when nothing is stored. */
    public RealmResults<Picture> getPictures() {
        // A new object on each call, filled from storage; nothing written to it is stored back.
        RealmResults<Picture> pictures = new RealmResults<>();
        pictures.addAll(readPictures());
        return pictures;
    }

    public void deletePicture(Long id) {
        ArrayList<Picture> pictures = readPictures();
        // Removes every picture with that id; when none matches, the same list is written back.
        pictures.removeIf(picture -> picture.getId().equals(id));
        Paper.book().write(KEY_PICTURES, pictures);
    }

    private ArrayList<Picture> readPictures() {
        // Null when the key has never been written.
        ArrayList<Picture> pictures = Paper.book().read(KEY_PICTURES);
        return pictures != null ? pictures : new ArrayList<>();
    }
}
