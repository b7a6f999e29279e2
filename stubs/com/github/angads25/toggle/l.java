// Stand-in for the toggle switch's listener (obfuscated name l).
package com.github.angads25.toggle;

public interface l {
    void a(LabeledSwitch view, boolean isOn);
}
