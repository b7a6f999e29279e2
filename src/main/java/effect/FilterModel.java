/*
 * The fixed list of six colour filters, shared as static instances whose lock and list flags
 * change at run time.
 */
package effect;

import com.sytato.kojicam.R;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * A colour filter: name, subtitle and a lock that reset() restores.
 */
public class FilterModel extends EffectModel {
    /**
     * Ids run 1 to 6 with no "none" entry; findIndex returns 0 for an unknown id, so that id maps
     * to the first filter, id 1.
     */
    private static final List<FilterModel> VALUES = Collections.unmodifiableList(Arrays.asList(
            new FilterModel(1, R.drawable.filter_1, "Classic", "Warm tones", false),
            new FilterModel(2, R.drawable.filter_2, "Faded", "Soft matte", false),
            new FilterModel(3, R.drawable.filter_3, "Mono", "Black and white", false),
            new FilterModel(4, R.drawable.filter_4, "Sunset", "Golden light", false),
            new FilterModel(5, R.drawable.filter_5, "Night", "Deep shadows", true),
            new FilterModel(6, R.drawable.filter_6, "Bloom", "Bright colours", true)));

    private final String name;
    private final String subtitle;
    /**
     * The lock passed at construction, kept so reset can return to it; Night and Bloom start
     * locked.
     */
    private final boolean lockedByDefault;
    private boolean locked;

    private FilterModel(int id, int config, String name, String subtitle, boolean locked) {
        super(id, config);
        this.name = name;
        this.subtitle = subtitle;
        this.lockedByDefault = locked;
        this.locked = locked;
    }

    /**
     * The same instances on every call, so their flags persist.
     */
    public static List<FilterModel> values() {
        return VALUES;
    }

    public String getName() {
        return name;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    /**
     * Restores only the lock; the selected and favourite flags stay as they are.
     */
    public void reset() {
        locked = lockedByDefault;
    }
}
