/*
 * Robolectric tests of the editor's main controls: opening and failing to open, the filter, light
 * leak and dust lists with their bars and tools, the 3D switch, holding the original, random
 * picks, favourites, back handling, pro locks and menu sections. The model helpers are tested too.
 * A fresh editor on stored picture 1 opens before each test and is reached through findViewById
 * helpers and the activity's fields. The render chain is read by slot: 0 adjust, 1 dust, 2 light
 * leak, 3 3D, 4 date stamp and 5 filter, with a plain Effect marking an empty slot. Model lists
 * keep favourites, hue, transform and saturation between editors, so these are reset after each
 * test.
 */
package com.sytato.kojicam.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.sytato.kojicam.R;
import com.sytato.kojicam.TestPictures;

import effect.DustEffect;
import effect.DustModel;
import effect.EffectModel;
import effect.FilterEffect;
import effect.FilterGroup;
import effect.FilterModel;
import effect.LightLeakEffect;
import effect.LightLeakModel;
import effect.TextureModel;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import render.Effect;
import util.MatrixUtils;

@RunWith(RobolectricTestRunner.class)
public class EditorTest {
    /** The texture matrix after a mirror plus a quarter turn: the axes swap. */
    private static final float[] SWAP = {0, 1, 0, 0, 1, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1};
    /**
     * Background resources that mark a selected and an unselected list row; rows are compared by
     * the resource their background came from.
     */
    private static final int SEL = R.drawable.background_list_item_selected;
    private static final int NORMAL = R.drawable.background_list_item;
    /**
     * Reassigned by tests that open a second editor, so the helpers then act on the newer one.
     */
    private ImageFilterActivity a;

    @Before
    public void open() throws Exception {
        a = TestPictures.openEditor();
    }

    @After
    public void resetModels() {
        // Light leak and dust models share the TextureModel hue and transform and are reset
        // together; an all-zero float[3] means no turn and no flip.
        List<TextureModel> textures = new ArrayList<>(LightLeakModel.values());
        textures.addAll(DustModel.values());
        for (TextureModel m : textures) {
            // Favourite flags are cleared because several tests here set them on the shared
            // models.
            m.setFavorite(false);
            m.setHue(0);
            m.setTransform(new float[3]);
        }
        for (DustModel d : DustModel.values()) d.setSaturation(0.5f);
        for (FilterModel f : FilterModel.values()) {
            f.setFavorite(false);
            f.reset();
        }
    }

    private <T extends View> T v(int id) {
        return a.findViewById(id);
    }

    private void click(int id) {
        v(id).performClick();
    }

    private View row(int list, int i) {
        return ((ViewGroup) v(list)).getChildAt(i);
    }

    private void tap(int list, int i) {
        row(list, i).performClick();
    }

    private int bg(int list, int i) {
        // Resource id that the row's background drawable was inflated from, compared with SEL or
        // NORMAL.
        return shadowOf(row(list, i).getBackground()).getCreatedFromResId();
    }

    /**
     * Resource id of the star button's image: ic_star or ic_star_selected in these tests.
     */
    private int star() {
        return shadowOf(((ImageView) v(R.id.button_star)).getDrawable()).getCreatedFromResId();
    }

    private boolean shown(int id) {
        return v(id).getVisibility() == View.VISIBLE;
    }

    private String text(int id) {
        return ((TextView) v(id)).getText().toString();
    }

