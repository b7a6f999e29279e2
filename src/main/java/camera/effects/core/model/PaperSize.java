package camera.effects.core.model;

/**
 * Paper sizes of the frames; the name is the last part of a frame's drawable name.
 */
public enum PaperSize {
    /**
     * Changing a name changes which frame drawable it resolves to.
     */
    SMALL("small"),
    MEDIUM("medium"),
    LARGE("large");

    private final String name;

    PaperSize(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
