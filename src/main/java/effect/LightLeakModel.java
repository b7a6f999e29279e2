package effect;

import com.sytato.kojicam.R;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * A light leak texture; id 0 is "none".
 */
public class LightLeakModel extends TextureModel {
    /**
     * Five shared instances, ids 0 to 4; id 0 still has its own texture.
     */
    private static final List<LightLeakModel> VALUES = Collections.unmodifiableList(Arrays.asList(
            new LightLeakModel(0, R.drawable.light_leak_0),
            new LightLeakModel(1, R.drawable.light_leak_1),
            new LightLeakModel(2, R.drawable.light_leak_2),
            new LightLeakModel(3, R.drawable.light_leak_3),
            new LightLeakModel(4, R.drawable.light_leak_4)));

    private LightLeakModel(int id, int config) {
        super(id, config);
    }

    /**
     * The same instances on every call, so their flags persist.
     */
    public static List<LightLeakModel> values() {
        return VALUES;
    }
}
