/*
 * Passes straight to Toast.makeText; nothing appears until the caller calls show().
 */
package toast;

import android.content.Context;
import android.widget.Toast;

public class AppToast {
    public static Toast makeText(Context context, String text, int duration) {
        return Toast.makeText(context, text, duration);
    }
}
