// Stand-in for the app store's billing: no store here, so nothing is ever bought.
package billing;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

public final class Store {

    private Store() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("store", Context.MODE_PRIVATE);
    }

    public static boolean isProUser(Context context) {
        return prefs(context).getBoolean("pro", false);
    }

    /** Only tests call this. */
    public static void setProUser(Context context, boolean pro) {
        prefs(context).edit().putBoolean("pro", pro).apply();
    }

    /** Never completes: onPurchased is not run. */
    public static void purchase(Activity activity, Runnable onPurchased) {
        Toast.makeText(activity, "Store unavailable", Toast.LENGTH_SHORT).show();
    }
}