    private void drag(int id, int value) {
        SeekBar bar = v(id);
        // Calls the listener directly as a user change; the bar's own progress stays as it was.
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, value, true);
    }

    private Effect slot(int i) {
        return a.renderChain.getEffect(i);
    }

    /**
     * An exact plain Effect, not a subclass, stands for a slot with nothing chosen.
     */
    private static void plain(Effect e) {
        assertEquals(Effect.class, e.getClass());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void opensOnPictureWithEverySlotFilled() throws Exception {
        // After loading, the picture is shown, the loading layout is hidden, and row 0 of each
        // list is both highlighted and the current item.
        assertNotNull(a.mRenderView.getDrawable());
        assertFalse(shown(R.id.layout_loading));
        for (int list : new int[]{R.id.list_filter, R.id.list_light_leak, R.id.list_dust}) {
            assertTrue(((ViewGroup) v(list)).getChildCount() > 1);
            assertEquals(SEL, bg(list, 0));
            assertEquals(NORMAL, bg(list, 1));
        }
        assertTrue(a.filters.get(0).isSelected() && a.lightLeaks.get(0).isSelected() && a.dusts.get(0).isSelected());
        // The adjust filter and 3D effect fill their slots from the start. The dust, light leak
        // and date slots are plain, and slot 5 holds a FilterEffect for filter 0.
        assertSame(a.adjustFilter, slot(0));
        plain(slot(1));
        plain(slot(2));
        assertSame(a.effect3D, slot(3));
        plain(slot(4));
        assertTrue(slot(5) instanceof FilterEffect);
        assertSame(a.filters.get(0), a.filter);
        assertFalse(a.dirty);

        // An intent with no image_path, and one whose path holds text rather than an image, must
        // both make the editor finish.
        Context app = RuntimeEnvironment.getApplication();
        File junk = new File(app.getFilesDir(), "junk.jpg");
        Files.write(junk.toPath(), "not a picture".getBytes());
        for (Intent intent : new Intent[]{new Intent(app, ImageFilterActivity.class),
                new Intent(app, ImageFilterActivity.class).putExtra("image_path", junk.getPath())}) {
            ImageFilterActivity other = Robolectric.buildActivity(ImageFilterActivity.class, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(other.isFinishing());
        }
    }

    @Test
    public void filterTapsSelectOpenStrengthAndLock() {
        // Marking row 3 as a favourite beforehand makes the star show the selected icon when the
        // row is chosen.
        a.filters.get(3).setFavorite(true);
        // The first tap selects the row at full strength and moves the highlight but keeps the bar
        // closed; a second tap on the selected row opens it.
        tap(R.id.list_filter, 3);
        FilterModel f = a.filters.get(3);
        assertEquals(f.getName() + " / " + f.getSubtitle(), text(R.id.text_filter));
        assertEquals(f.getName() + "\n" + f.getSubtitle(), text(R.id.text_filter_name));
        FilterEffect effect = (FilterEffect) slot(5);
        assertEquals(1f, effect.getStrength(), 0);
        assertEquals(SEL, bg(R.id.list_filter, 3));
        assertEquals(NORMAL, bg(R.id.list_filter, 0));
        assertEquals(R.drawable.ic_star_selected, star());
        assertFalse(shown(R.id.layout_seekbar));

        tap(R.id.list_filter, 3);
        assertTrue(shown(R.id.layout_seekbar));
        // Bar values are hundredths: 75 gives strength 0.75.
        drag(R.id.seekbar, 75);
        assertEquals(0.75f, effect.getStrength(), 1e-6);

        // Row 0 shows the plain star and never opens the bar, even on a second tap.
        click(R.id.button_hide_seekbar);
        tap(R.id.list_filter, 0);
        assertEquals(R.drawable.ic_star, star());
        tap(R.id.list_filter, 0);
        assertFalse(shown(R.id.layout_seekbar));

        // Rows 4 and 5 are locked for a free user: choosing one shows the pro-only panel naming
        // it, and choosing a free row hides the panel again.
        for (int i : new int[]{4, 5}) {
            tap(R.id.list_filter, i);
            assertTrue(shown(R.id.layout_pro_only));
            assertTrue(text(R.id.text_lock).contains(a.filters.get(i).getName()));
        }
        tap(R.id.list_filter, 1);
        assertFalse(shown(R.id.layout_pro_only));
    }

    @Test
    public void lightLeakAndDustFollowTheirBarsAndTools() {
        // A hue set on the model before selection is carried into the new effect, which starts at
        // strength 0.5.
        click(R.id.menu_light_leak);
        LightLeakModel leak = a.lightLeaks.get(2);
        leak.setHue(0.3f);
        tap(R.id.list_light_leak, 2);
        assertEquals("Lightleak 2", text(R.id.text_filter));
        LightLeakEffect le = (LightLeakEffect) slot(2);
        assertEquals(0.5f, le.getStrength(), 0);
        assertEquals(0.3f, le.getHue(), 0);
        tap(R.id.list_light_leak, 2);
        assertTrue(shown(R.id.layout_seekbar));
        // Strength 80 and hue 40 become 0.8 and 0.4; the hue is also written back to the model.
        drag(R.id.seekbar, 80);
        drag(R.id.seekbar_hue, 40);
        assertEquals(0.8f, le.getStrength(), 1e-6);
        assertEquals(0.4f, leak.getHue(), 1e-6);
        assertEquals(0.4f, le.getHue(), 1e-6);
        // A horizontal flip then a clockwise turn give the transform {1, 1, 0}, one quarter turn
        // plus a horizontal flip, whose matrix swaps the axes.
        click(R.id.button_flip_horizontal);
        click(R.id.button_rotate_clockwise);
        assertArrayEquals(new float[]{1, 1, 0}, leak.getTransform(), 0);
        assertArrayEquals(SWAP, leak.getMatrix(), 1e-6f);
        assertArrayEquals(SWAP, le.getTransform(), 1e-6f);
        // Another row starts a fresh effect at 0.5, and row 0 empties the slot.
        tap(R.id.list_light_leak, 3);
        assertEquals(0.5f, ((LightLeakEffect) slot(2)).getStrength(), 0);
        tap(R.id.list_light_leak, 0);
        plain(slot(2));

        click(R.id.menu_dust);
        DustModel dust = a.dusts.get(1);
        dust.setHue(0.2f);
        dust.setSaturation(0.6f);
        // Dust also carries its saturation, here 0.6, into the effect.
        tap(R.id.list_dust, 1);
        assertEquals("Dust 1", text(R.id.text_filter));
        DustEffect de = (DustEffect) slot(1);
        assertArrayEquals(new float[]{0.5f, 0.2f, 0.6f},
                new float[]{de.getStrength(), de.getHue(), de.getSaturation()}, 0);
        tap(R.id.list_dust, 1);
        assertTrue(shown(R.id.layout_seekbar));
        drag(R.id.seekbar, 30);
        drag(R.id.seekbar_hue, 10);
        drag(R.id.seekbar_saturation, 90);
        assertArrayEquals(new float[]{0.3f, 0.1f, 0.9f, 0.1f, 0.9f}, new float[]{de.getStrength(),
                de.getHue(), de.getSaturation(), dust.getHue(), dust.getSaturation()}, 1e-6f);
        // A vertical flip then a counter-clockwise turn give {3, 0, 1}: three quarter turns plus a
        // vertical flip, which also swaps the axes. The dust effect keeps this raw transform.
        click(R.id.button_flip_vertical);
        click(R.id.button_rotate_counterclockwise);
        assertArrayEquals(new float[]{3, 0, 1}, dust.getTransform(), 0);
        assertArrayEquals(SWAP, dust.getMatrix(), 1e-6f);
        assertArrayEquals(dust.getTransform(), de.getTransform(), 0);
        tap(R.id.list_dust, 2);
        assertEquals(0.5f, ((DustEffect) slot(1)).getStrength(), 0);
        tap(R.id.list_dust, 0);
        plain(slot(1));
    }

    @Test
    public void switch3DSetsAmount() {
        click(R.id.menu_3d);
        // Checking 3D sets the amount to 0.5; unchecking sets it to 0.
        click(R.id.checkbox_3d);
        assertEquals(0.5f, a.effect3D.getAmount(), 0);
        click(R.id.checkbox_3d);
        assertEquals(0f, a.effect3D.getAmount(), 0);
    }

    @Test
    public void holdingOriginalTakesOutEveryEffect() {
        View original = v(R.id.original);
        Effect[] before = new Effect[6];
        for (int i = 0; i < 6; i++) assertNotNull(before[i] = slot(i));
        // Pressing down on the original view empties all six slots; lifting puts back the very
        // same effect objects.
        original.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        for (int i = 0; i < 6; i++) assertNull(slot(i));
        original.dispatchTouchEvent(MotionEvent.obtain(0, 1, MotionEvent.ACTION_UP, 1, 1, 0));
        for (int i = 0; i < 6; i++) assertSame(before[i], slot(i));
    }

    @Test
    public void randomPicksAndHighlightsNonZeroItems() {
        // Random picks a non-zero index in the dust, light leak and filter lists, and each list's
        // highlight moves with it.
        click(R.id.button_random);
        int[][] picks = {{R.id.list_dust, a.dustIndex}, {R.id.list_light_leak, a.lightLeakIndex},
                {R.id.list_filter, a.filterIndex}};
        for (int[] p : picks) {
            assertNotEquals(0, p[1]);
            assertEquals(SEL, bg(p[0], p[1]));
            assertEquals(NORMAL, bg(p[0], 0));
        }
    }

    @Test
    public void favouritesAreStoredAndListed() throws Exception {
        // Row 1 holds filter id 2, so starring it stores "2" under favorite_filter_ids in the
        // preferences file named after the package, and the toast uses the mark_favorite string.
        tap(R.id.list_filter, 1);
        click(R.id.button_star);
        FilterModel f = a.filters.get(1);
        assertTrue(f.isFavorite());
        assertEquals(R.drawable.ic_star_selected, star());
        assertEquals(a.getString(R.string.mark_favorite, f.getName()), ShadowToast.getTextOfLatestToast());
        assertEquals("2", a.getSharedPreferences(a.getPackageName(), Context.MODE_PRIVATE)
                .getString("favorite_filter_ids", null));

        // Category 1 shows favourites only, one row here, selected as the current filter; category
        // 0 brings back all six rows with the highlight on row 1.
        ViewGroup categories = v(R.id.layout_category);
        categories.getChildAt(1).performClick();
        assertEquals(1, ((ViewGroup) v(R.id.list_filter)).getChildCount());
        assertEquals(SEL, bg(R.id.list_filter, 0));
        categories.getChildAt(0).performClick();
        assertEquals(6, ((ViewGroup) v(R.id.list_filter)).getChildCount());
        assertEquals(SEL, bg(R.id.list_filter, 1));

        // For light leaks, the favourites category replaces the activity's lightLeaks list with
        // the starred item, id 3 from row 3; category 0 restores the full list.
        click(R.id.menu_light_leak);
        tap(R.id.list_light_leak, 3);
        click(R.id.button_star);
        ViewGroup leakCategories = v(R.id.layout_category_light_leak);
        leakCategories.getChildAt(1).performClick();
        assertEquals(1, a.lightLeaks.size());
        assertEquals(3, a.lightLeaks.get(0).getId());
        assertEquals(1, ((ViewGroup) v(R.id.list_light_leak)).getChildCount());
        leakCategories.getChildAt(0).performClick();
        assertEquals(LightLeakModel.values().size(), ((ViewGroup) v(R.id.list_light_leak)).getChildCount());

        // Clearing the flags in memory and then opening a new editor shows that the favourite is
        // restored from storage, star icon included.
        for (FilterModel m : FilterModel.values()) m.setFavorite(false);
        a = TestPictures.openEditor();
        assertTrue(a.filters.get(1).isFavorite());
        assertTrue(row(R.id.list_filter, 1).findViewById(R.id.image_star).isShown());
    }

    @Test
    public void backClosesBarThenAsksOrLeaves() throws Exception {
        // The first editor has had no change, so back finishes it at once with no dialog; the rest
        // of the test runs on a second editor.
        ImageFilterActivity unchanged = a;
        a = TestPictures.openEditor();
        unchanged.findViewById(R.id.back).performClick();
        assertTrue(unchanged.isFinishing());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // Two taps open the bar; back then only closes it.
        tap(R.id.list_filter, 1);
        tap(R.id.list_filter, 1);
        click(R.id.back);
        assertFalse(shown(R.id.layout_seekbar));
        assertFalse(a.isFinishing());
        // The next back shows a list dialog whose first item, Exit, finishes the editor when
        // chosen.
        click(R.id.back);
        ListView items = ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getListView();
        assertEquals("Exit", items.getAdapter().getItem(0));
        assertFalse(a.isFinishing());
        items.performItemClick(items.getAdapter().getView(0, null, items), 0, 0);
        assertTrue(a.isFinishing());
    }

    @Test
    public void lockedFilterStaysLockedUntilPro() {
        // Locked row 4 shows its lock icon; unlock leaves the filter locked for a free user.
        tap(R.id.list_filter, 4);
        View lock = row(R.id.list_filter, 4).findViewById(R.id.image_lock);
        assertTrue(lock.isShown());
        click(R.id.button_unlock);
        assertTrue(a.filter.isLocked());
        assertTrue(shown(R.id.layout_pro_only));

        // Accepting the upgrade dialog does not by itself make the user pro here.
        click(R.id.button_upgrade);
        AlertDialog upgrade = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(upgrade.isShowing());
        upgrade.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertFalse(a.isProUser());
        assertTrue(shown(R.id.layout_pro_only));

        // Setting the pro flag through the store and then refreshing hides the pro-only panel and
        // every row's lock.
        billing.Store.setProUser(a, true);
        a.refreshLockState();
        assertFalse(shown(R.id.layout_pro_only));
        for (int i = 0; i < a.filters.size(); i++) {
            assertFalse(row(R.id.list_filter, i).findViewById(R.id.image_lock).isShown());
        }
    }

    @Test
    public void eachMenuShowsOnlyItsSection() {
        // Menus and sections are parallel arrays: menu m must show section m only.
        int[] menus = {R.id.menu_filter, R.id.menu_light_leak, R.id.menu_dust, R.id.menu_3d,
                R.id.menu_date, R.id.menu_preset};
        int[] sections = {R.id.layout_filter, R.id.layout_light_leak, R.id.layout_dust,
                R.id.layout_3d, R.id.layout_date, R.id.layout_preset};
        // The hue and saturation bars sit two levels inside their rows, so the grandparent's
        // visibility is checked.
        View hueRow = (View) a.mHueSeekbar.getParent().getParent();
        View saturationRow = (View) a.mSaturationSeekbar.getParent().getParent();
        for (int m = 0; m < menus.length; m++) {
            click(menus[m]);
            for (int s = 0; s < sections.length; s++) assertEquals(m == s, shown(sections[s]));
            // The hue bar and the tools show only for the light leak and dust menus; the
            // saturation bar shows only for dust.
            boolean texture = m == 1 || m == 2;
            assertEquals(texture, hueRow.getVisibility() == View.VISIBLE);
            assertEquals(m == 2, saturationRow.getVisibility() == View.VISIBLE);
            assertEquals(texture, shown(R.id.layout_tool));
        }
    }

    @Test
    public void rulesOfIndexesMatricesAndDustFavourites() {
        // findIndex returns a list position by id: id 3 sits at position 2, and an unknown id
        // falls back to 0.
        assertEquals(2, EffectModel.findIndex(FilterModel.values(), 3));
        assertEquals(0, EffectModel.findIndex(FilterModel.values(), 99));

        // Encoding then parsing a matrix or a transform gives back the same values, and a copied
        // transform rebuilds the same matrix.
        LightLeakModel turned = LightLeakModel.values().get(1);
        turned.flip(true);
        turned.rotate(true);
        assertArrayEquals(turned.getMatrix(),
                MatrixUtils.parseMatrix(MatrixUtils.encodeMatrix(turned.getMatrix())), 0);
        LightLeakModel copy = LightLeakModel.values().get(2);
        copy.setTransform(MatrixUtils.parseTransform(MatrixUtils.encodeTransform(turned.getTransform())));
        assertArrayEquals(turned.getTransform(), copy.getTransform(), 0);
        assertArrayEquals(turned.getMatrix(), copy.getMatrix(), 0);

        // loadDusts(true) returns only starred dust, id 2 from row 2; no filter is starred, so the
        // favourite filter group is empty.
        click(R.id.menu_dust);
        tap(R.id.list_dust, 2);
        click(R.id.button_star);
        List<DustModel> favourites = a.loadDusts(true);
        assertEquals(1, favourites.size());
        assertEquals(2, favourites.get(0).getId());
        assertEquals(0, a.loadFilters(FilterGroup.FAVORITE).size());
    }
}
