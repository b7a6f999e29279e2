package effect;

import render.Effect;

import java.util.EnumMap;
import java.util.Map;

/**
 * The adjustments, applied from a copy of the given values.
 */
public class AdjustFilter extends Effect {
    private final Map<AdjustType, Float> values = new EnumMap<>(AdjustType.class);

    public void applyValues(AdjustValues adjustValues) {
        // Copies every type, so later changes to the AdjustValues reach the filter only on the
        // next call.
        for (AdjustType type : AdjustType.values()) {
            values.put(type, adjustValues.getValue(type));
        }
    }

    /**
     * The applied value, 0 before any.
     */
    public float getValue(AdjustType type) {
        return values.getOrDefault(type, 0f);
    }
}
