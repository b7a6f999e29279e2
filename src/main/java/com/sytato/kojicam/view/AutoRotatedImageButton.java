package com.sytato.kojicam.view;

import android.content.Context;
import android.support.v7.widget.s;
import android.util.AttributeSet;

/**
 * Named by its super type s only; no own state, so every constructor passes straight through to
 * the matching s constructor.
 */
public class AutoRotatedImageButton extends s {

    public AutoRotatedImageButton(Context context) {
        super(context);
    }

    public AutoRotatedImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoRotatedImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The int is widened to float for setRotation, so rotation is absolute and clockwise in
     * degrees; repeated calls replace, never accumulate.
     */
    public void rotateTo(int degrees) {
        setRotation(degrees);
    }
}
