// Stand-in for ButterKnife's internal Utils: view look-ups used by the _ViewBinding classes.
package butterknife.internal;

import android.view.View;

public final class Utils {

    private Utils() {
    }

    /** The view with that id under source; throws naming the view and the id when missing. */
    public static View findRequiredView(View source, int id, String who) {
        View view = source.findViewById(id);
        if (view == null) {
            String name = source.getResources().getResourceEntryName(id);
            throw new IllegalStateException(
                    "View '" + name + "' (ID " + id + ") required for " + who + " was not found.");
        }
        return view;
    }

    public static <T> T findRequiredViewAsType(View source, int id, String who, Class<T> type) {
        return type.cast(findRequiredView(source, id, who));
    }
}
