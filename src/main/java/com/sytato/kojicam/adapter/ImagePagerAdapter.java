/*
 * Pager adapter showing one image file per page, fitted to the pager. Each file is decoded with a
 * power-of-two sample size so its longer side comes out at or below MAX_SIDE.
 */
package com.sytato.kojicam.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.view.PagerAdapter;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * One page per image path, each an image view filling the pager.
 */
public class ImagePagerAdapter extends PagerAdapter {

    /** Longest side a page is decoded at, so large photos stay small in memory. */
    private static final int MAX_SIDE = 2048;

    private final Context context;
    /**
     * Held by reference; getCount follows the list's current size.
     */
    private final ArrayList<String> paths;

    public ImagePagerAdapter(Context context, ArrayList<String> paths) {
        this.context = context;
        this.paths = paths;
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageBitmap(decode(paths.get(position)));
        container.addView(imageView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return imageView;
    }

    private static Bitmap decode(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // Bounds-only decode: fills outWidth and outHeight without allocating pixel memory.
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        // Doubles the sample size until the longer side fits. Example: a 4032×3024 photo gives
        // 4032/1 = 4032 > 2048, then 4032/2 = 2016, so it decodes at sample 2, about 2016×1512.
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_SIDE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        // Second pass, with inJustDecodeBounds reset, decodes the actual downsampled pixels.
        return BitmapFactory.decodeFile(path, options);
    }
}
