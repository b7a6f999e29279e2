/*
 * Shows the frame-picker layout and has ButterKnife bind its views, which sets mRecyclerView from
 * the list_frame view.
 */
package com.sytato.kojicam.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import butterknife.ButterKnife;

import com.sytato.kojicam.R;

public class AddFrameActivity extends BaseActivity {

    /**
     * Null until ButterKnife.bind runs in onCreate.
     */
    RecyclerView mRecyclerView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_frame_2);
        ButterKnife.bind(this);
    }
}
