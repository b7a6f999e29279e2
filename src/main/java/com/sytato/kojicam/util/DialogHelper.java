/*
 * Builds and shows the delete-picture confirmation dialog.
 */
package com.sytato.kojicam.util;

import android.app.AlertDialog;
import android.content.Context;

import com.sytato.kojicam.R;

public class DialogHelper {

    /**
     * Asks before deleting a picture. OK runs onConfirm; Cancel runs onCancel when one is given.
     */
    public static AlertDialog showConfirmDialog(Context context, final Runnable onConfirm,
                                                final Runnable onCancel) {
        // The dialog is shown immediately and returned so the caller can dismiss it. onConfirm
        // must be non-null, since OK calls it directly.
        return new AlertDialog.Builder(context)
                .setTitle(R.string.delete_picture)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> onConfirm.run())
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> {
                    // With a null onCancel, Cancel only closes the dialog.
                    if (onCancel != null) {
                        onCancel.run();
                    }
                })
                .show();
    }
}
