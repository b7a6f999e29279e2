// Stand-in for the toggle switch's listener.
package com.github.angads25.toggle;

public interface OnToggledListener {
    void onSwitched(LabeledSwitch toggleableView, boolean isOn);
}
