/*
 * Serializable holder of a PictureSettings for a preset. The static pair converts both ways by
 * wrapping and unwrapping the same instance, without copying it.
 */
package com.sytato.kojicam.config;

import settings.PictureSettings;

import java.io.Serializable;

/**
 * The settings stored with a preset: a wrapper of PictureSettings.
 */
public class PresetSettings implements Serializable {
    private static final long serialVersionUID = 1L;

    private final PictureSettings settings;

    private PresetSettings(PictureSettings settings) {
        this.settings = settings;
    }

    public static PresetSettings fromPictureSettings(PictureSettings settings) {
        return new PresetSettings(settings);
    }

    /**
     * Reads the field of the argument directly, so a null argument throws NullPointerException.
     */
    public static PictureSettings toPictureSettings(PresetSettings presetSettings) {
        return presetSettings.settings;
    }
}
