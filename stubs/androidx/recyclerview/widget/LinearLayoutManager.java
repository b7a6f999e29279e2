// Stand-in for androidx LinearLayoutManager: the support stand-in with its setOrientation as A2.
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager extends android.support.v7.widget.LinearLayoutManager {

    public LinearLayoutManager(Context context) {
        super(context);
    }

    /** 0 horizontal, 1 vertical. */
    public void A2(int orientation) {
        k(orientation);
    }
}
