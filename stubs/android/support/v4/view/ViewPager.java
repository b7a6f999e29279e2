// Stand-in for the support ViewPager: a FrameLayout showing one page; a horizontal swipe turns it.
package android.support.v4.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class ViewPager extends FrameLayout {

    /** Horizontal distance, in px, that counts as a swipe. */
    private static final int SWIPE_DISTANCE = 50;

    private final List<OnPageChangeListener> listeners = new ArrayList<>();
    private PagerAdapter adapter;
    private int currentItem;
    private float downX;

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(PagerAdapter adapter) {
        this.adapter = adapter;
        if (adapter.getCount() > 0) {
            showPage(0);
        }
    }

    /**
     * Unlike the support ViewPager, this does not clamp position to the adapter's range, calls
     * listeners even when the page is already current, and never calls onPageScrolled or
     * onPageScrollStateChanged.
     */
    public void setCurrentItem(int position) {
        showPage(position);
        for (OnPageChangeListener listener : listeners) {
            listener.onPageSelected(position);
        }
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        listeners.add(listener);
    }

    private void showPage(int position) {
        removeAllViews();
        currentItem = position;
        adapter.instantiateItem(this, position);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return swipe(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        swipe(ev);
        return true;
    }

    /** Notes where a touch starts; on release, turns the page if it moved far enough. */
    private boolean swipe(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && adapter != null) {
            float dx = ev.getX() - downX;
            int next = dx < 0 ? currentItem + 1 : currentItem - 1;
            if (Math.abs(dx) > SWIPE_DISTANCE && next >= 0 && next < adapter.getCount()) {
                setCurrentItem(next);
                return true;
            }
        }
        return false;
    }

    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }
}
