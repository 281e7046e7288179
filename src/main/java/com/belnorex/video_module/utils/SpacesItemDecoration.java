/*
 * Supplies the spacing around each RecyclerView item and picks the rule by the list's layout
 * manager, in pixels as Rect offsets. In a grid, only the first row (or first column, for
 * horizontal grids) gets the outer leading gap, while every item gets the trailing gap. The
 * cross-axis gap is split across the spans so every item in a row carries the same total inset. In
 * any other LinearLayoutManager, every item gets a leading gap and both side gaps, and only the
 * last item also gets the trailing gap.
 */
package com.belnorex.video_module.utils;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * leftRight is the horizontal gap and topBottom the vertical gap, both in pixels.
     */
    private int leftRight, topBottom;

    public SpacesItemDecoration(int leftRight, int topBottom) {
        this.leftRight = leftRight;
        this.topBottom = topBottom;
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // GridLayoutManager is tested first because it extends LinearLayoutManager and would
        // otherwise fall into the linear branch.
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager mManager = (GridLayoutManager) parent.getLayoutManager();
            GridLayoutManager.LayoutParams mParams = (GridLayoutManager.LayoutParams) view.getLayoutParams();
            //当前item位置
            int position = parent.getChildAdapterPosition(view);
            int count = mManager.getSpanCount();//获得列数
            float left;
            float right;
            float top;
            float bottom;

            if (mManager.getOrientation() == GridLayoutManager.VERTICAL) {
                //判断是否是第一行
                if (mManager.getSpanSizeLookup().getSpanGroupIndex(position, count) == 0) {
                    outRect.top = topBottom;//如果是第一行，获得top间隔
                }
                outRect.bottom = topBottom;//获得bottom间隔

                // An item spanning the whole row gets the full gap on both sides.
                if (mParams.getSpanSize() == count) {//如果一个item占据一行的所有，设置左右间隔
                    outRect.left = leftRight;
                    outRect.right = leftRight;
                } else {
                    // Example with 3 spans and leftRight 10: span index 0 gets left 10 and right
                    // 13.33 - 10, which is 3; index 1 gets 6 and 7; index 2 gets 3 and 10. Each
                    // item's insets total 13, so the columns stay equal in width while both outer
                    // edges keep 10.
                    left = (float) (count - mParams.getSpanIndex()) / (float) count * leftRight;
                    outRect.left = (int) left;

                    right = (float) ((1 + count) * leftRight) / (float) count - outRect.left;
                    outRect.right = (int) right;
                }
            } else {//排列方向:水平 （横着滚动）
                //判断是否是第一列
                if (mManager.getSpanSizeLookup().getSpanGroupIndex(position, count) == 0) {
                    outRect.left = leftRight;//如果是第一列，获得left间隔
                }
                outRect.right = leftRight;//获得right间隔

                if (mParams.getSpanSize() == count) {//如果一个item占据一列的所有，设置上下间隔
                    outRect.top = topBottom;
                    outRect.bottom = topBottom;
                } else {
                    top = (float) (count - mParams.getSpanIndex()) / (float) count * topBottom;
                    outRect.top = (int) top;

                    bottom = (float) ((1 + count) * topBottom) / (float) count - outRect.top;
                    outRect.bottom = (int) bottom;
                }

            }
        } else if (parent.getLayoutManager() instanceof LinearLayoutManager) {
            getLinearItemOffsets(outRect, view, parent, state);
        }

    }

    //设置线性布局的间隔
    private void getLinearItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        LinearLayoutManager mManager = (LinearLayoutManager) parent.getLayoutManager();

        // In a vertical list, every item gets a top gap and both side gaps; only the last adapter
        // position also gets a bottom gap, so the list ends with the spacing it starts with.
        if (mManager.getOrientation() == LinearLayoutManager.VERTICAL) {
            if (parent.getChildAdapterPosition(view) == mManager.getItemCount() - 1) {
                outRect.bottom = topBottom;
            }
            outRect.top = topBottom;
            outRect.left = leftRight;
            outRect.right = leftRight;

        } else {
            // A horizontal list mirrors this: every item gets left, top and bottom gaps, and only
            // the last item gets a right gap.
            if (parent.getChildAdapterPosition(view) == mManager.getItemCount() - 1) {
                outRect.right = leftRight;
            }
            outRect.top = topBottom;
            outRect.left = leftRight;
            outRect.bottom = topBottom;
        }

    }

    //设置网格布局的间隔
    private void getGridItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        GridLayoutManager mManager = (GridLayoutManager) parent.getLayoutManager();

        int itemCount = mManager.getItemCount();

        int surplus = itemCount % mManager.getSpanCount();

        int position = parent.getChildAdapterPosition(view);

        if (mManager.getOrientation() == GridLayoutManager.VERTICAL) {
            //判断是否是一行的最后一个
            if ((position + 1) % mManager.getSpanCount() == 0) {
                outRect.right = leftRight;
            }
            outRect.top = topBottom;
            outRect.left = leftRight;

        } else {
            //==0时：判断是否是最后一列
            if (surplus == 0 && position > itemCount - mManager.getSpanCount() - 1) {
                outRect.right = leftRight;

                //!=0时：判断是否是最后一列
            } else if (surplus != 0 && position > itemCount - surplus - 1) {
                outRect.right = leftRight;
            }
            outRect.top = topBottom;
            outRect.left = leftRight;
        }

    }
}
