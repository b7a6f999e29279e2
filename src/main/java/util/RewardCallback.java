package util;

/**
 * Outcome of a reward ad.
 */
public interface RewardCallback {
    void onLoaded();

    void onRewarded();

    /**
     * The only failure signal; it carries no cause.
     */
    void onFailed();
}
