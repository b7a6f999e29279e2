/*
 * Robolectric tests of two frame pickers, a notice dialog and a rotating button. The newer picker
 * is opened on a small red JPEG; its frame list and previews are checked, and tapping rows changes
 * the picture's foreground. The notice is shown repeatedly through a static helper, with the
 * shadow dialog record reset each time, so a null result means that call showed nothing.
 */
package com.sytato.kojicam.activity;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_NEUTRAL;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sytato.kojicam.R;
import com.sytato.kojicam.TestPictures;
import com.sytato.kojicam.view.AutoRotatedImageButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FramePickerTest {

    /**
     * Resource id a drawable was created from, for comparing with R.drawable ids.
     */
    private static int resId(Drawable d) {
        return shadowOf(d).getCreatedFromResId();
    }

    @Test
    public void framePickerListsFramesAndShowsTappedOne() throws Exception {
        String path = TestPictures.jpeg("pick.jpg", 40, 30, Color.RED);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddFrameActivity2.class)
                .putExtra("image_path", path);
        AddFrameActivity2 activity = Robolectric.buildActivity(AddFrameActivity2.class, intent).setup().get();
        ViewGroup list = activity.findViewById(R.id.list_frame);
        ImageView picture = activity.findViewById(R.id.gpuimageView);
        int[] previews = {0, R.drawable.paper4x3_4x3_small_preview, R.drawable.paper4x3_4x3_medium_preview,
                R.drawable.paper4x3_4x3_large_preview, R.drawable.paper1x1_4x3_small_preview,
                R.drawable.paper1x1_4x3_medium_preview, R.drawable.paper1x1_4x3_large_preview};
        // Row 0 is the no-frame entry with an empty preview; rows 1 to 6 show the 4x3 and 1x1
        // paper previews in small, medium and large.
        assertEquals(7, list.getChildCount());
        assertNull(((ImageView) list.getChildAt(0).findViewById(R.id.image)).getDrawable());
        for (int i = 1; i < 7; i++) {
            assertEquals(previews[i], resId(((ImageView) list.getChildAt(i).findViewById(R.id.image)).getDrawable()));
        }
        RecyclerView.Adapter adapter = ((RecyclerView) list).getAdapter();
        // Binding row 1 then row 0 to one holder must clear the preview, so a reused row does not
        // keep an old frame.
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(list, 0);
        adapter.onBindViewHolder(row, 1);
        adapter.onBindViewHolder(row, 0);
        assertNull(((ImageView) row.itemView.findViewById(R.id.image)).getDrawable());
        // The main image is decoded from the path passed in the intent.
        assertEquals(path, shadowOf(((BitmapDrawable) picture.getDrawable()).getBitmap()).getCreatedFromPath());
        // A frame row sets the full-size frame as the foreground; row 0 removes it.
        list.getChildAt(1).performClick();
        assertEquals(R.drawable.paper4x3_4x3_small, resId(picture.getForeground()));
        list.getChildAt(0).performClick();
        assertNull(picture.getForeground());
        activity.findViewById(R.id.close).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void olderFramePickerBindsList() {
        AddFrameActivity activity = Robolectric.setupActivity(AddFrameActivity.class);
        assertNotNull(activity.mRecyclerView);
        assertSame(activity.findViewById(R.id.list_frame), activity.mRecyclerView);
    }

    /**
     * Resets the dialog record first, so a null return means this call showed no dialog.
     */
    private static AlertDialog showNotice(Activity activity) {
        ShadowAlertDialog.reset();
        ZALRINOR.app.Dialog.ShowDialog(activity, activity);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static void tap(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void noticeShowsUntilDismissedForGood() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // Makes startActivity throw when no activity resolves the intent, rather than just
        // recording it.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        AlertDialog notice = showNotice(activity);
        assertTrue(notice.isShowing());
        tap(notice, BUTTON_NEGATIVE);
        assertEquals("拉起QQ手机版失败emmm", ShadowToast.getTextOfLatestToast());
        // After the neutral button, later calls no longer show the notice.
        tap(showNotice(activity), BUTTON_NEUTRAL);
        assertNull(showNotice(activity));
    }

    @Test
    public void rotateToReplacesRotation() {
        // rotateTo sets an absolute angle: 90 then 30 leaves 30, not 120.
        AutoRotatedImageButton button = new AutoRotatedImageButton(RuntimeEnvironment.getApplication());
        button.rotateTo(90);
        assertEquals(90f, button.getRotation(), 0f);
        button.rotateTo(30);
        assertEquals(30f, button.getRotation(), 0f);
    }
}
