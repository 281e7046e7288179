/*
 * Lets the Matisse picker refuse a GIF by its pixel size or byte count. filter reads the whole
 * item into memory, decodes only its bounds, and compares them and the byte count with the
 * constructor's limits.
 */
package com.yy.tool.matisse;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.EnumSet;
import java.util.Set;

/**
 * Refuses a GIF smaller than minWidth x minHeight or larger than maxSize bytes; other images pass.
 */
public class GifSizeFilter extends Filter {
    private final int minWidth;
    private final int minHeight;
    private final int maxSize;

    public GifSizeFilter(int minWidth, int minHeight, int maxSizeInBytes) {
        this.minWidth = minWidth;
        this.minHeight = minHeight;
        this.maxSize = maxSizeInBytes;
    }

    @Override
    protected Set<MimeType> constraintTypes() {
        return EnumSet.of(MimeType.GIF);
    }

    @Override
    public IncapableCause filter(Context context, Item item) {
        // needFiltering passes only items whose type is in constraintTypes, so any item other than
        // a GIF returns null here, which means accepted.
        if (!needFiltering(context, item)) {
            return null;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = context.getContentResolver().openInputStream(item.getContentUri())) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) bytes.write(buf, 0, n);
        } catch (IOException | RuntimeException e) {
            // A failure while opening or reading the content, runtime exceptions included, refuses
            // the item rather than passing it.
            return new IncapableCause("无法读取该图片");
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // When the bytes cannot be decoded, outWidth and outHeight are -1, so the item is refused
        // whenever the minimums are not negative.
        BitmapFactory.decodeByteArray(bytes.toByteArray(), 0, bytes.size(), options);
        if (options.outWidth < minWidth || options.outHeight < minHeight || bytes.size() > maxSize) {
            // The limit is shown in whole M through integer division, so a maxSize below K*K bytes
            // shows as 0.
            return new IncapableCause("GIF图片需不小于" + minWidth + "x" + minHeight + "，且不大于" + maxSize / K / K + "M");
        }
        return null;
    }
}
