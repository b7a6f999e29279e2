/*
 * Robolectric tests of ViewImageActivity2, which shows stored pictures one page at a time. Before
 * each test, three test pictures are stored. Each test then opens the activity with an intent that
 * names a picture id and works the pager, buttons and dialogs. It checks the page shown and the
 * intents, files, toasts and Paper records that result. The open helper must run first, because
 * pager, click and assertShows all read the activity it keeps.
 */
package com.sytato.kojicam.activity;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.sytato.kojicam.R;
import com.sytato.kojicam.TestPictures;
import com.sytato.kojicam.model.Picture;

import io.paperdb.Paper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class ViewImageTest {
    private ArrayList<Picture> pics;
    private ViewImageActivity2 activity;

    @Before
    public void store() throws Exception {
        // Runs before each test, so every test starts from the same three pictures. The tests rely
        // on the picture at index i having id i + 1; for example, opening id 2 must show index 1.
        pics = TestPictures.store(1, 2, 3);
    }

    /**
     * A null id leaves the extra out entirely. setup() takes the activity through create, start
     * and resume, and the result is kept in activity for the other helpers.
     */
    private ViewImageActivity2 open(Long id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ViewImageActivity2.class);
        // The cast selects putExtra's long overload. A Long argument would match the Serializable
        // overload instead.
        if (id != null) intent.putExtra("picture_id", (long) id);
        return activity = Robolectric.buildActivity(ViewImageActivity2.class, intent).setup().get();
    }

    private ViewPager pager() {
        return activity.findViewById(R.id.pager);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        // Idling the main looper lets work posted by the click handler finish before the test
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void assertShows(int index) {
        Picture p = pics.get(index);
        assertEquals(index, pager().getCurrentItem());
        BitmapDrawable page = (BitmapDrawable) ((ImageView) pager().getChildAt(0)).getDrawable();
        assertEquals(p.getFilePath(), shadowOf(page.getBitmap()).getCreatedFromPath());
        assertEquals(new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(p.getDate()),
                ((TextView) activity.findViewById(R.id.date)).getText().toString());
    }

    private void swipeLeft() {
        // All three events share one down time. x goes 300, 200, 100, so the release lands 200 px
        // left of the press, past the pager's 50 px swipe distance, which turns to the next page.
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 3; i++) {
            pager().dispatchTouchEvent(MotionEvent.obtain(t, t, actions[i], 300 - 100 * i, 100, 0));
        }
    }

    private void answerDialog(int button) {
        // Presses a button on the most recently shown alert dialog.
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private boolean stored(long id) {
        ArrayList<Picture> list = Paper.book().read("pictures");
        // Reads the list straight from Paper storage, so it checks what was persisted rather than
        // what the activity holds in memory.
        return list.stream().anyMatch(p -> p.getId() == id);
    }

    @Test
    public void opensOnGivenPictureElseFinishes() {
        open(2L);
        assertShows(1);
        assertFalse(activity.isFinishing());
        // Id 9 is not among the stored pictures, and null sends no id; in both cases the activity
        // is expected to finish at once.
        assertTrue(open(9L).isFinishing());
        assertTrue(open(null).isFinishing());
    }

    @Test
    public void swipeAndSetCurrentItemShowNextPicture() {
        open(1L);
        swipeLeft();
        assertShows(1);
        // A jump through setCurrentItem, not only a swipe, must update both the page and the date.
        pager().setCurrentItem(2);
        assertShows(2);
    }

    @Test
    public void shareSendsPhotoThroughChooser() {
        open(2L);
        click(R.id.share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        assertEquals(Uri.fromFile(new File(pics.get(1).getFilePath())),
                send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void trashAsksThenDeletesShownPicture() {
        open(1L);
        click(R.id.trash);
        answerDialog(BUTTON_NEGATIVE);
        assertFalse(activity.isFinishing());
        // Cancelling must keep both the stored record and the file.
        assertTrue(stored(1) && new File(pics.get(0).getFilePath()).exists());
        // The swipe moves to the second picture, so the confirmed delete must remove id 2, not the
        // picture first opened, and must leave id 1 alone.
        swipeLeft();
        click(R.id.trash);
        answerDialog(BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
        assertFalse(stored(2) || new File(pics.get(1).getFilePath()).exists());
        assertTrue(stored(1) && new File(pics.get(0).getFilePath()).exists());
    }

    @Test
    public void saveCopiesToPicturesOncePerSecond() {
        open(2L);
        File copy = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), "photo2.jpg");
        click(R.id.save);
        assertEquals(new File(pics.get(1).getFilePath()).length(), copy.length());
        assertEquals(activity.getString(R.string.saved_to_gallery), ShadowToast.getTextOfLatestToast());
        assertTrue(copy.delete());
        // A second save within the same second is expected to do nothing. The test clock stands
        // still until advanceBy, so the copy stays absent until the clock moves forward one
        // second.
        click(R.id.save);
        assertFalse(copy.exists());
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        click(R.id.save);
        assertTrue(copy.exists());
    }

    @Test
    public void editOpensEditorOnShownPicture() {
        open(1L);
        // The editor must receive the picture shown after paging (id 3 at index 2), not the id the
        // activity was opened with.
        pager().setCurrentItem(2);
        click(R.id.button_edit);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageFilterActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(3L, intent.getLongExtra("picture_id", 0));
        assertEquals(pics.get(2).getImagePath(), intent.getStringExtra("image_path"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backFinishes() {
        open(1L);
        click(R.id.back);
        assertTrue(activity.isFinishing());
    }
}
