package com.android.gamespeedup.widget;

/**
 * Asked for the next page when a PullToRefreshListView's footer comes into view.
 */
public interface LoadMoreListener {
    void onLoadMore();
}
