// Stand-in for Matisse (com.zhihu.matisse): gathers the settings of one pick, which MatisseActivity
// reads, and starts that screen for the caller's result.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.zhihu.matisse.engine.ImageEngine;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;
import com.zhihu.matisse.ui.MatisseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class SelectionCreator {
    /** The settings of the pick in progress. */
    public static SelectionCreator current;
    private final Activity activity;
    private final Set<MimeType> mimeTypes;
    private final List<Filter> filters = new ArrayList<>();
    private int maxSelectable = 1;
    private int orientation;

    SelectionCreator(Activity activity, Set<MimeType> mimeTypes) {
        this.activity = activity;
        this.mimeTypes = mimeTypes;
    }

    // The platform picker draws its own grid: numbering, thumbnail scale and the image engine
    // have nothing to act on here.
    public SelectionCreator countable(boolean countable) {
        return this;
    }

    public SelectionCreator thumbnailScale(float scale) {
        return this;
    }

    public SelectionCreator imageEngine(ImageEngine engine) {
        return this;
    }

    public SelectionCreator maxSelectable(int maxSelectable) {
        this.maxSelectable = maxSelectable;
        return this;
    }

    public SelectionCreator addFilter(Filter filter) {
        filters.add(filter);
        return this;
    }

    public SelectionCreator restrictOrientation(int orientation) {
        this.orientation = orientation;
        return this;
    }

    public void forResult(int requestCode) {
        current = this;
        activity.startActivityForResult(new Intent(activity, MatisseActivity.class), requestCode);
    }

    public int getMaxSelectable() {
        return maxSelectable;
    }

    public int getOrientation() {
        return orientation;
    }

    public String[] mimeTypes() {
        List<String> names = new ArrayList<>();
        for (MimeType type : mimeTypes) names.add(type.toString());
        return names.toArray(new String[0]);
    }

    /** The first refusal of the added filters, or null when all let the item through. */
    public IncapableCause judge(Context context, Item item) {
        for (Filter filter : filters) {
            IncapableCause cause = filter.filter(context, item);
            if (cause != null) return cause;
        }
        return null;
    }
}
