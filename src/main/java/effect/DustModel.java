package effect;

import com.sytato.kojicam.R;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * A dust texture with its saturation; id 0 is "none".
 */
public class DustModel extends TextureModel {
    /**
     * Shared instances: flags and saturation set on them are seen by every caller.
     */
    private static final List<DustModel> VALUES = Collections.unmodifiableList(Arrays.asList(
            new DustModel(0, R.drawable.dust_0),
            new DustModel(1, R.drawable.dust_1),
            new DustModel(2, R.drawable.dust_2),
            new DustModel(3, R.drawable.dust_3)));

    /**
     * Kept on the shared instance, so it survives between screens.
     */
    private float saturation = 0.5f;

    private DustModel(int id, int config) {
        super(id, config);
    }

    /**
     * The same instances on every call, so their flags persist.
     */
    public static List<DustModel> values() {
        return VALUES;
    }

    public float getSaturation() {
        return saturation;
    }

    public void setSaturation(float saturation) {
        this.saturation = saturation;
    }
}
