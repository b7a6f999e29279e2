// Stand-in for the bottom sheet library: an AlertDialog listing the items.
package bottomsheet;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

public class BottomSheet {

    public static class Builder {
        private final Activity activity;
        private SheetTheme theme;
        private int duration;
        private String title;
        private String[] texts;
        private DialogInterface.OnClickListener listener;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        /** Kept only; the dialog has the activity's look. */
        public Builder setTheme(SheetTheme theme) {
            this.theme = theme;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /** The icons are not shown; a tap gives the listener the item's index. */
        public Builder setItems(String[] texts, int[] icons, DialogInterface.OnClickListener listener) {
            this.texts = texts;
            this.listener = listener;
            return this;
        }

        /** Kept only; the dialog has no slide animation. */
        public Builder setDuration(int duration) {
            this.duration = duration;
            return this;
        }

        public AlertDialog show() {
            return new AlertDialog.Builder(activity).setTitle(title).setItems(texts, listener).show();
        }
    }
}
