/*
 * Connects FilterActivity to the views of its layout and tears that link down again. The
 * constructor looks up each required view by id and stores it in a field of the target. It then
 * attaches one click listener per id, each calling a no-argument method of the target, and records
 * every clicked view in clickViews. unbind reverses both steps: it clears target, nulls every
 * bound field and detaches the recorded listeners. It works once per binding; a second call
 * throws.
 */
package com.sytato.kojicam.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ezandroid.ezfilter.core.environment.TextureFitView;

import com.github.angads25.toggle.LabeledSwitch;
import com.sytato.kojicam.R;
import com.sytato.kojicam.view.RecyclerViewEmptySupport;
import com.warkiz.widget.IndicatorSeekBar;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds the views of activity_filter_image to FilterActivity and wires its click methods.
 */
public class FilterActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity, or null once unbind has run. The null value is what lets unbind detect a
   * second call.
   */
  private FilterActivity target;

  /**
   * Every view that click gave a listener, kept so unbind can detach each one. The list is emptied
   * at the end of unbind.
   */
  private final List<View> clickViews = new ArrayList<>();

  /**
   * Utils.findRequiredView throws when an id is missing from source, naming the field or method in
   * its message. A layout lacking any of these views therefore fails here, at binding time, rather
   * than later with a null field.
   */
  public FilterActivity_ViewBinding(final FilterActivity target, View source) {
    this.target = target;

    // mSeekbarLayout, mProOnlyLayout and mLoadingLayout are bound as plain View. Every other field
    // goes through findRequiredViewAsType, which fails if the view in the layout is not of the
    // named class.
    target.mSeekbarLayout = Utils.findRequiredView(source, R.id.layout_seekbar, "field 'mSeekbarLayout'");
    target.mRenderView = Utils.findRequiredViewAsType(source, R.id.render_view, "field 'mRenderView'", TextureFitView.class);
    target.mMainLayout = Utils.findRequiredViewAsType(source, R.id.layout_main, "field 'mMainLayout'", RelativeLayout.class);
    target.mMenuFilterButton = Utils.findRequiredViewAsType(source, R.id.menu_filter, "field 'mMenuFilterButton'", LinearLayout.class);
    target.mMenuLightLeakButton = Utils.findRequiredViewAsType(source, R.id.menu_light_leak, "field 'mMenuLightLeakButton'", LinearLayout.class);
    target.mMenuDustButton = Utils.findRequiredViewAsType(source, R.id.menu_dust, "field 'mMenuDustButton'", LinearLayout.class);
    target.mMenu3DButton = Utils.findRequiredViewAsType(source, R.id.menu_3d, "field 'mMenu3DButton'", LinearLayout.class);
    target.mMenuDateButton = Utils.findRequiredViewAsType(source, R.id.menu_date, "field 'mMenuDateButton'", LinearLayout.class);
    target.mMenuPresetButton = Utils.findRequiredViewAsType(source, R.id.menu_preset, "field 'mMenuPresetButton'", LinearLayout.class);
    target.mToolLayout = Utils.findRequiredViewAsType(source, R.id.layout_tool, "field 'mToolLayout'", LinearLayout.class);
    target.mFilterLayout = Utils.findRequiredViewAsType(source, R.id.layout_filter, "field 'mFilterLayout'", LinearLayout.class);
    target.mLightleakLayout = Utils.findRequiredViewAsType(source, R.id.layout_light_leak, "field 'mLightleakLayout'", LinearLayout.class);
    target.mDustLayout = Utils.findRequiredViewAsType(source, R.id.layout_dust, "field 'mDustLayout'", LinearLayout.class);
    target.m3DLayout = Utils.findRequiredViewAsType(source, R.id.layout_3d, "field 'm3DLayout'", RelativeLayout.class);
    target.mDateLayout = Utils.findRequiredViewAsType(source, R.id.layout_date, "field 'mDateLayout'", LinearLayout.class);
    target.mPresetLayout = Utils.findRequiredViewAsType(source, R.id.layout_preset, "field 'mPresetLayout'", LinearLayout.class);
    target.mSeekbar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'mSeekbar'", IndicatorSeekBar.class);
    target.mHueSeekbar = Utils.findRequiredViewAsType(source, R.id.seekbar_hue, "field 'mHueSeekbar'", IndicatorSeekBar.class);
    target.mSaturationSeekbar = Utils.findRequiredViewAsType(source, R.id.seekbar_saturation, "field 'mSaturationSeekbar'", IndicatorSeekBar.class);
    target.checkBox3D = Utils.findRequiredViewAsType(source, R.id.checkbox_3d, "field 'checkBox3D'", LabeledSwitch.class);
    target.mFilterList = Utils.findRequiredViewAsType(source, R.id.list_filter, "field 'mFilterList'", RecyclerView.class);
    target.mFilterText = Utils.findRequiredViewAsType(source, R.id.text_filter, "field 'mFilterText'", TextView.class);
    target.mLightLeakList = Utils.findRequiredViewAsType(source, R.id.list_light_leak, "field 'mLightLeakList'", RecyclerView.class);
    target.mDustList = Utils.findRequiredViewAsType(source, R.id.list_dust, "field 'mDustList'", RecyclerView.class);
    target.mFilterNameText = Utils.findRequiredViewAsType(source, R.id.text_filter_name, "field 'mFilterNameText'", TextView.class);
    // The layout must declare the app's RecyclerViewEmptySupport for list_preset, not a plain
    // RecyclerView, or the typed lookup fails.
    target.mPresetList = Utils.findRequiredViewAsType(source, R.id.list_preset, "field 'mPresetList'", RecyclerViewEmptySupport.class);
    target.mCategoryLightleakLayout = Utils.findRequiredViewAsType(source, R.id.layout_category_light_leak, "field 'mCategoryLightleakLayout'", LinearLayout.class);
    target.mCategoryLayout = Utils.findRequiredViewAsType(source, R.id.layout_category, "field 'mCategoryLayout'", LinearLayout.class);
    target.mCategoryDustLayout = Utils.findRequiredViewAsType(source, R.id.layout_category_dust, "field 'mCategoryDustLayout'", LinearLayout.class);
    // button_star is bound here as mStarButton and again below as the markAsFavorite click target;
    // both lookups find the same view.
    target.mStarButton = Utils.findRequiredViewAsType(source, R.id.button_star, "field 'mStarButton'", ImageButton.class);
    target.mProOnlyLayout = Utils.findRequiredView(source, R.id.layout_pro_only, "field 'mProOnlyLayout'");
    target.mLockText = Utils.findRequiredViewAsType(source, R.id.text_lock, "field 'mLockText'", TextView.class);
    target.mAdjustList = Utils.findRequiredViewAsType(source, R.id.list_adjust, "field 'mAdjustList'", LinearLayout.class);
    target.mAdjustSeekbar = Utils.findRequiredViewAsType(source, R.id.seekbar_adjust, "field 'mAdjustSeekbar'", IndicatorSeekBar.class);
    target.mResetButton = Utils.findRequiredViewAsType(source, R.id.button_reset, "field 'mResetButton'", ImageButton.class);
    target.mLoadingLayout = Utils.findRequiredView(source, R.id.layout_loading, "field 'mLoadingLayout'");
    target.mChooseDateSpinner = Utils.findRequiredViewAsType(source, R.id.spinner_date, "field 'mChooseDateSpinner'", Spinner.class);
    target.mDateSizeSeekbar = Utils.findRequiredViewAsType(source, R.id.seekbar_date_size, "field 'mDateSizeSeekbar'", IndicatorSeekBar.class);

    // Each click call binds one id to one method of the target. The method-name string only feeds
    // the error message when the id is missing. The method references capture target, so these
    // listeners keep the activity reachable until unbind detaches them.
    click(source, R.id.back, "back", target::back);
    click(source, R.id.button_star, "markAsFavorite", target::markAsFavorite);
    click(source, R.id.button_random, "clickRandom", target::clickRandom);
    click(source, R.id.button_unlock, "unlockByShowReward", target::unlockByShowReward);
    click(source, R.id.button_upgrade, "upgradeToPro", target::upgradeToPro);
    click(source, R.id.button_hide_seekbar, "hideSeekbar", target::hideSeekbar);
    click(source, R.id.button_flip_horizontal, "onButtonFlipHorizontalClicked", target::onButtonFlipHorizontalClicked);
    click(source, R.id.button_flip_vertical, "onButtonFlipVerticalClicked", target::onButtonFlipVerticalClicked);
    click(source, R.id.button_rotate_clockwise, "onButtonRotateClockwiseClicked", target::onButtonRotateClockwiseClicked);
    click(source, R.id.button_rotate_counterclockwise, "onButtonRotateCounterclockwiseClicked", target::onButtonRotateCounterclockwiseClicked);
    click(source, R.id.button_add_preset, "clickAddPreset", target::clickAddPreset);
    click(source, R.id.button_delete_preset, "clickDeletePreset", target::clickDeletePreset);
    // The six menu views also sit in fields set above, such as mMenuFilterButton, so the same view
    // gets both a field and a listener.
    click(source, R.id.menu_filter, "clickMenuFilter", target::clickMenuFilter);
    click(source, R.id.menu_light_leak, "clickMenuLightLeak", target::clickMenuLightLeak);
    click(source, R.id.menu_dust, "clickMenuDust", target::clickMenuDust);
    click(source, R.id.menu_3d, "clickMenu3D", target::clickMenu3D);
    click(source, R.id.menu_date, "clickMenuDate", target::clickMenuDate);
    click(source, R.id.menu_preset, "clickMenuPreset", target::clickMenuPreset);
  }

  /**
   * The view is required; it is kept so unbind can detach the listener.
   */
  private void click(View source, int id, String method, Runnable action) {
    // Looked up by id rather than taken from a field, so ids with no field, such as back or
    // button_random, are handled the same way.
    View view = Utils.findRequiredView(source, id, "method '" + method + "'");
    // The Runnable is wrapped in a listener that ignores the clicked view, since every target
    // method takes no arguments.
    view.setOnClickListener(v -> action.run());
    clickViews.add(view);
  }

  @Override
  public void unbind() {
    // The field is copied to a local so it can be cleared before the views are nulled through the
    // local.
    FilterActivity target = this.target;
    // A repeated unbind reaches this check with the field already null and throws, rather than
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field nulling below, so the binding stops referring to the activity as
    // early as possible.
    this.target = null;

    // Every field set in the constructor is set back to null here. A field added to the
    // constructor needs a matching line in this block, or the activity keeps that view after
    // unbind.
    target.mSeekbarLayout = null;
    target.mRenderView = null;
    target.mMainLayout = null;
    target.mMenuFilterButton = null;
    target.mMenuLightLeakButton = null;
    target.mMenuDustButton = null;
    target.mMenu3DButton = null;
    target.mMenuDateButton = null;
    target.mMenuPresetButton = null;
    target.mToolLayout = null;
    target.mFilterLayout = null;
    target.mLightleakLayout = null;
    target.mDustLayout = null;
    target.m3DLayout = null;
    target.mDateLayout = null;
    target.mPresetLayout = null;
    target.mSeekbar = null;
    target.mHueSeekbar = null;
    target.mSaturationSeekbar = null;
    target.checkBox3D = null;
    target.mFilterList = null;
    target.mFilterText = null;
    target.mLightLeakList = null;
    target.mDustList = null;
    target.mFilterNameText = null;
    target.mPresetList = null;
    target.mCategoryLightleakLayout = null;
    target.mCategoryLayout = null;
    target.mCategoryDustLayout = null;
    target.mStarButton = null;
    target.mProOnlyLayout = null;
    target.mLockText = null;
    target.mAdjustList = null;
    target.mAdjustSeekbar = null;
    target.mResetButton = null;
    target.mLoadingLayout = null;
    target.mChooseDateSpinner = null;
    target.mDateSizeSeekbar = null;

    // Detaching the listeners drops their references to the activity.
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    // Emptying the list also drops the binding's own references to the clicked views.
    clickViews.clear();
  }
}
