/*
 * A mutable value per AdjustType, kept in an EnumMap and pushed into an AdjustFilter as a whole
 * snapshot. The named getters and setters read and write the same map as getValue and applyValue.
 * Only applyValue forwards to a filter, so changes made through the setters reach it at the next
 * applyValue.
 */
package effect;

import java.util.EnumMap;
import java.util.Map;

/**
 * The value of each adjustment, 0 at start.
 */
public class AdjustValues {
    private final Map<AdjustType, Float> values = new EnumMap<>(AdjustType.class);

    public AdjustValues() {
        // Every type gets a key here, so getValue never unboxes a null.
        for (AdjustType type : AdjustType.values()) {
            values.put(type, 0f);
        }
    }

    public float getValue(AdjustType type) {
        // Unboxes the stored Float.
        return values.get(type);
    }

    public float getMin(AdjustType type) {
        // Range comes from the enum, for example -100 for BRIGHTNESS and 0 for GRAIN; no method
        // here clamps to it.
        return type.getMin();
    }

    public float getMax(AdjustType type) {
        return type.getMax();
    }

    /**
     * Stores the value and, when there is a filter, applies all values to it.
     */
    public void applyValue(AdjustType type, AdjustFilter filter, float value) {
        values.put(type, value);
        if (filter != null) {
            // applyValues copies all thirteen types from this object, not only the one just
            // changed.
            filter.applyValues(this);
        }
    }

    /**
     * Plain accessors over the map; the setters do not notify any filter.
     */
    public float getBrightness() { return getValue(AdjustType.BRIGHTNESS); }
    public void setBrightness(float value) { values.put(AdjustType.BRIGHTNESS, value); }
    public float getContrast() { return getValue(AdjustType.CONTRAST); }
    public void setContrast(float value) { values.put(AdjustType.CONTRAST, value); }
    public float getHighlights() { return getValue(AdjustType.HIGHLIGHTS); }
    public void setHighlights(float value) { values.put(AdjustType.HIGHLIGHTS, value); }
    public float getShadows() { return getValue(AdjustType.SHADOWS); }
    public void setShadows(float value) { values.put(AdjustType.SHADOWS, value); }
    public float getSharpness() { return getValue(AdjustType.SHARPNESS); }
    public void setSharpness(float value) { values.put(AdjustType.SHARPNESS, value); }
    public float getVignette() { return getValue(AdjustType.VIGNETTE); }
    public void setVignette(float value) { values.put(AdjustType.VIGNETTE, value); }
    public float getWarmth() { return getValue(AdjustType.WARMTH); }
    public void setWarmth(float value) { values.put(AdjustType.WARMTH, value); }
    public float getTint() { return getValue(AdjustType.TINT); }
    public void setTint(float value) { values.put(AdjustType.TINT, value); }
    public float getFade() { return getValue(AdjustType.FADE); }
    public void setFade(float value) { values.put(AdjustType.FADE, value); }
    public float getGrain() { return getValue(AdjustType.GRAIN); }
    public void setGrain(float value) { values.put(AdjustType.GRAIN, value); }
    public float getBlur() { return getValue(AdjustType.BLUR); }
    public void setBlur(float value) { values.put(AdjustType.BLUR, value); }
    public float getGamma() { return getValue(AdjustType.GAMMA); }
    public void setGamma(float value) { values.put(AdjustType.GAMMA, value); }
    public float getTemperature() { return getValue(AdjustType.TEMPERATURE); }
    public void setTemperature(float value) { values.put(AdjustType.TEMPERATURE, value); }
}
