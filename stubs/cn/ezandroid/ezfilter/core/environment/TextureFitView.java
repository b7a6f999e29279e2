// Stand-in for EZFilter's texture render view: an ImageView showing the picture.
package cn.ezandroid.ezfilter.core.environment;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class TextureFitView extends ImageView {

    public TextureFitView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Uses ImageView's scale type of the same name. */
    public void setScaleType(FitViewHelper.ScaleType scaleType) {
        setScaleType(ImageView.ScaleType.valueOf(scaleType.name()));
    }

    /** Renders again. */
    public void requestRender() {
        invalidate();
    }
}
