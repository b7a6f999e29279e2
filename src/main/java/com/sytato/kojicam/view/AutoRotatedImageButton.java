package com.sytato.kojicam.view;

import android.content.Context;
import android.support.v7.widget.AppCompatImageButton;
import android.util.AttributeSet;

/**
 * No own state, so every constructor passes straight through to the matching AppCompatImageButton
 * constructor.
 */
public class AutoRotatedImageButton extends AppCompatImageButton {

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
