// Stand-in for the support PagerAdapter: the pages a ViewPager stand-in shows.
package android.support.v4.view;

import android.view.ViewGroup;

/**
 * The real PagerAdapter also declares isViewFromObject abstract.
 */
public abstract class PagerAdapter {

    public abstract int getCount();

    /** Creates the page at position and adds its view to the container. */
    public abstract Object instantiateItem(ViewGroup container, int position);
}
