// Stand-in for the support LinearLayoutManager: only holds the list's orientation.
package android.support.v7.widget;

import android.content.Context;

public class LinearLayoutManager {

    private int orientation = 1;

    public LinearLayoutManager(Context context) {
    }

    /** 0 horizontal, 1 vertical. */
    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    int orientation() {
        return orientation;
    }
}
