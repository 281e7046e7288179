// Stand-in for BGARefreshLayout (cn.bingoogolapple.refreshlayout): the texts BGARefreshLayout shows
// while the content is pulled down, past the point of release, and while refreshing.
package cn.bingoogolapple.refreshlayout;

import android.content.Context;

public class BGANormalRefreshViewHolder {
    final boolean loadingMoreEnabled;
    String pullDownRefreshText = "下拉刷新";
    String releaseRefreshText = "释放更新";
    String refreshingText = "加载中...";

    public BGANormalRefreshViewHolder(Context context, boolean isLoadingMoreEnabled) {
        loadingMoreEnabled = isLoadingMoreEnabled;
    }

    public void setPullDownRefreshText(String text) {
        pullDownRefreshText = text;
    }

    public void setReleaseRefreshText(String text) {
        releaseRefreshText = text;
    }

    public void setRefreshingText(String text) {
        refreshingText = text;
    }
}
