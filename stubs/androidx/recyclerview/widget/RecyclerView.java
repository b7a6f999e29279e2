// Stand-in for androidx RecyclerView: the support stand-in plus the calls the editor makes.
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

public class RecyclerView extends android.support.v7.widget.RecyclerView {

    private int pendingPosition = -1;

    public RecyclerView(Context context) {
        super(context);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Scrolls the enclosing scroll view so the row at position shows, at the next layout. */
    public void scrollToPosition(int position) {
        pendingPosition = position;
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        View child = getChildAt(pendingPosition);
        if (child != null) {
            pendingPosition = -1;
            // The real RecyclerView scrolls its own rows; here the parents scroll.
            child.requestRectangleOnScreen(new Rect(0, 0, child.getWidth(), child.getHeight()), true);
        }
    }
}
