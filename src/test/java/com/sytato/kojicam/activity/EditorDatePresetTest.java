/*
 * Robolectric tests that drive the picture editor's date stamp spinner, adjustment list and preset
 * panel, plus the date stamp drawing helper. Each editor test opens the editor on stored picture
 * 1. It then clicks views, sets spinner positions or calls seek bar listeners directly, and idles
 * the main looper where a step queues work or shows a dialog. It asserts on the activity's fields
 * and its render chain, where slot 4 holds the date stamp. Saved presets live under the Paper key
 * list_new_preset. Light leak and dust models keep hue, transform and saturation on the objects
 * values() returns, so these are reset around each test.
 */
package com.sytato.kojicam.activity;

import static android.content.DialogInterface.*;
import static android.view.View.*;
import static com.sytato.kojicam.R.id.*;
import static com.sytato.kojicam.TestPictures.openEditor;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.graphics.*;
import android.view.ViewGroup;
import android.widget.*;
import com.sytato.kojicam.config.*;
import effect.*;
import io.paperdb.Paper;
import java.text.SimpleDateFormat;
import java.util.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.*;
import render.Effect;
import util.ImageUtils;

/**
 * Native graphics mode makes bitmaps really hold pixels, which the pixel counts, the thumbnail
 * decode and the stamp size checks need.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorDatePresetTest {
    /**
     * Runs both before and after each test, so edits from one test never reach the next; an
     * all-zero float[3] transform means no turn and no flip, and dust saturation goes back to 0.5.
     */
    @Before @After
    public void resetModels() {
        for (TextureModel m : LightLeakModel.values()) { m.setHue(0); m.setTransform(new float[3]); }
        for (DustModel m : DustModel.values()) { m.setHue(0); m.setTransform(new float[3]); m.setSaturation(.5f); }
    }

    static void idle() { ShadowLooper.idleMainLooper(); }
    static void tap(Activity a, int id) { a.findViewById(id).performClick(); }
    static void row(ViewGroup list, int i) { list.getChildAt(i).performClick(); }
    /**
     * Idles after setSelection so selection handling queued on the main looper, such as a date
     * picker opening, has run before the caller looks.
     */
    static void pick(Spinner s, int i) { s.setSelection(i); idle(); }
    /**
     * Calls the bar's listener directly with fromUser true, so the activity reacts as to a user
     * drag; the bar's own progress is not changed by this call.
     */
    static void drag(SeekBar s, int v) { shadowOf(s).getOnSeekBarChangeListener().onProgressChanged(s, v, true); }
    static String text(ViewGroup g, int i) { return ((TextView) g.getChildAt(i)).getText().toString(); }
    /**
     * Adjust rows are groups whose child 0 is a marker view, child 1 the name and child 2 the
     * signed value text.
     */
    static ViewGroup item(FilterActivity a, int i) { return (ViewGroup) a.mAdjustList.getChildAt(i); }
    /**
     * Latest dialog of any type, cast to AlertDialog so it also covers the DatePickerDialog the
     * spinner opens.
     */
    static AlertDialog latest() { return (AlertDialog) ShadowDialog.getLatestDialog(); }
    static void press(AlertDialog d, int button) { d.getButton(button).performClick(); idle(); }

    /**
     * Day/month/year, the form the spinner labels use; 2 January 2020 prints as 02/01/2020.
     */
    static final SimpleDateFormat F = new SimpleDateFormat("dd/MM/yyyy");

    /**
     * Checks the chosen date, and that slot 4 holds a DateStampTask drawing the activity's current
     * dateBitmap, sized 64x48 like the photo TestPictures.store writes.
     */
    static void assertStamp(FilterActivity a, String date) {
        assertEquals(date, F.format(a.selectedDate));
        var task = (DateStampTask) a.renderChain.getEffect(4);
        assertSame(a.dateBitmap, task.getBitmaps()[0]);
        assertEquals("64x48", a.dateBitmap.getWidth() + "x" + a.dateBitmap.getHeight());
    }

    @Test
    public void dateSpinnerStampsThePicture() throws Exception {
        var a = openEditor();
        tap(a, menu_date);
        var s = a.mChooseDateSpinner;
        // Picture 1 is stored with date 1500000000000 + 1 x 86400000 = 1500086400000, so the
        // picture-date entry shows that day.
        String now = F.format(new Date()), shot = F.format(new Date(1500086400000L));
        String shown = "";
        for (int i = 0; i < s.getCount(); i++) shown += s.getItemAtPosition(i) + "|";
        assertEquals("No date|Current date (" + now + ")|Picture date (" + shot + ")|Pick a date|", shown);
        // Positions 1 and 2 stamp at once; position 3 opens a date picker instead.
        pick(s, 1);
        assertStamp(a, now);
        pick(s, 2);
        assertStamp(a, shot);
        pick(s, 3);
        // Cancelling the picker puts the spinner back on the previous choice, position 2, not on
        // Pick a date.
        press(latest(), BUTTON_NEGATIVE);
        assertEquals(2, s.getSelectedItemPosition());
        // Reopens the picker; its month is zero-based, so updateDate(2020, 0, 2) is 2 January
        // 2020.
        pick(s, 3);
        ((DatePickerDialog) latest()).updateDate(2020, 0, 2);
        press(latest(), BUTTON_POSITIVE);
        assertStamp(a, "02/01/2020");
        var old = a.dateBitmap;
        // A size change redraws the stamp into a new bitmap, keeps the date and stores the size.
        drag(a.mDateSizeSeekbar, 40);
        assertStamp(a, "02/01/2020");
        assertNotSame(old, a.dateBitmap);
        assertEquals(40, a.dateSize);
        // No date puts a plain Effect back in slot 4.
        pick(s, 0);
        assertEquals(Effect.class, a.renderChain.getEffect(4).getClass());
    }

    /**
     * Compares the row marker, the shared seek bar and the reset button; the bar and the reset
     * button are expected to be in the same state.
     */
    static void assertShown(FilterActivity a, ViewGroup item, int marker, int bar) {
        assertEquals(asList(marker, bar, bar), asList(item.getChildAt(0).getVisibility(),
                a.mAdjustSeekbar.getVisibility(), a.mResetButton.getVisibility()));
    }

    @Test
    public void adjustItemsSetTheAdjustFilter() throws Exception {
        var a = openEditor();
        tap(a, menu_3d);
        String shown = "";
        // All thirteen rows start at 0; names and values are read from text children 1 and 2.
        for (int i = 0; i < a.mAdjustList.getChildCount(); i++) shown += text(item(a, i), 1) + text(item(a, i), 2) + " ";
        assertEquals("Brightness0 Contrast0 Highlights0 Shadows0 Sharpness0 Vignette0 Warmth0 Tint0"
                + " Fade0 Grain0 Blur0 Gamma0 Temperature0 ", shown);
        var contrast = item(a, 1);
        var bar = a.mAdjustSeekbar;
        // Selecting a row hides its marker and shows the bar and the reset button; contrast uses a
        // bar that starts at -100.
        contrast.performClick();
        assertShown(a, contrast, INVISIBLE, VISIBLE);
        assertEquals(-100, bar.getMin());
        // Positive values get a plus sign, as +12; the filter stores the raw -3.
        drag(bar, 12);
        assertEquals("+12", text(contrast, 2));
        drag(bar, -3);
        assertEquals("-3", text(contrast, 2));
        assertEquals(-3, a.adjustFilter.getValue(AdjustType.CONTRAST), 0);
        // Row 4, Sharpness, switches the bar to a range starting at 0.
        item(a, 4).performClick();
        assertEquals(0, bar.getMin());
        contrast.performClick();
        // Going back to contrast reloads its stored value into the bar, although drag never set
        // the bar's progress.
        assertEquals(-3, bar.getProgress());
        // Reset zeroes only the selected contrast entry, in both its label and the filter.
        a.mResetButton.performClick();
        assertEquals("0", text(contrast, 2));
        assertEquals(0, a.adjustFilter.getValue(AdjustType.CONTRAST), 0);
        // Clicking the selected row again deselects it: the marker shows, and the bar and reset
        // button hide.
        contrast.performClick();
        assertShown(a, contrast, VISIBLE, INVISIBLE);
    }

    /**
     * Opens the naming dialog, types into its input field and confirms.
     */
    static void addPreset(FilterActivity a, String name) {
        tap(a, button_add_preset);
        var d = latest();
        ((EditText) d.findViewById(input)).setText(name);
        press(d, BUTTON_POSITIVE);
    }

    /**
     * Names in stored order, read back from Paper rather than from the activity.
     */
    static List<String> stored() {
        return Paper.book().<List<NewPreset>>read("list_new_preset").stream().map(NewPreset::getName).toList();
    }

    @Test
    public void presetsSaveApplyAndDelete() throws Exception {
        var a = openEditor();
        // Filter row 2 at strength 70 goes into preset Old, saved while the panel still shows its
        // empty-list text.
        row(a.mFilterList, 2); drag(a.mSeekbar, 70);
        tap(a, menu_preset);
        assertEquals(VISIBLE, a.findViewById(text_empty).getVisibility());
        addPreset(a, "Old");
        // Sets every part a preset holds: light leak row 2 at 30 with hue 40, turned clockwise;
        // dust row 1 at 20, hue 60, saturation 80, flipped vertically; 3D on; contrast +12;
        // picture date at size 30.
        tap(a, menu_light_leak); row(a.mLightLeakList, 2);
        drag(a.mSeekbar, 30); drag(a.mHueSeekbar, 40); tap(a, button_rotate_clockwise);
        tap(a, menu_dust); row(a.mDustList, 1); drag(a.mSeekbar, 20);
        drag(a.mHueSeekbar, 60); drag(a.mSaturationSeekbar, 80); tap(a, button_flip_vertical);
        tap(a, menu_3d); a.checkBox3D.performClick(); item(a, 1).performClick(); drag(a.mAdjustSeekbar, 12);
        tap(a, menu_date); pick(a.mChooseDateSpinner, 2); drag(a.mDateSizeSeekbar, 30);
        addPreset(a, "Mine");

        // The newest preset comes first in both the list and the store. Its thumbnail is a JPEG in
        // the files dir with a numeric name part and a longest side of 400, and it becomes the
        // only selected preset.
        var thumb = a.presets.get(0).getThumbPath();
        assertTrue(thumb.matches(a.getFilesDir() + "/1998CAM_PRESET_THUMB_\\d+\\.jpg"));
        Bitmap t = BitmapFactory.decodeFile(thumb);
        assertEquals(400, Math.max(t.getWidth(), t.getHeight()));
        assertEquals(asList("Mine", "Old"), stored());
        assertEquals("Mine", text((ViewGroup) a.mPresetList.getChildAt(0), 1));
        assertTrue(a.presets.get(0).isSelected());
        assertFalse(a.presets.get(1).isSelected());

        // Clears the models so the second editor can get these values only from the stored preset.
        resetModels();
        var b = openEditor();
        assertEquals("Mine", text((ViewGroup) b.mPresetList.getChildAt(0), 1));
        // Choosing filter row 1 first proves that applying the preset replaces a current choice.
        row(b.mFilterList, 1);
        row(b.mPresetList, 0);
        // Slot 2 is the light leak and slot 1 the dust. Bar values arrive as hundredths, so 70
        // becomes 0.7 and hue 40 becomes 0.4, while contrast keeps 12 and 3D is at 0.5.
        var l = (LightLeakEffect) b.renderChain.getEffect(2);
        var d = (DustEffect) b.renderChain.getEffect(1);
        assertEquals(asList(3, 2, 1, 2, 30, "+12"), asList(b.filter.getId(), b.lightLeak.getId(),
                b.dust.getId(), b.mChooseDateSpinner.getSelectedItemPosition(), b.dateSize, text(item(b, 1), 2)));
        assertArrayEquals(new float[]{.7f, .3f, .4f, .2f, .6f, .8f, 12, .5f}, new float[]{b.filterEffect.getStrength(),
                l.getStrength(), l.getHue(), d.getStrength(), d.getHue(), d.getSaturation(),
                b.adjustFilter.getValue(AdjustType.CONTRAST), b.effect3D.getAmount()}, 1e-6f);
        // The light leak effect holds a 4x4 matrix for one clockwise turn; the dust effect holds
        // the raw transform, whose third entry marks the vertical flip.
        assertArrayEquals(new float[]{0, -1, 0, 0, 1, 0, 0, 0, 0, 0, 1, 0, 0, 1, 0, 1}, l.getTransform(), 0);
        assertArrayEquals(new float[]{0, 0, 1}, d.getTransform(), 0);
        assertTrue(b.renderChain.getEffect(4) instanceof DateStampTask);
        assertTrue(b.checkBox3D.isChecked());
        // Applying a preset leaves the editor not dirty.
        assertFalse(b.dirty);

        // Deleting asks for confirmation and removes Mine from both the list and the store; with
        // no preset selected, a toast is shown instead.
        tap(b, button_delete_preset);
        press(latest(), BUTTON_POSITIVE);
        assertEquals(1, b.mPresetList.getChildCount());
        assertEquals(asList("Old"), stored());
        tap(b, button_delete_preset);
        assertEquals("No preset selected!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void freeUserWithFivePresetsIsOfferedTheUpgrade() throws Exception {
        // Paper must be initialised before the write, since openEditor has not run yet. Five saved
        // presets are enough to give a free user the upgrade dialog, which has no name input.
        Paper.init(RuntimeEnvironment.getApplication());
        Paper.book().write("list_new_preset", new ArrayList<>(Collections.nCopies(5, new NewPreset("", "P", null))));
        tap(openEditor(), button_add_preset);
        assertEquals("Upgrade to pro", shadowOf(latest()).getTitle().toString());
        assertNull(latest().findViewById(input));
    }

    /**
     * Counts non-transparent pixels from (x0, y0) to the bottom-right corner.
     */
    static int coloured(Bitmap b, int x0, int y0) {
        int n = 0;
        for (int x = x0; x < b.getWidth(); x++)
            for (int y = y0; y < b.getHeight(); y++) if (Color.alpha(b.getPixel(x, y)) != 0) n++;
        return n;
    }

    @Test
    public void createDateStampDrawsTheDateInACorner() {
        var a = RuntimeEnvironment.getApplication();
        // 17 and 40 are stamp sizes; the result is the full 400x300 canvas, transparent except for
        // the drawn text.
        var small = ImageUtils.createDateStamp(a, 400, 300, new Date(), 17);
        var big = ImageUtils.createDateStamp(a, 400, 300, new Date(), 40);
        assertEquals(asList(400, 300), asList(small.getWidth(), small.getHeight()));
        int n = coloured(small, 0, 0);
        assertTrue(n > 0);
        // The same count from (200, 150) means every drawn pixel lies in the bottom-right quarter;
        // the bigger size colours more pixels.
        assertEquals(n, coloured(small, 200, 150));
        assertTrue(coloured(big, 0, 0) > n);
    }
}
