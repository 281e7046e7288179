/*
 * Crops a picture to the requested size and then rounds its corners with a radius that is
 * converted once, in the constructor, from dp to pixels. equals, hashCode and the disk-cache key
 * are all built from the class name plus that pixel radius. As a result, Glide reuses a cached
 * result only for the same radius.
 */
package com.yy.chat.utils;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * A Glide transformation that crops the picture to fill and rounds its corners by radius dp.
 */
public class GG_RoundIMGTool extends BitmapTransformation {

    private final int radiusPx;

    public GG_RoundIMGTool(Context context, int radius) {
        // Adding 0.5 before the cast rounds to the nearest pixel. At density 2.75, 5 dp is 13.75,
        // which becomes 14.
        this.radiusPx = (int) (radius * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Cropping first means the corners are rounded on the bitmap at its final size, so the
        // radius is not scaled afterwards.
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        return TransformationUtils.roundedCorners(pool, cropped, radiusPx);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GG_RoundIMGTool && ((GG_RoundIMGTool) o).radiusPx == radiusPx;
    }

    @Override
    public int hashCode() {
        return GG_RoundIMGTool.class.getName().hashCode() + radiusPx;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Must agree with equals, so two different radii never share a cached result.
        messageDigest.update((GG_RoundIMGTool.class.getName() + radiusPx).getBytes(StandardCharsets.UTF_8));
    }
}
