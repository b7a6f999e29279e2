/*
 * Shows a picture with a horizontal strip of frames that can be laid over it. onCreate first binds
 * the list, the GPUImageView and the close button. It then builds frame names for a fixed 4:3
 * ratio and hands that same list to FrameAdapter. It loads the picture from the "image_path"
 * intent extra. A tap goes to FrameSelectListener, which reads the name at the tapped position
 * from frameNames and sets the matching drawable as the GPUImageView foreground, or clears it for
 * "none".
 */
package com.sytato.kojicam.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.ButterKnife;

import camera.effects.core.model.AspectRatio;
import camera.effects.core.model.PaperSize;

import com.sytato.kojicam.R;
import com.sytato.kojicam.adapter.FrameAdapter;
import com.sytato.kojicam.util.ResourceUtils;

import java.io.File;
import java.util.ArrayList;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

public class AddFrameActivity2 extends BaseActivity {

    /**
     * Both views are set by the binding from list_frame and gpuimageView.
     */
    RecyclerView mFrameList;
    GPUImageView mGPUImageView;

    private AspectRatio aspectRatio;
    private ArrayList<String> frameNames;
    private FrameAdapter adapter;

    /**
     * The binding names this as the close view's method; it acts as the system back key would.
     */
    void back() {
        this.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_frame_2);
        // Binding must come first, since setupFrameList and setupViews use mFrameList and
        // mGPUImageView.
        ButterKnife.bind(this);
        setupFrameList();
        setupViews();
    }

    private void setupFrameList() {
        // The ratio is fixed here, so only the 4:3 branch of buildFrameNames ever runs.
        aspectRatio = AspectRatio.ASPECT_RATIO_43;
        frameNames = buildFrameNames(aspectRatio);
        // The adapter gets the same list object that FrameSelectListener indexes, so a tapped
        // position maps to the shown name.
        adapter = new FrameAdapter(this, frameNames);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        mFrameList.setLayoutManager(layoutManager);
        // Stable ids work because FrameAdapter.getItemId returns the position and this list never
        // changes after setup.
        adapter.setHasStableIds(true);
        mFrameList.setHasFixedSize(true);
        mFrameList.setAdapter(adapter);
        adapter.setOnItemClickListener(new FrameSelectListener(this));
    }

    /**
     * Puts "none" at index 0, then two families per paper size. With three sizes, 4:3 gives seven
     * names: positions 1–3 are "paper4x3_4x3_" plus each size name, and 4–6 are "paper1x1_4x3_"
     * plus each size name. An aspect ratio with no case below yields only "none".
     */
    private ArrayList<String> buildFrameNames(AspectRatio aspectRatio) {
        ArrayList<String> frames = new ArrayList<>();

        frames.add("none");

        switch (aspectRatio) {
            case ASPECT_RATIO_11:

                for (PaperSize paperSize : PaperSize.values()) {
                    frames.add("paper1x1_1x1_" + paperSize.getName());
                }
                for (PaperSize paperSize : PaperSize.values()) {
                    frames.add("paper3x4_1x1_" + paperSize.getName());
                }
                break;
            case ASPECT_RATIO_34:
                for (PaperSize paperSize : PaperSize.values()) {
                    frames.add("paper3x4_3x4_" + paperSize.getName());
                }
                for (PaperSize paperSize : PaperSize.values()) {
                    frames.add("paper2x3_3x4_" + paperSize.getName());
                }

                break;
            case ASPECT_RATIO_43:
                for (PaperSize paperSize : PaperSize.values()) {
                    frames.add("paper4x3_4x3_" + paperSize.getName());
                }
                for (PaperSize paperSize : PaperSize.values()) {
                    frames.add("paper1x1_4x3_" + paperSize.getName());
                }

                break;
        }
        return frames;
    }

    /**
     * Shows the picture of the "image_path" extra, when given.
     */
    private void setupViews() {
        // When the extra is absent, no image is set and the view keeps its layout default.
        String path = getIntent().getStringExtra("image_path");
        if (path != null) {
            mGPUImageView.setImage(new File(path));
        }
    }

    /**
     * Draws the tapped frame over the picture; "none" removes it.
     */
    static class FrameSelectListener implements FrameAdapter.FrameItemClickListener {
        final AddFrameActivity2 activity;

        FrameSelectListener(AddFrameActivity2 activity) {
            this.activity = activity;
        }

        @Override
        public void onItemClick(int position) {
            // The adapter's position indexes the shared frameNames list directly.
            String name = activity.frameNames.get(position);
            if (name.equals("none")) {
                // A null foreground removes any frame drawn earlier.
                activity.mGPUImageView.setForeground(null);
            } else {
                // The frame's own drawable name is used here, while the adapter's thumbnails add
                // "_preview" to the same name.
                activity.mGPUImageView.setForeground(
                        activity.getDrawable(ResourceUtils.getDrawableId(activity, name)));
            }
        }
    }
}
