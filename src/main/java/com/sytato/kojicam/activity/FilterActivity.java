/*
 * Runs a photo-editing screen that stacks adjust, dust, light-leak, date-stamp and colour-filter
 * effects in a RenderChain drawn by mRenderView, each in its own fixed slot. onFiltersLoaded
 * builds the filter, light-leak and dust lists, and picking an item replaces that slot's effect
 * and asks for a redraw. selectedMenu, set by selectMenu, decides which effect the shared
 * strength, hue, saturation, flip and rotate controls act on. buildPresetSettings snapshots the
 * state into Paper storage under "list_new_preset", and applyPresetSettings replays it. Methods
 * that touch the chain return early while renderChain is null, and the dirty flag tells
 * onBackPressed whether to ask before leaving.
 */
package com.sytato.kojicam.activity;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.ezandroid.ezfilter.core.environment.FitViewHelper;
import cn.ezandroid.ezfilter.core.environment.TextureFitView;

import com.sytato.kojicam.R;
import com.sytato.kojicam.adapter.DustAdapter;
import com.sytato.kojicam.adapter.FilterAdapter;
import com.sytato.kojicam.adapter.LightLeakAdapter;
import com.sytato.kojicam.adapter.PresetAdapter;
import com.sytato.kojicam.config.NewPreset;
import com.sytato.kojicam.config.PresetSettings;
import com.sytato.kojicam.view.RecyclerViewEmptySupport;
import com.github.angads25.toggle.LabeledSwitch;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

import bottomsheet.BottomSheet;
import bottomsheet.SheetTheme;

import effect.AdjustFilter;
import effect.AdjustType;
import effect.AdjustValues;
import effect.DateStampTask;
import effect.DustEffect;
import effect.DustModel;
import effect.Effect3D;
import effect.FilterEffect;
import effect.FilterGroup;
import effect.FilterModel;
import effect.LightLeakEffect;
import effect.LightLeakModel;

import io.paperdb.Paper;

import render.Effect;
import render.RenderChain;

import settings.PictureSettings;

import texture.ImageTask;

import toast.AppToast;

import transition.TransitionHelper;

