// Stand-in for the labeled toggle switch: a plain Switch that reports the user's toggles.
package com.github.angads25.toggle;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Switch;

public class LabeledSwitch extends Switch {

    private OnToggledListener listener;
    private boolean settingFromCode;

    public LabeledSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnCheckedChangeListener((button, isOn) -> {
            if (!settingFromCode && listener != null) {
                listener.onSwitched(this, isOn);
            }
        });
    }

    /** Sets the state without telling the listener. */
    public void setOn(boolean on) {
        settingFromCode = true;
        setChecked(on);
        settingFromCode = false;
    }

    public void setOnToggledListener(OnToggledListener listener) {
        this.listener = listener;
    }
}
