package com.yy.tool.view;

import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Lets the top card of a SwipCardLayoutManager stack be swiped left or right and tells the
 * listener: a swipe that goes through, the progress of a drag, and a drag let go too early.
 */
public class SwipCardCallback extends ItemTouchHelper.SimpleCallback {
    private OnSwipeListener swipeListener;
    private RecyclerView.ViewHolder swiped;

    public interface OnSwipeListener {
        void onSwiped(int adapterPosition, int direction, RecyclerView.ViewHolder viewHolder);

        void onSwipReject(RecyclerView.ViewHolder viewHolder);

        /** progress runs from -1 (left) to 1 (right). */
        void onSwipeTo(RecyclerView.ViewHolder viewHolder, float progress);
    }

    public SwipCardCallback() {
        super(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
    }

    public void setSwipeListener(OnSwipeListener swipeListener) {
        this.swipeListener = swipeListener;
    }

    /** Swipes the top card away to the left. */
    public void toLeft(RecyclerView recyclerView) {
        if (recyclerView.getChildCount() > 0) {
            View top = recyclerView.getChildAt(recyclerView.getChildCount() - 1);
            onSwiped(recyclerView.getChildViewHolder(top), ItemTouchHelper.LEFT);
        }
    }

    @Override
    public int getSwipeDirs(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Only the card on top, the adapter's last item, can be swiped.
        return viewHolder.getAdapterPosition() == recyclerView.getAdapter().getItemCount() - 1 ? super.getSwipeDirs(recyclerView, viewHolder) : 0;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        swiped = viewHolder;
        if (swipeListener != null) {
            swipeListener.onSwiped(viewHolder.getAdapterPosition(), direction, viewHolder);
        }
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        float limit = recyclerView.getWidth() * getSwipeThreshold(viewHolder);
        if (swipeListener != null && limit > 0) {
            swipeListener.onSwipeTo(viewHolder, Math.max(-1, Math.min(1, dX / limit)));
        }
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        if (swipeListener != null && viewHolder != swiped) {
            swipeListener.onSwipReject(viewHolder);
        }
        swiped = null;
    }
}
