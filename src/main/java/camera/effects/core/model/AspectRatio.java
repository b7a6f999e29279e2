/*
 * Three aspect-ratio choices, named by constant only and carrying no values.
 */
package camera.effects.core.model;

public enum AspectRatio {
    ASPECT_RATIO_11,
    ASPECT_RATIO_34,
    ASPECT_RATIO_43
}
