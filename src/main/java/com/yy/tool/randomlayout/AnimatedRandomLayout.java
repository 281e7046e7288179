package com.yy.tool.randomlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.miriria.base_self_innovate.entity.UserEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Shows the users of its data a few at a time, each as the view its OnCreateItemViewListener
 * makes, faded in at a random free cell of a grid; every few seconds the oldest gives way to the
 * next user. Tapping a view hands its user to the OnItemClickListener.
 */
public class AnimatedRandomLayout extends FrameLayout {
    private static final long INTERVAL = 3000;
    private final Random random = new Random();
    private final Runnable cycle = this::showNext;
    private int xRegularity = 1;
    private int yRegularity = 1;
    private int itemShowCount = 1;
    private int next;
    private OnCreateItemViewListener itemViewListener;
    private List<UserEntity> data = new ArrayList<>();
    private OnItemClickListener itemClickListener;

    public interface OnCreateItemViewListener {
        int getCount();

        /** view is a view that went off screen, to reuse, or null. */
        View createItemView(int index, View view);
    }

    public interface OnItemClickListener {
        void onClick(UserEntity entity);
    }

    public AnimatedRandomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The grid of cells the views are placed in: x columns by y rows. */
    public void setRegularity(int xRegularity, int yRegularity) {
        this.xRegularity = Math.max(1, xRegularity);
        this.yRegularity = Math.max(1, yRegularity);
    }

    public void setItemShowCount(int itemShowCount) {
        this.itemShowCount = itemShowCount;
    }

    public void setOnCreateItemViewListener(OnCreateItemViewListener listener) {
        this.itemViewListener = listener;
    }

    public void setData(ArrayList<UserEntity> data, OnItemClickListener listener) {
        this.data = data;
        this.itemClickListener = listener;
    }

    /** Starts over with the first users of the data. */
    public void start() {
        removeCallbacks(cycle);
        removeAllViews();
        next = 0;
        for (int i = 0; i < Math.min(itemShowCount, itemViewListener.getCount()); i++) {
            addItem(null);
        }
        postDelayed(cycle, INTERVAL);
    }

    private void showNext() {
        View old = null;
        if (getChildCount() >= itemShowCount && getChildCount() > 0) {
            old = getChildAt(0);
            removeView(old);
        }
        if (itemViewListener.getCount() > 0) {
            addItem(old);
        }
        postDelayed(cycle, INTERVAL);
    }

    private void addItem(View convertView) {
        int index = next++ % itemViewListener.getCount();
        View view = itemViewListener.createItemView(index, convertView);
        UserEntity entity = data.get(index);
        view.setOnClickListener(v -> itemClickListener.onClick(entity));
        List<Integer> free = new ArrayList<>();
        for (int cell = 0; cell < xRegularity * yRegularity; cell++) {
            free.add(cell);
        }
        for (int i = 0; i < getChildCount(); i++) {
            free.remove(getChildAt(i).getTag());
        }
        view.setTag(free.get(random.nextInt(free.size())));
        view.setAlpha(0);
        addView(view);
        view.animate().alpha(1).setDuration(500);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int cell = (Integer) child.getTag();
            int x = (right - left - child.getMeasuredWidth()) * (cell % xRegularity) / Math.max(1, xRegularity - 1);
            int y = (bottom - top - child.getMeasuredHeight()) * (cell / xRegularity) / Math.max(1, yRegularity - 1);
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(cycle);
        super.onDetachedFromWindow();
    }
}
