// Stand-in for the support LinearLayoutManager: only holds the list's orientation.
package android.support.v7.widget;

import android.content.Context;
import android.widget.LinearLayout;

public class LinearLayoutManager {

    private int orientation = LinearLayout.VERTICAL;

    public LinearLayoutManager(Context context) {
    }

    /** LinearLayout's HORIZONTAL or VERTICAL. */
    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    int orientation() {
        return orientation;
    }
}
