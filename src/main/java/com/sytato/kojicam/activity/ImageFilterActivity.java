package com.sytato.kojicam.activity;

import android.graphics.BitmapFactory;
import android.widget.TextView;

import com.sytato.kojicam.R;
import com.sytato.kojicam.model.Picture;
import com.sytato.kojicam.util.RealmHelper;

import effect.AdjustFilter;
import effect.Effect3D;
import effect.FilterGroup;

import io.realm.RealmResults;

import render.RenderChain;

import java.util.Date;

/**
 * The editor opened on a picture: the "image_path" extra is edited, and the stored picture with
 * the id of the "picture_id" extra gives the picture date.
 */
public class ImageFilterActivity extends FilterActivity {

    @Override
    protected void onAfterCreate() {
        setupCommonViews();
        setupCommonState();
        // Posted so it runs after onCreate has set up the seekbars and the adjust items.
        handler.post(this::loadImage);
    }

    private void loadImage() {
        String path = getIntent().getStringExtra("image_path");
        // decodeFile gives null when the file cannot be decoded.
        baseBitmap = path == null ? null : BitmapFactory.decodeFile(path);
        if (baseBitmap == null) {
            // A missing path or undecodable file closes the screen before any render set-up.
            finish();
            return;
        }
        imageWidth = baseBitmap.getWidth();
        imageHeight = baseBitmap.getHeight();
        // -1 when the extra is absent; the date is then null unless a stored picture has id -1.
        pictureDate = findPictureDate(getIntent().getLongExtra("picture_id", -1));

        adjustFilter = new AdjustFilter();
        effect3D = new Effect3D();
        renderChain = new RenderChain(baseBitmap, mRenderView);
        renderChain.setEffect(adjustLayer, adjustFilter);
        renderChain.setEffect(3, effect3D);

        onFiltersLoaded(FilterGroup.ALL, false);
        setupDateSpinner();
        setupCategories();
    }

    /**
     * Date of the stored picture with that id, or null when there is none.
     */
    private Date findPictureDate(long id) {
        // Sets up the helper when this screen is the first to need it.
        if (RealmHelper.getInstance() == null) {
            RealmHelper.init(getApplicationContext());
        }
        realmHelper = RealmHelper.getInstance();
        RealmResults<Picture> pictures = realmHelper.getPictures();
        // Linear scan; the first picture with a matching id wins.
        for (int i = 0; i < pictures.size(); i++) {
            Picture picture = pictures.get(i);
            // Boxing id makes the compare false for a null picture id instead of throwing on
            // unboxing.
            if (Long.valueOf(id).equals(picture.getId())) {
                return picture.getDate();
            }
        }
        return null;
    }

    /**
     * Fills every slot with the initial selections and adds the filter categories.
     */
    @Override
    protected void onCategoriesLoaded() {
        // The selections are applied before the categories are rebuilt and the loading view is
        // hidden.
        selectFilter(initialFilterIndex);
        // indexOf gives -1 when the current item is not in the list.
        selectLightLeak(lightLeaks.indexOf(lightLeak));
        selectDust(dusts.indexOf(dust));
        updateDateOverlay();
        apply3D();

        // Cleared first so a repeat call does not add a second pair.
        mCategoryLayout.removeAllViews();
        final TextView all = createCategoryView(true);
        all.setText(getResources().getString(R.string.text_all));
        final TextView favorite = createCategoryView(false);
        favorite.setText(getResources().getString(R.string.text_favorite));
        all.setOnClickListener(v -> selectCategory(all, favorite, FilterGroup.ALL));
        favorite.setOnClickListener(v -> selectCategory(favorite, all, FilterGroup.FAVORITE));
        mCategoryLayout.addView(all);
        mCategoryLayout.addView(favorite);

        // Reset after the selections above, so those selections leave dirty false.
        dirty = false;
        hide(mLoadingLayout);
    }

    private void selectCategory(TextView chosen, TextView other, FilterGroup group) {
        // There are only two category views, so turning one on turns the other off.
        setCategorySelected(other, false);
        setCategorySelected(chosen, true);
        onFiltersLoaded(group, true);
    }
}
