package effect;

import render.Effect;

/**
 * The 3D look; amount 0 turns it off.
 */
public class Effect3D extends Effect {
    /**
     * 0 by default, so the look is off until set.
     */
    private float amount;

    public float getAmount() {
        return amount;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }
}
