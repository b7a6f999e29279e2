/*
 * Serializable record of a saved preset. Thumbnail path, name and settings are fixed at
 * construction. The selected flag is the only mutable field, and PresetAdapter flips it on taps.
 */
package com.sytato.kojicam.config;

import java.io.Serializable;

/**
 * A saved preset: its thumbnail file, name and settings.
 */
public class NewPreset implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String thumbPath;
    private final String name;
    private final PresetSettings settings;
    /**
     * Not transient, so a serialized preset keeps whatever selection it had when written.
     */
    private boolean selected;

    public NewPreset(String thumbPath, String name, PresetSettings settings) {
        this.thumbPath = thumbPath;
        this.name = name;
        this.settings = settings;
    }

    public String getThumbPath() {
        return thumbPath;
    }

    public String getName() {
        return name;
    }

    public PresetSettings getSettings() {
        return settings;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
