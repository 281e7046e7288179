// Stand-in for BGARefreshLayout (cn.bingoogolapple.refreshlayout): pull-down refresh on androidx
// SwipeRefreshLayout, a line above the content showing the view holder's texts while pulling and
// refreshing; the delegate is told when a refresh begins and, with loading more on, when the
// content is pushed up past its end.
package cn.bingoogolapple.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class BGARefreshLayout extends LinearLayout {

    public interface BGARefreshLayoutDelegate {
        void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout);

        boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout);
    }

    private final SwipeRefreshLayout swipe;
    private final TextView tip;
    private View content;
    private BGARefreshLayoutDelegate delegate;
    private BGANormalRefreshViewHolder holder;
    private boolean showLoadingMore = true;
    private float downY;

    public BGARefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // The holder's texts show in a fixed line above the content, not in a header that moves
        // down with the pull as in BGARefreshLayout.
        tip = new TextView(context);
        tip.setGravity(Gravity.CENTER);
        tip.setPadding(0, 12, 0, 12);
        tip.setVisibility(GONE);
        swipe = new SwipeRefreshLayout(context);
        swipe.setOnRefreshListener(() -> {
            show(holder == null ? null : holder.refreshingText);
            if (delegate != null) delegate.onBGARefreshLayoutBeginRefreshing(this);
        });
    }

    /** The layout's one child becomes the content that is pulled. */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        content = getChildAt(0);
        removeView(content);
        swipe.addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(tip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(swipe, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean handled = super.dispatchTouchEvent(ev);
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // The spinner starts a refresh once half the drag passes 64dp.
                if (holder != null && !swipe.isRefreshing() && dy > 0 && !content.canScrollVertically(-1)) {
                    show(dy / 2 > 64 * getResources().getDisplayMetrics().density ? holder.releaseRefreshText : holder.pullDownRefreshText);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!swipe.isRefreshing()) show(null);
                // Every upward release at the end calls the delegate, and its answer is ignored.
                // BGARefreshLayout skips the call while a load is running and, on a true answer,
                // shows its loading-more footer.
                if (showLoadingMore && (holder == null || holder.loadingMoreEnabled) && delegate != null
                        && dy < 0 && !content.canScrollVertically(1)) {
                    delegate.onBGARefreshLayoutBeginLoadingMore(this);
                }
                break;
        }
        return handled;
    }

    private void show(String text) {
        tip.setText(text);
        tip.setVisibility(text == null ? GONE : VISIBLE);
    }

    public void setDelegate(BGARefreshLayoutDelegate delegate) {
        this.delegate = delegate;
    }

    public void setIsShowLoadingMoreView(boolean isShowLoadingMoreView) {
        showLoadingMore = isShowLoadingMoreView;
    }

    public void setRefreshViewHolder(BGANormalRefreshViewHolder refreshViewHolder) {
        holder = refreshViewHolder;
    }

    public void endRefreshing() {
        swipe.setRefreshing(false);
        show(null);
    }
}
