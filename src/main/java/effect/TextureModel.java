package effect;

/**
 * Base of light leak and dust: a hue and a transform {quarterTurns 0..3, mirrorX 0/1, mirrorY 0/1}
 * with the 4x4 column-major texture matrix derived from it.
 */
public abstract class TextureModel extends EffectModel {
    // cosine and sine of -90 degrees times the number of clockwise quarter turns
    private static final float[] COS = {1, 0, -1, 0};
    /**
     * Indexed by the turn count, so it must stay within 0 to 3.
     */
    private static final float[] SIN = {0, -1, 0, 1};

    private float hue;
    private float[] transform = new float[3];
    /**
     * Declared after transform so buildMatrix sees the all-zero array; that array gives the
     * identity matrix.
     */
    private float[] matrix = buildMatrix(transform);

    protected TextureModel(int id, int config) {
        super(id, config);
    }

    public float getHue() {
        return hue;
    }

    public void setHue(float hue) {
        this.hue = hue;
    }

    public float[] getTransform() {
        return transform;
    }

    /**
     * Keeps a copy of the transform and rebuilds the matrix from it.
     */
    public void setTransform(float[] transform) {
        // The copy stops later changes to the caller's array from leaving the matrix stale.
        this.transform = transform.clone();
        matrix = buildMatrix(this.transform);
    }

    public float[] getMatrix() {
        return matrix;
    }

    public void setMatrix(float[] matrix) {
        // Only the matrix changes; the next flip or rotate rebuilds it from the transform and
        // replaces it.
        this.matrix = matrix;
    }

    /**
     * Toggles mirrorY when vertical, mirrorX otherwise.
     */
    public void flip(boolean vertical) {
        float[] next = transform.clone();
        int i = vertical ? 2 : 1;
        // Any non-zero flag becomes 0, and 0 becomes 1.
        next[i] = next[i] == 0 ? 1 : 0;
        setTransform(next);
    }

    public void rotate(boolean clockwise) {
        float[] next = transform.clone();
        // floorMod keeps the count in 0 to 3; one counter-clockwise turn from 0 gives 3.
        next[0] = Math.floorMod((int) next[0] + (clockwise ? 1 : -1), 4);
        setTransform(next);
    }

    /**
     * Mirrors, then turns clockwise by the quarter turns, both about the texture centre (0.5, 0.5).
     */
    private static float[] buildMatrix(float[] transform) {
        // One turn, no mirror: a00 0, a01 1, a10 -1, a11 0, tx 0, ty 1, so (u, v) goes to (v, 1 -
        // u) and the centre stays put.
        int turns = Math.floorMod((int) transform[0], 4);
        float sx = transform[1] == 0 ? 1 : -1;
        float sy = transform[2] == 0 ? 1 : -1;
        float a00 = COS[turns] * sx;
        float a01 = -SIN[turns] * sy;
        float a10 = SIN[turns] * sx;
        float a11 = COS[turns] * sy;
        // The translation keeps (0.5, 0.5) fixed after mirroring and turning.
        float tx = 0.5f - 0.5f * (a00 + a01);
        float ty = 0.5f - 0.5f * (a10 + a11);
        // Column-major: each row written here is one column, so tx and ty sit in the last column.
        return new float[]{
                a00, a10, 0, 0,
                a01, a11, 0, 0,
                0, 0, 1, 0,
                tx, ty, 0, 1};
    }
}
