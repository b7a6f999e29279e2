// Stand-in for androidx LinearLayoutManager: the support stand-in.
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager extends android.support.v7.widget.LinearLayoutManager {

    public LinearLayoutManager(Context context) {
        super(context);
    }
}
