package com.sytato.kojicam.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import ads.RewardAd;

import billing.Store;

import com.sytato.kojicam.R;
import com.sytato.kojicam.util.RealmHelper;

import effect.DustModel;
import effect.EffectModel;
import effect.FilterGroup;
import effect.FilterModel;
import effect.LightLeakModel;

import io.paperdb.Paper;

import util.RewardCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Base of every screen: storage set-up, the pro state, the item lists with their favourites, and
 * small view helpers.
 */
public class BaseActivity extends Activity {
    protected RealmHelper realmHelper;
    // elapsedRealtime() is never negative, so the first isActionBlocked() call is never blocked.
    private long lastActionTime = -1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets up Paper storage whenever any screen is created, before the subclass's own onCreate
        // code goes on.
        Paper.init(this);
    }

    public boolean isProUser() {
        return Store.isProUser(this);
    }

    /**
     * Offers the upgrade; a completed purchase refreshes the lock state.
     */
    public void showUpgradeDialog(FilterModel filter) {
        // Only a completed purchase calls refreshLockState; Cancel just closes the dialog.
        new AlertDialog.Builder(this, R.style.MyAlertDialogStyle)
                .setTitle(R.string.upgrade_to_pro)
                .setMessage(R.string.upgrade_des)
                .setPositiveButton(R.string.buy, (dialog, which) ->
                        Store.purchase(this, this::refreshLockState))
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> dialog.cancel())
                .show();
    }

    public void showRewardAd(RewardCallback callback) {
        // The callback's two methods become the ad's success and failure actions.
        RewardAd.show(this, callback::onRewarded, callback::onFailed);
    }

    /**
     * Hook run when the user is (or becomes) pro.
     */
    protected void refreshLockState() {
    }

    /**
     * Hook for screens that show the filter lists.
     */
    public void onFiltersLoaded(FilterGroup filterGroup, boolean refresh) {
    }

    protected ArrayList<FilterModel> loadFilters(FilterGroup filterGroup) {
        // Only the FAVORITE group narrows the list; any other group gets every filter.
        return loadModels(FilterModel.values(), "favorite_filter_ids",
                filterGroup == FilterGroup.FAVORITE);
    }

    protected ArrayList<LightLeakModel> loadLightLeaks(boolean favouritesOnly) {
        return loadModels(LightLeakModel.values(), "favorite_lightleak_ids", favouritesOnly);
    }

    protected ArrayList<DustModel> loadDusts(boolean favouritesOnly) {
        return loadModels(DustModel.values(), "favorite_dust_ids", favouritesOnly);
    }

    /**
     * Sets each model's favourite flag from the ids stored under key (joined with "-", as
     * FilterActivity.markAsFavorite writes them).
     */
    private <T extends EffectModel> ArrayList<T> loadModels(List<T> models, String key,
                                                            boolean favouritesOnly) {
        // A missing key reads as empty, which splits into no ids, so no model is a favourite.
        String stored = getSharedPreferences(getPackageName(), MODE_PRIVATE).getString(key, "");
        // Example: a stored "3-12" gives the ids "3" and "12".
        List<String> ids = Arrays.asList(TextUtils.split(stored, "-"));
        ArrayList<T> list = new ArrayList<>();
        for (T model : models) {
            // Every model's flag is rewritten, even for models left out of the returned list. Ids
            // compare as strings, so "012" would not match id 12.
            model.setFavorite(ids.contains(String.valueOf(model.getId())));
            if (!favouritesOnly || model.isFavorite()) {
                list.add(model);
            }
        }
        return list;
    }

    protected void show(View view) {
        view.setVisibility(View.VISIBLE);
    }

    protected void hide(View view) {
        view.setVisibility(View.GONE);
    }

    protected void setMultilineText(TextView textView, String text) {
        textView.setSingleLine(false);
        textView.setText(text);
    }

    protected ArrayAdapter<String> createSpinnerAdapter(Context context, String[] texts) {
        ArrayAdapter<String> adapter =
                new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, texts);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        return adapter;
    }

    protected TextView createCategoryView(boolean selected) {
        TextView view = new TextView(this);
        // 8dp in pixels, truncated; density 2.75 gives 22.
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        setCategorySelected(view, selected);
        return view;
    }

    protected void setCategorySelected(TextView view, boolean selected) {
        // Context.getColor(int) needs API level 23 or later.
        view.setTextColor(getColor(selected ? R.color.category_selected : R.color.category_normal));
    }

    /**
     * True when the previous call came less than a second ago, so a double tap acts once.
     */
    protected boolean isActionBlocked() {
        // elapsedRealtime counts from boot and keeps running in sleep, so wall-clock changes do
        // not move the window.
        long now = SystemClock.elapsedRealtime();
        // Example: taps at 5000 and 5600 ms; the second is blocked because 600 < 1000.
        boolean blocked = now - lastActionTime < 1000;
        // Updated even when blocked, so taps kept under a second apart all stay blocked.
        lastActionTime = now;
        return blocked;
    }

    /**
     * The crown, where the layout has one, opens the upgrade dialog.
     */
    protected void setupCommonViews() {
        // findViewById gives null on layouts without image_crown.
        View crown = findViewById(R.id.image_crown);
        if (crown != null) {
            crown.setOnClickListener(v -> showUpgradeDialog(null));
        }
    }

    protected void setupCommonState() {
        // Non-pro users keep the default lock state; the hook runs only for pro users.
        if (isProUser()) {
            refreshLockState();
        }
    }
}
