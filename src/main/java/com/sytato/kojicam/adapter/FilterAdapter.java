package com.sytato.kojicam.adapter;

import android.content.Context;

import com.sytato.kojicam.activity.BaseActivity;

import effect.FilterModel;

import java.util.List;

/**
 * Filter rows; a locked filter shows the lock unless the user is pro.
 */
public class FilterAdapter extends EffectModelAdapter<FilterModel> {

    public FilterAdapter(Context context, List<FilterModel> items) {
        super(context, items);
    }

    @Override
    protected String getName(FilterModel item) {
        return item.getName();
    }

    @Override
    protected boolean isLocked(FilterModel item) {
        // context must be a BaseActivity or this cast throws; pro status is read again on each
        // bind.
        return item.isLocked() && !((BaseActivity) context).isProUser();
    }
}
