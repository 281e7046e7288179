/*
 * Each layout pass scraps every child and re-adds views for the adapter's last few positions only,
 * so the stack always reflects the adapter's current tail.
 */
package com.yy.tool.view;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Lays the last items of the adapter out as a stack of cards, centred, the last item on top and
 * each one below it a little smaller and lower.
 */
public class SwipCardLayoutManager extends RecyclerView.LayoutManager {
    public static final int SHOW_COUNT = 4;
    private final float offset;

    public SwipCardLayoutManager(Context context) {
        // Twelve dp in pixels: the vertical step between stacked cards.
        offset = 12 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int count = getItemCount();
        // Starts at count minus SHOW_COUNT, or zero when fewer items exist; views are added in
        // ascending order, so the last item is added last and draws on top.
        for (int position = Math.max(0, count - SHOW_COUNT); position < count; position++) {
            View view = recycler.getViewForPosition(position);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            int left = (getWidth() - getDecoratedMeasuredWidth(view)) / 2;
            int top = (getHeight() - getDecoratedMeasuredHeight(view)) / 2;
            layoutDecoratedWithMargins(view, left, top, left + getDecoratedMeasuredWidth(view), top + getDecoratedMeasuredHeight(view));
            // Level 0 is the top card; with 6 items, position 3 has level 2, so it is scaled to
            // 0.9 and dropped by two offsets.
            int level = count - 1 - position;
            view.setScaleX(1 - 0.05f * level);
            view.setScaleY(1 - 0.05f * level);
            view.setTranslationY(level * offset);
        }
    }
}
