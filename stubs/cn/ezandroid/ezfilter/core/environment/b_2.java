// Stand-in for EZFilter's texture render view (obfuscated name b_2): b() redraws.
package cn.ezandroid.ezfilter.core.environment;

import android.content.Context;
import android.util.AttributeSet;

public class b_2 extends a_2 {

    public b_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Renders again. */
    public void b() {
        invalidate();
    }
}