import util.FileUtils;
import util.ImageUtils;
import util.MatrixUtils;
import util.RewardCallback;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class FilterActivity extends BaseActivity {
    protected ArrayList<FilterModel> filters;
    protected FilterAdapter filterAdapter;
    protected ArrayList<LightLeakModel> lightLeaks;
    protected LightLeakAdapter lightLeakAdapter;
    protected ArrayList<DustModel> dusts;
    protected DustAdapter dustAdapter;
    /**
     * Replaced by the stored list in setupPresets; addPreset inserts at the front of both this
     * list and storage, so an index here matches the same index in storage, which
     * clickDeletePreset depends on.
     */
    protected ArrayList<NewPreset> presets = new ArrayList<>();
    protected PresetAdapter presetAdapter;
    /**
     * Positions in the currently loaded lists, not model ids; they are stale after a list is
     * reloaded with a different content.
     */
    protected int filterIndex;
    protected int lightLeakIndex;
    protected int dustIndex;
    // slots of the effects in the render chain
    protected int adjustLayer = 0;
    protected int dustLayer = 1;
    protected int lightLeakLayer = 2;
    protected int dateLayer = 4;
    protected int filterLayer = 5;
    /**
     * The chosen items; lightLeak is compared by id when the light-leak list is rebuilt, so the
     * selection survives a switch between all and favourites.
     */
    protected LightLeakModel lightLeak;
    protected DustModel dust;
    protected FilterModel filter;
    protected RenderChain renderChain;
    protected Effect3D effect3D;
    protected Effect lightLeakFilter;
    protected Effect dustFilter;
    protected Effect dateFilter;
    protected FilterEffect filterEffect;
    protected AdjustFilter adjustFilter;
    protected PictureSettings presetSettings;
    /**
     * Range 0 to 1; the strength seekbar shows it times 100. Each new light-leak or dust pick
     * resets its strength to 0.5.
     */
    protected float lightLeakStrength = 0.5f;
    protected float dustStrength = 0.5f;
    /**
     * Text size of the date stamp, used directly as mDateSizeSeekbar's progress.
     */
    protected int dateSize = 17;
    /**
     * Set once when the activity is created; spinner option 1 uses it.
     */
    protected Date currentDate = new Date();
    protected Date selectedDate = new Date();
    protected SpinnerAdapter dateAdapter;
    /**
     * When non-null, setupDateSpinner adds a fourth spinner entry at position 2 for this date.
     */
    protected Date pictureDate;
    protected Bitmap baseBitmap;
    protected Bitmap dateBitmap;
    /**
     * Size in pixels of the date-stamp bitmap built in updateDateOverlay.
     */
    protected int imageWidth;
    protected int imageHeight;
    @BindView
    protected View mSeekbarLayout;
    @BindView
    protected TextureFitView mRenderView;
    @BindView
    protected RelativeLayout mMainLayout;
    @BindView
    protected LinearLayout mMenuFilterButton;
    @BindView
    protected LinearLayout mMenuLightLeakButton;
    @BindView
    protected LinearLayout mMenuDustButton;
    @BindView
    protected LinearLayout mMenu3DButton;
    @BindView
    protected LinearLayout mMenuDateButton;
    @BindView
    protected LinearLayout mMenuPresetButton;
    @BindView
    protected LinearLayout mToolLayout;
    @BindView
    protected LinearLayout mFilterLayout;
    @BindView
    protected LinearLayout mLightleakLayout;
    @BindView
    protected LinearLayout mDustLayout;
    @BindView
    protected RelativeLayout m3DLayout;
    @BindView
    protected LinearLayout mDateLayout;
    @BindView
    protected LinearLayout mPresetLayout;
    @BindView
    protected IndicatorSeekBar mSeekbar;
    @BindView
    protected IndicatorSeekBar mHueSeekbar;
    @BindView
    protected IndicatorSeekBar mSaturationSeekbar;
    @BindView
    protected LabeledSwitch checkBox3D;
    @BindView
    protected RecyclerView mFilterList;
    @BindView
    protected TextView mFilterText;
    @BindView
    protected RecyclerView mLightLeakList;
    @BindView
    protected RecyclerView mDustList;
    @BindView
    protected TextView mFilterNameText;
    @BindView
    protected RecyclerViewEmptySupport mPresetList;
    @BindView
    protected LinearLayout mCategoryLightleakLayout;
    @BindView
    protected LinearLayout mCategoryLayout;
    @BindView
    protected LinearLayout mCategoryDustLayout;
    @BindView
    protected ImageButton mStarButton;
    @BindView
    protected View mProOnlyLayout;
    @BindView
    protected TextView mLockText;
    @BindView
    protected LinearLayout mAdjustList;
    @BindView
    protected IndicatorSeekBar mAdjustSeekbar;
    @BindView
    protected ImageButton mResetButton;
    @BindView
    protected View mLoadingLayout;
    @BindView
    protected Spinner mChooseDateSpinner;
    @BindView
    protected IndicatorSeekBar mDateSizeSeekbar;
    /**
     * When true apply3D sets the 3D amount to 0.5, otherwise to 0.
     */
    protected boolean enable3D = false;
    protected boolean useDate;
    protected HashMap<AdjustType, RelativeLayout> adjustViews;
    protected AdjustValues adjustValues = new AdjustValues();
    /**
     * Set by any effect or adjust change and cleared after a preset is applied; onBackPressed asks
     * before leaving while it is true.
     */
    protected boolean dirty = false;
    /**
     * Null while no adjust item is open; applyAdjust writes to whichever type is held here.
     */
    protected AdjustType selectedAdjust = null;
    protected boolean resumed = true;
    /**
     * Last date-spinner position accepted, restored by DateSpinnerListener when the picker is
     * cancelled.
     */
    protected int dateOption;
    protected int initialFilterIndex = 0;
    /**
     * A FilterSection ordinal; selectMenu uses it to index its menus and layouts arrays.
     */
    protected int selectedMenu = FilterSection.FILTER.ordinal();
    protected int screenWidth;
    protected int screenHeight;
    protected Handler handler = new Handler();
    protected float filterStrength = 1.0f;

    /**
     * The ordinal order must match the order of the menus and layouts arrays in selectMenu,
     * because the ordinals index them directly.
     */
    enum FilterSection {
        FILTER,
        LIGHTLEAK,
        DUST,
        EFFECT3D,
        DATESTAMP,
        PRESET
    }

    @OnClick
    void back() {
        onBackPressed();
    }

    /**
     * Does nothing here; onCreate calls it after the render view's scale type is set and before
     * the touch and seekbar listeners are attached.
     */
    protected void onAfterCreate() {
    }

    /**
     * Does nothing here; called at the end of a first, non-refresh onFiltersLoaded, once the
     * filter, light-leak and dust lists all exist.
     */
    protected void onCategoriesLoaded() {
    }

    @OnClick
    void clickAddPreset() {
        // Non-pro users may hold at most five presets: with four a new one is allowed, with five
        // the upgrade dialog is shown instead.
        if (presets.size() < 5 || isProUser()) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this,
                    R.style.MyAlertDialogStyle);
            alertDialogBuilder.setTitle(getResources().getString(R.string.add_preset));
            LayoutInflater inflater = LayoutInflater.from(this);
            final View layout =
                    inflater.inflate(R.layout.dialog_input_preset_name, null, false);
            final EditText input = layout.findViewById(R.id.input);
            alertDialogBuilder.setView(layout);
            alertDialogBuilder.setPositiveButton(android.R.string.ok, (dialog, which) -> {
                dialog.dismiss();
                String name = input.getText().toString();
                // The typed name goes to savePreset with the captured frame and is not checked, so
                // an empty name is stored as it is; the redraw request follows so that a new frame
                // is drawn after the capture is registered.
                renderChain.captureBitmap(bitmap -> savePreset(name, bitmap), true);
                mRenderView.requestRender();
            });
            alertDialogBuilder.setNegativeButton(android.R.string.cancel, (dialog, which) -> {
                dialog.cancel();
            });
            alertDialogBuilder.show();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this,
                    R.style.MyAlertDialogStyle);
            builder.setTitle(getResources().getString(R.string.upgrade_to_pro));
            builder.setMessage(getResources().getString(R.string.free_preset_des));
            builder.setPositiveButton(android.R.string.ok, (dialog, which) -> {
                dialog.dismiss();
                showUpgradeDialog(null);
            });
            builder.setNegativeButton(android.R.string.cancel, (dialog, which) -> {
                dialog.cancel();
            });
            builder.show();
        }
    }

    /**
     * Deletes the first preset marked selected after confirmation. Storage and the in-memory list
     * are trimmed at the same index, which relies on both keeping newest-first order.
     */
    @OnClick
    void clickDeletePreset() {
        int selectedIndex = -1;
        for (int i = 0; i < presets.size(); i++) {
            if (presets.get(i).isSelected()) {
                selectedIndex = i;
                break;
            }
        }
        // With nothing selected only a toast appears and no dialog opens.
        if (selectedIndex == -1) {
            AppToast.makeText(FilterActivity.this, "No preset selected!",
                    Toast.LENGTH_SHORT).show();
            return;
        }
        final int finalSelectedIndex = selectedIndex;
        AlertDialog.Builder builder = new AlertDialog.Builder(this,
                R.style.MyAlertDialogStyle);
        builder.setTitle(getResources().getString(R.string.delete_preset));
        builder.setMessage(getResources().getString(R.string.delete_preset_des));
        builder.setPositiveButton(android.R.string.ok, (dialog, which) -> {
            dialog.dismiss();
            if (finalSelectedIndex > -1) {
                removePresetFromStorage(finalSelectedIndex);
                presets.remove(finalSelectedIndex);
                presetAdapter.notifyDataSetChanged();
            }
        });
        builder.setNegativeButton(android.R.string.cancel, (dialog, which) -> {
            dialog.cancel();
        });
        builder.show();
    }

    protected int getLayoutResId() {
        return R.layout.activity_filter_image;
    }

    /**
     * Builds a new adapter on every call, including the refresh path of onFiltersLoaded, and
     * scrolls to the first filter flagged selected, if there is one.
     */
    private void setupFilterList() {
        filterAdapter = new FilterAdapter(this, filters);
        filterAdapter.selectable = false;
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        mFilterList.setLayoutManager(layoutManager);
        filterAdapter.setHasStableIds(true);
        mFilterList.setHasFixedSize(true);
        mFilterList.setAdapter(filterAdapter);
        int selectedFilterIndex = -1;
        for (int i = 0; i < filters.size(); i++) {
            if (filters.get(i).isSelected()) {
                selectedFilterIndex = i;
                break;
            }
        }
        if (selectedFilterIndex > -1) {
            mFilterList.scrollToPosition(selectedFilterIndex);
        }
        filterAdapter.setOnItemClickListener(position -> {
            if (renderChain == null) {
                return;
            }
            // The caption is written with the filter chosen before this tap; selectFilter
            // overwrites it with the new one.
            mFilterText.setText(filter.getName() + " / " + filter.getSubtitle());
            // Tapping the current filter again, compared by id and not by position, opens the
            // strength seekbar instead of resetting it; position 0 always goes through
            // selectFilter.
            if (filter.getId() == filters.get(position).getId() && position > 0) {
                show(mSeekbarLayout);
            } else {
                selectFilter(position);
                mStarButton.setImageResource(filter.isFavorite() ? R.drawable.ic_star_selected : R.drawable.ic_star);
            }
        });
    }

    @OnClick
    void clickMenuDate() {
        selectMenu(FilterSection.DATESTAMP.ordinal());
    }

    @OnClick
    void clickMenuDust() {
        selectMenu(FilterSection.DUST.ordinal());
    }

    @OnClick
    void clickMenuPreset() {
        selectMenu(FilterSection.PRESET.ordinal());
    }

    @OnClick
    void clickMenu3D() {
        selectMenu(FilterSection.EFFECT3D.ordinal());
    }

    @OnClick
    void clickMenuLightLeak() {
        selectMenu(FilterSection.LIGHTLEAK.ordinal());
    }

    @OnClick
    void clickMenuFilter() {
        selectMenu(FilterSection.FILTER.ordinal());
    }

    /**
     * Picks a random dust, light leak and filter, a random 3D state and a random date choice.
     * nextInt(size - 1) + 1 gives 1 to size - 1, so position 0 is never chosen; for example five
     * dusts yield 1 to 4. A list of one item is left unchanged.
     */
    @OnClick
    void clickRandom() {
        Random rand = new Random();
        int rIndex;
        if (dusts.size() > 1) {
            rIndex = rand.nextInt(dusts.size() - 1) + 1;
            mDustList.scrollToPosition(rIndex);
            selectDust(rIndex);
            for (DustModel dust : dusts) {
                dust.setSelected(false);
            }
            dusts.get(rIndex).setSelected(true);
            dustAdapter.notifyDataSetChanged();
        }
        if (lightLeaks.size() > 1) {
            rIndex = rand.nextInt(lightLeaks.size() - 1) + 1;
            mLightLeakList.scrollToPosition(rIndex);
            selectLightLeak(rIndex);
            for (LightLeakModel model : lightLeaks) {
                model.setSelected(false);
            }
            lightLeaks.get(rIndex).setSelected(true);
            lightLeakAdapter.notifyDataSetChanged();
        }
        if (filters.size() > 1) {
            rIndex = rand.nextInt(filters.size() - 1) + 1;
            mFilterList.scrollToPosition(rIndex);
            selectFilter(rIndex);
            for (FilterModel model : filters) {
                model.setSelected(false);
            }
            filters.get(rIndex).setSelected(true);
            filterAdapter.notifyDataSetChanged();
        }
        // Turning the date on only selects the picture date, and only when the spinner has the
        // four-entry layout; otherwise the stamp uses whatever selectedDate already holds.
        useDate = rand.nextBoolean();
        enable3D = rand.nextBoolean();
        checkBox3D.setOn(enable3D);
        // date
        if (useDate && pictureDate != null) {
            selectedDate = pictureDate;
            if (mChooseDateSpinner.getAdapter() != null) {
                if (mChooseDateSpinner.getAdapter().getCount() == 4) {
                    dateOption = 2;
                    try {
                        mChooseDateSpinner.setSelection(2);
                    } catch (ArrayIndexOutOfBoundsException e) {
                        mChooseDateSpinner.setSelection(0);
                    }
                }
            }
        }
        updateDateOverlay();
        apply3D();
    }

    @OnClick
    void hideSeekbar() {
        hide(mSeekbarLayout);
    }

    /**
     * Toggles the favourite flag of the current item in the open section and saves every favourite
     * id of that model type, joined with "-", under a key for that section. The ids come from the
     * model's values() rather than from the loaded list. Dust changes show no toast, and other
     * sections do nothing.
     */
    @OnClick
    void markAsFavorite() {
        SharedPreferences sharedPreference = getSharedPreferences(getPackageName(), MODE_PRIVATE);
        List<String> listIDs = new ArrayList<String>();
        if (selectedMenu == FilterSection.FILTER.ordinal()) {
            if (!filter.isFavorite()) {
                mStarButton.setImageResource(R.drawable.ic_star_selected);
                filter.setFavorite(true);
                AppToast.makeText(this, String.format(getResources().getString(R.string.mark_favorite), filter.getName()), Toast.LENGTH_SHORT).show();
            } else {
                mStarButton.setImageResource(R.drawable.ic_star);
                filter.setFavorite(false);
                AppToast.makeText(this, String.format(getResources().getString(R.string.remove_favorite), filter.getName()), Toast.LENGTH_SHORT).show();
            }
            for (FilterModel filter : FilterModel.values()) {
                if (filter.isFavorite()) {
                    listIDs.add(String.valueOf(filter.getId()));
                }
            }
            sharedPreference.edit().putString("favorite_filter_ids", TextUtils.join("-", listIDs)).apply();
        } else if (selectedMenu == FilterSection.LIGHTLEAK.ordinal()) {
            if (!lightLeak.isFavorite()) {
                mStarButton.setImageResource(R.drawable.ic_star_selected);
                lightLeak.setFavorite(true);
                AppToast.makeText(this, String.format(getResources().getString(R.string.mark_favorite), "Lightleak " + lightLeak.getId()), Toast.LENGTH_SHORT).show();
            } else {
                mStarButton.setImageResource(R.drawable.ic_star);
                lightLeak.setFavorite(false);
                AppToast.makeText(this, String.format(getResources().getString(R.string.remove_favorite), "Lightleak " + lightLeak.getId()), Toast.LENGTH_SHORT).show();
            }
            for (LightLeakModel lightLeak : LightLeakModel.values()) {
                if (lightLeak.isFavorite()) {
                    listIDs.add(String.valueOf(lightLeak.getId()));
                }
            }
            sharedPreference.edit().putString("favorite_lightleak_ids", TextUtils.join("-", listIDs)).apply();
        } else if (selectedMenu == FilterSection.DUST.ordinal()) {
            if (!dust.isFavorite()) {
                mStarButton.setImageResource(R.drawable.ic_star_selected);
                dust.setFavorite(true);
            } else {
                mStarButton.setImageResource(R.drawable.ic_star);
                dust.setFavorite(false);
            }
            for (DustModel dust : DustModel.values()) {
                if (dust.isFavorite()) {
                    listIDs.add(String.valueOf(dust.getId()));
                }
            }
            sharedPreference.edit().putString("favorite_dust_ids", TextUtils.join("-", listIDs)).apply();
        }
    }

    @Override
    public void onBackPressed() {
        // The first back press only closes the seekbar panel; with unsaved changes a bottom sheet
        // whose single item finishes the activity is shown instead of leaving at once.
        if (mSeekbarLayout.getVisibility() == View.VISIBLE) {
            hide(mSeekbarLayout);
        } else if (dirty) {
            new BottomSheet.Builder(this)
                    .setTheme(SheetTheme.DEFAULT)
                    .setTitle(getResources().getString(R.string.exit_without_saving))
                    .setItems(new String[]{getResources().getString(R.string.exit)}, new int[]{R.drawable.ic_back_black}, (dialog, which) -> {
                        finish();
                    }).setDuration(200)
                    .show();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Acts on the current light leak or on the dust at dustIndex, depending on the open section.
     * Other sections only reach mRenderView.requestRender().
     */
    @OnClick
    void onButtonFlipHorizontalClicked() {
        if (selectedMenu == FilterSection.LIGHTLEAK.ordinal()) {
            lightLeak.flip(false);
            // Pushes the light leak's hue, strength and matrix to its effect; this does nothing
            // while the slot holds the plain placeholder Effect.
            applyLightLeakParams(lightLeak);
        } else if (selectedMenu == FilterSection.DUST.ordinal()) {
            final DustModel dust = dusts.get(dustIndex);
            dust.flip(false);
            if (dustFilter instanceof DustEffect) {
                ((DustEffect) dustFilter).setTransform(dust.getTransform());
            }
        }
        mRenderView.requestRender();
    }

    @OnClick
    void onButtonFlipVerticalClicked() {
        if (selectedMenu == FilterSection.LIGHTLEAK.ordinal()) {
            lightLeak.flip(true);
            applyLightLeakParams(lightLeak);
        } else if (selectedMenu == FilterSection.DUST.ordinal()) {
            final DustModel dust = dusts.get(dustIndex);
            dust.flip(true);
            if (dustFilter instanceof DustEffect) {
                ((DustEffect) dustFilter).setTransform(dust.getTransform());
            }
        }
        mRenderView.requestRender();
    }

    @OnClick
    void onButtonRotateClockwiseClicked() {
        if (selectedMenu == FilterSection.LIGHTLEAK.ordinal()) {
            // Unlike the other three transform handlers, this light-leak branch only copies the
            // matrix to the effect and does not reapply hue or strength.
            lightLeak.rotate(true);

            Log.d("TestMe", "matrix = " + lightLeak.getTransform().toString());
            if (lightLeakFilter instanceof LightLeakEffect) {
                ((LightLeakEffect) lightLeakFilter).setTransform(lightLeak.getMatrix());
            }
        } else if (selectedMenu == FilterSection.DUST.ordinal()) {
            final DustModel dust = dusts.get(dustIndex);
            dust.rotate(true);
            if (dustFilter instanceof DustEffect) {
                ((DustEffect) dustFilter).setTransform(dust.getTransform());
            }
        }
        mRenderView.requestRender();
    }

    @OnClick
    void onButtonRotateCounterclockwiseClicked() {
        if (selectedMenu == FilterSection.LIGHTLEAK.ordinal()) {
            lightLeak.rotate(false);
            applyLightLeakParams(lightLeak);
        } else if (selectedMenu == FilterSection.DUST.ordinal()) {
            final DustModel dust = dusts.get(dustIndex);
            dust.rotate(false);
            if (dustFilter instanceof DustEffect) {
                ((DustEffect) dustFilter).setTransform(dust.getTransform());
            }
        }
        mRenderView.requestRender();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResId());
        // Views must be bound before any of them is touched below.
        ButterKnife.bind(this);

        mSeekbar.setIndicatorTextFormat("Strength ${PROGRESS}");
        mHueSeekbar.setIndicatorTextFormat("Hue ${PROGRESS}");
        mSaturationSeekbar.setIndicatorTextFormat("Saturation ${PROGRESS}");
        mPresetList.setEmptyView(findViewById(R.id.text_empty));

        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        screenWidth = size.x;
        // The preview is taken as 4:3 portrait, so a width of 1080 gives a height of 1440.
        screenHeight = (screenWidth * 4) / 3;
        mRenderView.setScaleType(FitViewHelper.ScaleType.FIT_CENTER);
        onAfterCreate();
        // Holding the original button strips all six effects to show the unedited image, and
        // releasing it adds them back. Returning true on ACTION_DOWN is what keeps Android sending
        // the matching ACTION_UP to this listener.
        findViewById(R.id.original).setOnTouchListener((v, event) -> {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                if (renderChain != null) {
                    renderChain.removeEffect(adjustFilter);
                    renderChain.removeEffect(effect3D);
                    renderChain.removeEffect(dustFilter);
                    renderChain.removeEffect(lightLeakFilter);
                    renderChain.removeEffect(dateFilter);
                    renderChain.removeEffect(filterEffect);
                    mRenderView.requestRender();
                }
                return true;
            } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                if (renderChain != null) {
                    renderChain.addEffect(adjustFilter);
                    renderChain.addEffect(effect3D);
                    renderChain.addEffect(dustFilter);
                    renderChain.addEffect(lightLeakFilter);
                    renderChain.addEffect(dateFilter);
                    renderChain.addEffect(filterEffect);
                    mRenderView.requestRender();
                }
                return true;
            }
            return false;
        });
        mSeekbar.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {

            }

            @Override
            public void onSeeking(SeekParams seekParams) {
                // Seekbar progress 0 to 100 is mapped to 0 to 1; for example 35 becomes 0.35.
                setStrengthValue(seekParams.progress / 100.0f);
            }
        });

        mHueSeekbar.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {

            }

            @Override
            public void onSeeking(SeekParams seekParams) {
                setHueValue(seekParams.progress / 100.0f);
            }
        });

        mSaturationSeekbar.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {

            }

            @Override
            public void onSeeking(SeekParams seekParams) {
                setSaturationValue(seekParams.progress / 100.0f);
            }
        });

        checkBox3D.setOnToggledListener((toggleableView, isOn) -> onSwitch3DToggled(toggleableView, isOn));

        setupAdjustItems();
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    /**
     * A first load (refresh false) builds all three lists, clears the selected and featured flags,
     * resets each filter, and starts each list on the preset's item when presetSettings exists, or
     * on position 0 otherwise. A refresh reloads only the filters and marks the current filter
     * again by id so the selection survives.
     */
    @Override
    public void onFiltersLoaded(FilterGroup filterGroup, boolean refresh) {
        if (!refresh) {
            lightLeakIndex = 0;
            dustIndex = 0;
            filters = loadFilters(filterGroup);
            for (FilterModel filter : filters) {
                filter.setSelected(false);
                filter.setFeatured(false);
                filter.reset();
            }
            if (presetSettings != null) {
                // findIndex's result is used directly as a list index by filters.get below.
                initialFilterIndex = FilterModel.findIndex(filters, presetSettings.getFilterId());
            }
            filter = filters.get(initialFilterIndex);
            filter.setSelected(true);
            setupFilterList();

            // lightleak
            int initialLightIndex = 0;

            lightLeaks = loadLightLeaks(false);
            for (LightLeakModel lightLeak : lightLeaks) {
                lightLeak.setSelected(false);
                lightLeak.setFeatured(false);
            }
            if (presetSettings != null) {
                initialLightIndex = LightLeakModel.findIndex(lightLeaks, presetSettings.getLightLeakId());
            }
            lightLeak = lightLeaks.get(initialLightIndex);
            lightLeak.setSelected(true);

            setupLightLeakList();

            // dust
            int initialDustIndex = 0;
            dusts = loadDusts(false);
            for (DustModel dust : dusts) {
                dust.setSelected(false);
                dust.setFeatured(false);
            }

            if (presetSettings != null) {
                initialDustIndex = DustModel.findIndex(dusts, presetSettings.getDustId());
            }

            dust = dusts.get(initialDustIndex);
            dust.setSelected(true);
            // Unlike the other lists, the dust list is set up inline here and only on the first
            // load.
            dustAdapter = new DustAdapter(this, dusts);
            dustAdapter.selectable = false;
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(RecyclerView.HORIZONTAL);
            mDustList.setLayoutManager(layoutManager);
            dustAdapter.setHasStableIds(true);
            mDustList.setHasFixedSize(true);
            mDustList.setAdapter(dustAdapter);
            mDustList.scrollToPosition(initialDustIndex);
            dustAdapter.setOnItemClickListener(position -> {
                // A second tap on the current dust at position > 0 opens the seekbars with its
                // strength, hue and saturation times 100; any other tap selects the dust.
                if (dustIndex == position && position > 0) {
                    setStrengthProgress((int) (dustStrength * 100.0f));
                    setHueProgress((int) (dusts.get(position).getHue() * 100.0f));
                    setSaturationProgress((int) (dusts.get(position).getSaturation() * 100.0f));
                    show(mSeekbarLayout);
                } else {
                    selectDust(position);
                    mStarButton.setImageResource(dusts.get(dustIndex).isFavorite() ? R.drawable.ic_star_selected : R.drawable.ic_star);
                }
            });
            onCategoriesLoaded();

        } else {
            filters = loadFilters(filterGroup);
            for (FilterModel filter : filters) {
                filter.setSelected(false);
                filter.setFeatured(false);
                if (filter.getId() == this.filter.getId()) {
                    filter.setSelected(true);
                    filter.setFeatured(true);
                }
            }
            setupFilterList();
        }
    }

    @OnClick
    void unlockByShowReward() {
        // Only onRewarded acts: it unlocks the current filter, refreshes the list and hides the
        // pro-only overlay.
        showRewardAd(new RewardCallback() {
            @Override
            public void onLoaded() {

            }

            @Override
            public void onRewarded() {
                filter.setLocked(false);
                if (filterAdapter != null) {
                    filterAdapter.notifyDataSetChanged();
                }
                mProOnlyLayout.setVisibility(View.GONE);
            }

            @Override
            public void onFailed() {

            }
        });
    }

    @OnClick
    void upgradeToPro() {
        showUpgradeDialog(filter);
    }

    /**
     * The hue is stored on the model so that buildPresetSettings can save it, and pushed to the
     * effect only when a real effect sits in the slot; outside the light-leak and dust sections
     * only a redraw happens.
     */
    protected void setHueValue(float value) {
        if (selectedMenu == FilterSection.LIGHTLEAK.ordinal()) {
            lightLeak.setHue(value);
            if (lightLeakFilter instanceof LightLeakEffect) {
                ((LightLeakEffect) lightLeakFilter).setHue(value);
            }
        } else if (selectedMenu == FilterSection.DUST.ordinal()) {
            dusts.get(dustIndex).setHue(value);
            if (dustFilter instanceof DustEffect) {
                ((DustEffect) dustFilter).setHue(value);
            }
        }

        mRenderView.requestRender();
    }

    /**
     * Only dust has a saturation; in other sections this only asks for a redraw.
     */
    protected void setSaturationValue(float value) {
        if (selectedMenu == FilterSection.DUST.ordinal()) {
            dusts.get(dustIndex).setSaturation(value);
            if (dustFilter instanceof DustEffect) {
                ((DustEffect) dustFilter).setSaturation(value);
            }
        }
        mRenderView.requestRender();
    }

    /**
     * Routed by the open section; the 3D, date and preset sections have no strength, so they only
     * redraw.
     */
    protected void setStrengthValue(float value) {
        if (selectedMenu == FilterSection.LIGHTLEAK.ordinal()) {
            setLightLeakStrengthValue(value);
        } else if (selectedMenu == FilterSection.FILTER.ordinal()) {
            setFilterStrengthValue(value);
        } else if (selectedMenu == FilterSection.DUST.ordinal()) {
            setDustStrengthValue(value);
        }
        mRenderView.requestRender();
    }

    /**
     * Index 0 puts a plain Effect in the dust slot, so the slot is always filled and the chain's
     * slot order holds. Strength resets to 0.5 and the three seekbars are synced to the new dust
     * before it is drawn.
     */
    protected void selectDust(final int index) {
        if (renderChain == null) {
            return;
        }

        renderChain.removeEffect(dustFilter);
        dustIndex = index;
        dust = dusts.get(index);
        dustStrength = 0.5f;
        if (index != 0) {
            final DustModel dust = dusts.get(index);
            mFilterText.setText("Dust " + dust.getId());
            dustFilter = new DustEffect(this, dust.getConfig());
            applyDustParams(dust);
        } else {
            dustFilter = new Effect();
        }
        setStrengthProgress((int) (dustStrength * 100.0f));
        setHueProgress((int) (dusts.get(dustIndex).getHue() * 100.0f));
        setSaturationProgress((int) (dusts.get(dustIndex).getSaturation() * 100.0f));
        renderChain.setEffect(dustLayer, dustFilter);
        mRenderView.requestRender();
        dirty = true;
    }

    protected void selectFilter(int position) {
        if (renderChain == null) {
            return;
        }
        // An out-of-range position is ignored and changes nothing.
        if (filters.size() <= position) {
            return;
        }
        filterIndex = position;
        renderChain.removeEffect(filterEffect);
        filter = filters.get(position);
        setMultilineText(mFilterNameText, filter.getName() + "\n" + filter.getSubtitle());
        mFilterText.setText(filter.getName() + " / " + filter.getSubtitle());

        // locked?
        mProOnlyLayout.setVisibility(View.GONE);
        // The overlay is hidden first and then shown again only for a locked filter when the user
        // is not pro, so it never lingers from a previous filter.
        if (!isProUser() && filter.isLocked()) {
            mLockText.setText(String.format(getResources().getString(R.string.unlock_by_unlocking), filter.getName()));
            mProOnlyLayout.setVisibility(View.VISIBLE);
        }

        filterEffect = new FilterEffect(this, filter.getConfig());

        // Each new filter starts at full strength, shown as 100 on the seekbar.
        filterStrength = 1.0f;
        setStrengthProgress((int) (filterStrength * 100.0f));
        renderChain.setEffect(filterLayer, filterEffect);
        mRenderView.requestRender();
        dirty = true;
    }

    /**
     * Same pattern as selectDust: index 0 gets a plain Effect placeholder and strength resets to
     * 0.5; there is no saturation for light leaks.
     */
    protected void selectLightLeak(final int index) {
        if (renderChain == null) {
            return;
        }

        renderChain.removeEffect(lightLeakFilter);
        lightLeakIndex = index;
        lightLeak = lightLeaks.get(index);
        lightLeakStrength = 0.5f;
        if (lightLeakIndex != 0) {
            mFilterText.setText("Lightleak " + lightLeak.getId());
            lightLeakFilter = new LightLeakEffect(this, lightLeak.getConfig());
            applyLightLeakParams(lightLeak);
        } else {
            lightLeakFilter = new Effect();
        }
        setStrengthProgress((int) (lightLeakStrength * 100.0f));
        setHueProgress((int) (lightLeak.getHue() * 100.0f));
        renderChain.setEffect(lightLeakLayer, lightLeakFilter);
        mRenderView.requestRender();
        dirty = true;
    }

    /**
     * A null capture is ignored. Otherwise a scaled thumbnail is written to the app's files
     * directory under a name made from the current time in milliseconds, and the preset pairs that
     * path and name with a snapshot of the current settings.
     */
    private void savePreset(final String presetName, Bitmap bm) {
        if (bm != null) {
            Bitmap compressedBitmap = ImageUtils.scaleBitmap(this, bm, 400.0f);
            String time = String.valueOf(System.currentTimeMillis());
            String thumbName = "PRESET_THUMB_" + time;
            File file = new File(getFilesDir(), "1998CAM_" + thumbName + ".jpg");
            String thumbPath = file.toString();
            FileUtils.saveBitmap(this, thumbPath, compressedBitmap);
            PresetSettings presetSettings = PresetSettings.fromPictureSettings(buildPresetSettings());
            NewPreset newPreset = new NewPreset(thumbPath, presetName, presetSettings);
            addPreset(newPreset);
        }
    }

    /**
     * Snapshots every value a preset restores. Dust is read from dusts at dustIndex while the
     * light leak comes from the field; matrices and transforms are stored as strings from
     * MatrixUtils, which parseMatrix and parseTransform turn back in applyPresetSettings.
     */
    protected PictureSettings buildPresetSettings() {
        PictureSettings settings = new PictureSettings();

        settings.setUseDate(useDate);
        settings.setFilterId(filter.getId());
        settings.setLightLeakId(lightLeak.getId());
        settings.setLightLeakMatrix(MatrixUtils.encodeMatrix(lightLeak.getMatrix()));
        settings.setLightLeakHue(lightLeak.getHue());
        settings.setLightLeakTransform(MatrixUtils.encodeTransform(lightLeak.getTransform()));

        DustModel dust = dusts.get(dustIndex);
        settings.setDustId(dust.getId());
        settings.setDustStrength(dustStrength);
        settings.setDustHue(dust.getHue());
        settings.setDustSaturation(dust.getSaturation());
        settings.setDustMatrix(MatrixUtils.encodeMatrix(dust.getMatrix()));
        settings.setDustTransform(MatrixUtils.encodeTransform(dust.getTransform()));

        settings.setLightLeakStrength(lightLeakStrength);
        settings.setFilterStrength(filterStrength);
        settings.setEnable3D(enable3D);
        settings.setSelectedDate(selectedDate);
        settings.setDateSize(dateSize);

        settings.setBrightness(adjustValues.getBrightness());
        settings.setContrast(adjustValues.getContrast());
        settings.setHighlights(adjustValues.getHighlights());
        settings.setShadows(adjustValues.getShadows());
        settings.setSharpness(adjustValues.getSharpness());
        settings.setVignette(adjustValues.getVignette());
        settings.setWarmth(adjustValues.getWarmth());
        settings.setTint(adjustValues.getTint());
        settings.setFade(adjustValues.getFade());
        settings.setGrain(adjustValues.getGrain());
        settings.setBlur(adjustValues.getBlur());
        settings.setGamma(adjustValues.getGamma());
        settings.setTemperature(adjustValues.getTemperature());

        return settings;
    }

    private void onSwitch3DToggled(LabeledSwitch toggleableView, boolean isOn) {
        enable3D = isOn;
        apply3D();
    }

    private void onAdjustSelected(AdjustType adjustType, View v) {
        // A second tap on the open adjust item closes it, hiding the seekbar and reset button and
        // showing its child 0 again; a tap on another item switches to that item.
        if (selectedAdjust == adjustType) {
            adjustViews.get(adjustType).getChildAt(0).setVisibility(View.VISIBLE);
            mAdjustSeekbar.setVisibility(View.INVISIBLE);
            mResetButton.setVisibility(View.INVISIBLE);
            selectedAdjust = null;
        } else {
            selectedAdjust = adjustType;
            showAdjustSeekbar();
        }
    }

    /**
     * Reloads light leaks filtered to favourites and flags the current one by id; if it is not a
     * favourite, nothing in the new list is flagged and the list is not scrolled.
     */
    private void onFavoriteCategory(TextView allText, TextView favoriteText, View categoryFavorite) {
        setCategorySelected(allText, false);
        setCategorySelected(favoriteText, true);
        lightLeaks = loadLightLeaks(true);
        for (LightLeakModel lightLeak : lightLeaks) {
            lightLeak.setSelected(false);
            lightLeak.setFeatured(false);
            if (lightLeak.getId() == this.lightLeak.getId()) {
                lightLeak.setSelected(true);
                lightLeak.setFeatured(true);
            }
        }
        setupLightLeakList();
    }

    private void onAllCategory(TextView favoriteText, TextView allText, View categoryAll) {
        setCategorySelected(favoriteText, false);
        setCategorySelected(allText, true);
        lightLeaks = loadLightLeaks(false);
        for (LightLeakModel lightLeak : lightLeaks) {
            lightLeak.setSelected(false);
            lightLeak.setFeatured(false);
            if (lightLeak.getId() == this.lightLeak.getId()) {
                lightLeak.setSelected(true);
                lightLeak.setFeatured(true);
            }
        }
        setupLightLeakList();
    }

    private void onResetAdjust(View v) {
        // Zero is treated as the neutral value of the open adjust type, and the seekbar is moved
        // to match.
        applyAdjust(0.0f);
        mAdjustSeekbar.setProgress(0.0f);
    }

    /**
     * Truncates toward zero and prefixes positive values with "+": 12.7 shows "+12", -3.9 shows
     * "-3", 0.4 shows "+0" and 0 shows "0".
     */
    protected void formatAdjustValue(TextView valueText, float value) {
        String textValue = String.valueOf((int) value);
        if (value > 0) {
            textValue = "+" + textValue;
        }
        valueText.setText(textValue);
    }

    protected void applyDustParams(final DustModel dust) {
        // Does nothing while the dust slot holds the plain placeholder Effect, that is, when dust
        // index 0 is selected.
        if (!(dustFilter instanceof DustEffect)) {
            return;
        }
        ((DustEffect) dustFilter).setHue(dust.getHue());
        ((DustEffect) dustFilter).setSaturation(dust.getSaturation());
        ((DustEffect) dustFilter).setStrength(dustStrength);
        ((DustEffect) dustFilter).setTransform(dust.getTransform());
    }

    protected void applyLightLeakParams(final LightLeakModel lightLeak) {
        // The effect's transform is set from the model's matrix, the same value
        // buildPresetSettings stores as the light-leak matrix.
        if (!(lightLeakFilter instanceof LightLeakEffect)) {
            return;
        }
        ((LightLeakEffect) lightLeakFilter).setHue(lightLeak.getHue());
        ((LightLeakEffect) lightLeakFilter).setStrength(lightLeakStrength);
        ((LightLeakEffect) lightLeakFilter).setTransform(lightLeak.getMatrix());
    }

    protected void setHueProgress(int progress) {
        mHueSeekbar.setProgress(progress);
    }

    protected void setSaturationProgress(int progress) {
        mSaturationSeekbar.setProgress(progress);
    }

    protected void setStrengthProgress(int progress) {
        mSeekbar.setProgress(progress);
    }

    /**
     * Inflates one item per AdjustType into mAdjustList in enum order, each with a fixed width and
     * equal margins, and keys it in adjustViews. Other methods rely on the item's layout: child 0
     * is hidden while the item is open, and child 2 is the value label.
     */
    protected void setupAdjustItems() {
        adjustViews = new HashMap<AdjustType, RelativeLayout>();
        LayoutInflater inflater = getLayoutInflater();
        for (AdjustType adjustType : AdjustType.values()) {
            RelativeLayout adjustItem = (RelativeLayout) inflater.inflate(R.layout.layout_item_adjust, null);
            int itemWidth = (int) getResources().getDimension(R.dimen.adjust_item_width);
            int itemMargin = (int) getResources().getDimension(R.dimen.adjust_item_margin);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    itemWidth, ViewGroup.LayoutParams.MATCH_PARENT);
            params.setMargins(itemMargin, itemMargin, itemMargin, itemMargin);
            adjustItem.setLayoutParams(params);
            TextView itemName = adjustItem.findViewById(R.id.text_name);
            itemName.setText(adjustType.getLabel(this));
            adjustViews.put(adjustType, adjustItem);
            mAdjustList.addView(adjustItem);
        }
        // Each listener captures its own final adjustType, so a click always opens the type of the
        // item that was tapped.
        for (Map.Entry<AdjustType, RelativeLayout> entry : adjustViews.entrySet()) {
            final AdjustType adjustType = entry.getKey();
            entry.getValue().setOnClickListener(v -> onAdjustSelected(adjustType, v));
        }
    }

    /**
     * Sets up the stamp size seekbar and the date spinner. Four entries are used when pictureDate
     * exists and three otherwise, and that count is handed to DateSpinnerListener so it can map
     * positions. Dates in the labels are formatted dd/MM/yyyy, and the spinner starts on entry 0,
     * no date.
     */
    protected void setupDateSpinner() {
        mDateSizeSeekbar.setProgress(dateSize);
        mDateSizeSeekbar.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {

            }

            @Override
            public void onSeeking(SeekParams seekParams) {
                // Progress is used as the size directly, and the stamp bitmap is rebuilt on every
                // seek step.
                dateSize = seekParams.progress;
                updateDateOverlay();
            }
        });
        String texts[] = {getResources().getString(R.string.text_no_date),
                getResources().getString(R.string.text_current_date) + " (" + new SimpleDateFormat("dd/MM/yyyy").format(currentDate) + ")",
                getResources().getString(R.string.text_pick_a_date)};
        int count = 3;
        if (pictureDate != null) {
            texts = new String[]{getResources().getString(R.string.text_no_date),
                    getResources().getString(R.string.text_current_date) + " (" + new SimpleDateFormat("dd/MM/yyyy").format(currentDate) + ")",
                    getResources().getString(R.string.text_picture_date) + " (" + new SimpleDateFormat("dd/MM/yyyy").format(pictureDate) + ")",
                    getResources().getString(R.string.text_pick_a_date)};
            count = 4;
        }
        dateAdapter = createSpinnerAdapter(this, texts);
        mChooseDateSpinner.setAdapter(dateAdapter);
        mChooseDateSpinner.setOnItemSelectedListener(new DateSpinnerListener(this, count));
        dateOption = 0;
        mChooseDateSpinner.setSelection(0);
    }

    /**
     * Rebuilt whenever the all/favourite category changes; scrolls to the first flagged item and
     * uses the same tap-again-opens-seekbar pattern as the filter list, comparing by id.
     */
    protected void setupLightLeakList() {
        lightLeakAdapter = new LightLeakAdapter(this, lightLeaks);
        lightLeakAdapter.selectable = false;
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        mLightLeakList.setLayoutManager(layoutManager);
        lightLeakAdapter.setHasStableIds(true);
        mLightLeakList.setHasFixedSize(true);
        mLightLeakList.setAdapter(lightLeakAdapter);

        int position = -1;
        for (int i = 0; i < lightLeaks.size(); i++) {
            if (lightLeaks.get(i).isSelected()) {
                position = i;
                break;
            }
        }
        if (position > -1) {
            mLightLeakList.scrollToPosition(position);
        }

        lightLeakAdapter.setOnItemClickListener(position1 -> {
            mFilterText.setText("Lightleak " + lightLeak.getId());
            if (lightLeak.getId() == lightLeaks.get(position1).getId() && position1 > 0) {
                setStrengthProgress((int) (lightLeakStrength * 100.0f));
                setHueProgress((int) (lightLeaks.get(position1).getHue() * 100.0f));
                show(mSeekbarLayout);
            } else {
                selectLightLeak(position1);
                mStarButton.setImageResource(lightLeaks.get(lightLeakIndex).isFavorite() ? R.drawable.ic_star_selected : R.drawable.ic_star);
            }
        });
    }

    protected void setupPresets() {
        // A missing stored list becomes an empty one, so the adapter never gets null.
        presets = Paper.book().read("list_new_preset");
        if (presets == null) presets = new ArrayList<NewPreset>();

        presetAdapter = new PresetAdapter(this, presets);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        mPresetList.setLayoutManager(layoutManager);
        presetAdapter.setHasStableIds(true);
        mPresetList.setHasFixedSize(true);
        mPresetList.setAdapter(presetAdapter);
        presetAdapter.setOnItemClickListener(new PresetAdapter.OnPresetClickListener() {
            @Override
            public void onPresetClick(int position) {
                // The stored settings are converted back and become the activity's presetSettings
                // before being applied.
                presetSettings = PresetSettings.toPictureSettings(presets.get(position).getSettings());
                applyPresetSettings();
            }
        });
    }

    /**
     * Light leaks get All and Favourite tabs that reload the list; dust gets a single All tab with
     * no click handler. Presets are set up last.
     */
    protected void setupCategories() {
        mCategoryLightleakLayout.removeAllViews();
        final TextView categoryAll = createCategoryView(true);
        categoryAll.setText(getResources().getString(R.string.text_all));
        final TextView categoryFavorite = createCategoryView(false);
        categoryFavorite.setText(getResources().getString(R.string.text_favorite));
        mCategoryLightleakLayout.addView(categoryAll);
        mCategoryLightleakLayout.addView(categoryFavorite);
        categoryFavorite.setOnClickListener(v -> onFavoriteCategory(categoryAll, categoryFavorite, v));
        categoryAll.setOnClickListener(v -> onAllCategory(categoryFavorite, categoryAll, v));
        mCategoryDustLayout.removeAllViews();
        final TextView dustCategoryAll = createCategoryView(true);
        dustCategoryAll.setText("All");
        mCategoryDustLayout.addView(dustCategoryAll);
        setupPresets();
    }

    protected void showAdjustSeekbar() {
        // All items show child 0 again first, so only the newly opened item has it hidden.
        for (RelativeLayout adjustItem : adjustViews.values()) {
            adjustItem.getChildAt(0).setVisibility(View.VISIBLE);
        }
        adjustViews.get(selectedAdjust).getChildAt(0).setVisibility(View.INVISIBLE);
        // Range and start value come from adjustValues for the open type; values are cast to int,
        // so fractional bounds are truncated.
        mAdjustSeekbar.setMin((int) adjustValues.getMin(selectedAdjust));
        mAdjustSeekbar.setMax((int) adjustValues.getMax(selectedAdjust));
        mAdjustSeekbar.setProgress((int) adjustValues.getValue(selectedAdjust));
        mAdjustSeekbar.setVisibility(View.VISIBLE);
        mResetButton.setVisibility(View.VISIBLE);
        mResetButton.setOnClickListener(v -> onResetAdjust(v));
        // The listener is replaced on every open; while adjustFilter is null, seeking does
        // nothing.
        mAdjustSeekbar.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {

            }

            @Override
            public void onSeeking(SeekParams seekParams) {
                if (adjustFilter == null) {
                    return;
                }
                applyAdjust(seekParams.progress);
            }
        });
    }

    /**
     * Writes to selectedAdjust, so it must only run while an adjust item is open, then refreshes
     * every value label.
     */
    protected void applyAdjust(float value) {
        adjustValues.applyValue(selectedAdjust, adjustFilter, value);
        mRenderView.requestRender();
        dirty = true;
        refreshAdjustValues();
    }

    /**
     * Replays presetSettings over the current state. Items are reselected only when their index is
     * non-zero, so an index of 0 keeps the current dust, light leak or filter. Each optional value
     * is applied only when present, strengths keep their current value when null, and dirty is
     * cleared at the end because the screen now matches the preset.
     */
    protected void applyPresetSettings() {
        if (presetSettings == null) {
            return;
        }
        int presetDustIndex = DustModel.findIndex(dusts, presetSettings.getDustId());
        int presetLightLeakIndex = LightLeakModel.findIndex(lightLeaks, presetSettings.getLightLeakId());
        int presetFilterIndex = FilterModel.findIndex(filters, presetSettings.getFilterId());
        if (presetDustIndex != 0) {
            selectDust(presetDustIndex);
        }
        if (presetLightLeakIndex != 0) {
            selectLightLeak(presetLightLeakIndex);
        }
        if (presetFilterIndex != 0) {
            selectFilter(presetFilterIndex);
        }
        // Read after the selections above so the preset's hue, matrix and transform land on the
        // newly selected models.
        final LightLeakModel lightLeak = this.lightLeak;
        final DustModel dust = this.dust;
        if (presetSettings.getDustHue() != null) {
            dust.setHue(presetSettings.getDustHue());
            if (dustFilter instanceof DustEffect) {
                ((DustEffect) dustFilter).setHue(dust.getHue());
            }
        }
        if (presetSettings.getDustMatrix() != null) {
            dust.setMatrix(MatrixUtils.parseMatrix(presetSettings.getDustMatrix()));
        }
        if (presetSettings.getDustSaturation() != null) {
            dust.setSaturation(presetSettings.getDustSaturation());
            if (dustFilter instanceof DustEffect) {
                ((DustEffect) dustFilter).setSaturation(dust.getSaturation());
            }
        }
        if (presetSettings.getLightLeakMatrix() != null) {
            lightLeak.setMatrix(MatrixUtils.parseMatrix(presetSettings.getLightLeakMatrix()));
        }
        if (presetSettings.getLightLeakHue() != null) {
            lightLeak.setHue(presetSettings.getLightLeakHue());
            if (lightLeakFilter instanceof LightLeakEffect) {
                ((LightLeakEffect) lightLeakFilter).setHue(lightLeak.getHue());
            }
        }
        if (presetSettings.getLightLeakTransform() != null) {
            lightLeak.setTransform(MatrixUtils.parseTransform(presetSettings.getLightLeakTransform()));
            if (lightLeakFilter instanceof LightLeakEffect) {
                ((LightLeakEffect) lightLeakFilter).setTransform(lightLeak.getMatrix());
            }
        }

        if (presetSettings.getDustTransform() != null) {
            dust.setTransform(MatrixUtils.parseTransform(presetSettings.getDustTransform()));
            if (dustFilter instanceof DustEffect) {
                ((DustEffect) dustFilter).setTransform(dust.getTransform());
            }
        }
        if (presetSettings.getDateSize() != null) {
            dateSize = presetSettings.getDateSize();
            mDateSizeSeekbar.setProgress(dateSize);
        }
        if (presetSettings.getContrast() != null) {
            adjustValues.setContrast(presetSettings.getContrast());
        }
        if (presetSettings.getBrightness() != null) {
            adjustValues.setBrightness(presetSettings.getBrightness());
        }
        if (presetSettings.getHighlights() != null) {
            adjustValues.setHighlights(presetSettings.getHighlights());
        }
        if (presetSettings.getShadows() != null) {
            adjustValues.setShadows(presetSettings.getShadows());
        }
        if (presetSettings.getVignette() != null) {
            adjustValues.setVignette(presetSettings.getVignette());
        }
        if (presetSettings.getSharpness() != null) {
            adjustValues.setSharpness(presetSettings.getSharpness());
        }
        if (presetSettings.getWarmth() != null) {
            adjustValues.setWarmth(presetSettings.getWarmth());
        }
        if (presetSettings.getTint() != null) {
            adjustValues.setTint(presetSettings.getTint());
        }
        if (presetSettings.getFade() != null) {
            adjustValues.setFade(presetSettings.getFade());
        }
        if (presetSettings.getGrain() != null) {
            adjustValues.setGrain(presetSettings.getGrain());
        }
        if (presetSettings.getBlur() != null) {
            adjustValues.setBlur(presetSettings.getBlur());
        }
        if (presetSettings.getGamma() != null) {
            adjustValues.setGamma(presetSettings.getGamma());
        }
        if (presetSettings.getTemperature() != null) {
            adjustValues.setTemperature(presetSettings.getTemperature());
        }

        // Every adjust value is pushed at once, since the individual setters above only change
        // adjustValues.
        if (adjustFilter != null) {
            adjustFilter.applyValues(adjustValues);
        }
        refreshAdjustValues();

        setLightLeakStrengthValue(presetSettings.getLightLeakStrength());
        setFilterStrengthValue(presetSettings.getFilterStrength());
        setDustStrengthValue(presetSettings.getDustStrength());
        useDate = presetSettings.getUseDate();
        if (presetSettings.getEnable3D() != null) {
            enable3D = presetSettings.getEnable3D();
            checkBox3D.setOn(enable3D);
        }

        // With a picture date, the four-entry spinner selects it at position 2, while the
        // three-entry layout falls back to current date at 1. Without a picture date, only the
        // three-entry layout is moved to current date.
        if (useDate) {
            if (pictureDate != null) {
                selectedDate = pictureDate;
                if (mChooseDateSpinner.getAdapter() != null) {
                    if (mChooseDateSpinner.getAdapter().getCount() == 4) {
                        dateOption = 2;
                        try {
                            mChooseDateSpinner.setSelection(2);
                        } catch (ArrayIndexOutOfBoundsException e) {
                            mChooseDateSpinner.setSelection(0);
                        }
                    } else if (mChooseDateSpinner.getAdapter().getCount() == 3) {
                        dateOption = 1;
                        try {
                            mChooseDateSpinner.setSelection(1);
                        } catch (ArrayIndexOutOfBoundsException e) {
                            mChooseDateSpinner.setSelection(0);
                        }
                    }
                }
            } else if (mChooseDateSpinner.getAdapter() != null) {
                if (mChooseDateSpinner.getAdapter().getCount() == 3) {
                    dateOption = 1;
                    try {
                        mChooseDateSpinner.setSelection(1);
                    } catch (ArrayIndexOutOfBoundsException e) {
                        mChooseDateSpinner.setSelection(0);
                    }
                }
            }
        }

        updateDateOverlay();
        apply3D();
        // Hides the loading overlay once a preset has been applied.
        mLoadingLayout.setVisibility(View.GONE);
        dirty = false;
    }

    protected void refreshAdjustValues() {
        for (Map.Entry<AdjustType, RelativeLayout> entry : adjustViews.entrySet()) {
            final AdjustType adjustType = entry.getKey();
            TextView value = (TextView) entry.getValue().getChildAt(2);
            formatAdjustValue(value, adjustValues.getValue(adjustType));
        }
    }

    /**
     * Storage and the in-memory list both insert at index 0, keeping the newest-first order that
     * deletion relies on, and only the new preset ends up selected.
     */
    protected void addPreset(NewPreset preset) {
        List<NewPreset> list = Paper.book().read("list_new_preset");
        if (list == null) list = new ArrayList<NewPreset>();

        list.add(0, preset);
        Paper.book().write("list_new_preset", list);

        for (NewPreset viewModel : presets) {
            viewModel.setSelected(false);
        }
        preset.setSelected(true);
        presets.add(0, preset);
        // Posted through runOnUiThread so the adapter is notified on the main thread whichever
        // thread calls addPreset.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                presetAdapter.notifyDataSetChanged();
            }
        });
    }

    protected void apply3D() {
        // Needs both filterEffect and effect3D; until both exist the toggle only updates enable3D.
        if (filterEffect == null) {
            return;
        }
        if (effect3D == null) {
            return;
        }
        if (enable3D) {
            effect3D.setAmount(0.5f);
        } else {
            effect3D.setAmount(0.0f);
        }
        Log.e("effectlog", "change 3d : " + enable3D);
        mRenderView.requestRender();
    }

    /**
     * index must be valid for the stored list, which is kept in the same order as presets.
     */
    protected void removePresetFromStorage(int index) {
        List<NewPreset> list = Paper.book().read("list_new_preset");
        if (list == null) list = new ArrayList<NewPreset>();
        list.remove(index);
        Paper.book().write("list_new_preset", list);
    }

    /**
     * The arrays follow FilterSection order, so section indexes both. The saturation row shows
     * only for dust, while the hue row and the flip/rotate tool bar show for dust and light leak.
     */
    protected void selectMenu(int section) {
        TransitionHelper.beginDelayedTransition(mMainLayout);
        // Switching sections always closes the seekbar panel so it cannot act on the old section.
        mSeekbarLayout.setVisibility(View.GONE);
        selectedMenu = section;

        View[] menus = {mMenuFilterButton,
                mMenuLightLeakButton,
                mMenuDustButton,
                mMenu3DButton,
                mMenuDateButton,
                mMenuPresetButton};
        View[] layouts = {mFilterLayout,
                mLightleakLayout,
                mDustLayout,
                m3DLayout,
                mDateLayout,
                mPresetLayout};

        for (int i = 0; i < menus.length; i++) {
            menus[i].setBackgroundColor(FileUtils.getMenuColor(this, false));
            if (i != section) {
                hide(layouts[i]);
            }
        }
        show(layouts[section]);
        menus[section].setBackgroundColor(FileUtils.getMenuColor(this, true));
        ((LinearLayout) mSaturationSeekbar.getParent().getParent()).setVisibility(
                section == FilterSection.DUST.ordinal() ? View.VISIBLE : View.GONE);
        ((LinearLayout) mHueSeekbar.getParent().getParent()).setVisibility(
                section == FilterSection.DUST.ordinal() || section == FilterSection.LIGHTLEAK.ordinal() ? View.VISIBLE : View.GONE);
        mToolLayout.setVisibility(section == FilterSection.DUST.ordinal() || section == FilterSection.LIGHTLEAK.ordinal() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void refreshLockState() {
        super.refreshLockState();
        // The filter list is redrawn, and the pro-only overlay and crown image are hidden; each
        // view is checked for null first.
        if (filterAdapter != null) {
            filterAdapter.notifyDataSetChanged();
        }
        if (mProOnlyLayout != null) {
            mProOnlyLayout.setVisibility(View.GONE);
        }
        ImageView crownImage = findViewById(R.id.image_crown);
        if (crownImage != null) {
            crownImage.setVisibility(View.GONE);
        }
    }

    protected void setDustStrengthValue(Float strength) {
        // A null strength keeps the current value; the effect is updated only when a real
        // DustEffect is in the slot.
        dustStrength = strength == null ? dustStrength : strength;
        if (dustFilter instanceof DustEffect) {
            ((DustEffect) dustFilter).setStrength(dustStrength);
        }
    }

    protected void setFilterStrengthValue(Float strength) {
        // While filterEffect is null, the strength is not stored either.
        if (filterEffect == null) {
            return;
        }
        filterStrength = strength == null ? filterStrength : strength;

        filterEffect.setStrength(filterStrength);
    }


    /**
     * Rebuilds the stamp bitmap from selectedDate and dateSize at imageWidth by imageHeight and
     * puts it in the date slot. When the stamp is off a plain Effect fills the slot, so the chain
     * keeps its slot order.
     */
    protected void updateDateOverlay() {
        if (renderChain == null) {
            return;
        }
        if (dateFilter != null) {
            renderChain.removeEffect(dateFilter);
        }
        if (useDate) {
            dateBitmap = ImageUtils.createDateStamp(this, imageWidth, imageHeight, selectedDate, dateSize);
            ImageTask dateTask = new DateStampTask(this, 0);
            dateFilter = dateTask;
            dateTask.setBitmaps(this, new Bitmap[]{dateBitmap});
        } else {
            dateFilter = new Effect();
        }
        if (renderChain != null) {
            renderChain.setEffect(dateLayer, dateFilter);
        }
        mRenderView.requestRender();
    }

    protected void setLightLeakStrengthValue(Float strength) {
        // A null strength keeps the current value; the effect is updated only when a real
        // LightLeakEffect is in the slot.
        lightLeakStrength = strength == null ? lightLeakStrength : strength;
        if (lightLeakFilter instanceof LightLeakEffect) {
            ((LightLeakEffect) lightLeakFilter).setStrength(lightLeakStrength);
        }
    }
}
