package transition;

import android.transition.TransitionManager;
import android.view.ViewGroup;

public class TransitionHelper {
    /**
     * Animates the layout changes made next inside root.
     */
    public static void beginDelayedTransition(ViewGroup root) {
        // Uses the platform default transition; call it before changing the views.
        TransitionManager.beginDelayedTransition(root);
    }
}
