// Stand-in for the reward-ad network: there is never an ad, so it reports failure.
package ads;

import android.app.Activity;

public final class RewardAd {

    private RewardAd() {
    }

    public static void show(Activity activity, Runnable onRewarded, Runnable onFailed) {
        onFailed.run();
    }
}
