// Stand-in for EZFilter's GL render view (obfuscated name a_2): an ImageView showing the picture.
package cn.ezandroid.ezfilter.core.environment;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class a_2 extends ImageView {

    public a_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Uses ImageView's scale type of the same name. */
    public void setScaleType(a_3 scaleType) {
        setScaleType(ImageView.ScaleType.valueOf(scaleType.name()));
    }

    public enum a_3 {
        FIT_CENTER
    }
}
