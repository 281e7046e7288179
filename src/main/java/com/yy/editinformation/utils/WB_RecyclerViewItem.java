package com.yy.editinformation.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Space, in dp, to the right of and below each item of a list.
 */
public class WB_RecyclerViewItem extends RecyclerView.ItemDecoration {

    private final int right;
    private final int bottom;

    public WB_RecyclerViewItem(int right, int bottom) {
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        float density = view.getResources().getDisplayMetrics().density;
        outRect.set(0, 0, (int) (right * density), (int) (bottom * density));
    }
}
