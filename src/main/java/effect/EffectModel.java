package effect;

import java.util.List;

/**
 * Base of the filter, light leak and dust items: id, texture drawable and the list flags.
 */
public abstract class EffectModel {
    private final int id;
    private final int config;
    /**
     * These flags live on the shared instances returned by each values().
     */
    private boolean selected;
    private boolean featured;
    private boolean favorite;

    protected EffectModel(int id, int config) {
        this.id = id;
        this.config = config;
    }

    public int getId() {
        return id;
    }

    /**
     * Drawable resource of the item's texture, also shown in its list row.
     */
    public int getConfig() {
        return config;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setFeatured(boolean featured) {
        this.featured = featured;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    /**
     * Index of the item with that id, or 0 when the list has none.
     */
    public static int findIndex(List<? extends EffectModel> list, int id) {
        // Linear scan; the first match wins if ids repeat.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getId() == id) {
                return i;
            }
        }
        // Index 0 is also a valid match; for light leak and dust lists it is the "none" item, id
        // 0.
        return 0;
    }
}
