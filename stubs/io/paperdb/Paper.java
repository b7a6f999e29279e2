// Stand-in for Paper (key-value storage): books are files under <filesDir>/paper.
package io.paperdb;

import android.content.Context;

import java.io.File;

public final class Paper {

    private static File dir;

    private Paper() {
    }

    public static void init(Context context) {
        dir = new File(context.getFilesDir(), "paper");
    }

    public static Book book() {
        return new Book(dir);
    }
}
