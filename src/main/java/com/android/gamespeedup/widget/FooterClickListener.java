package com.android.gamespeedup.widget;

import android.view.View;

/**
 * A tap on the failed footer puts it back into its loading look and asks for the page again.
 */
final class FooterClickListener implements View.OnClickListener {
    final PullToRefreshListView list;

    FooterClickListener(PullToRefreshListView list) {
        this.list = list;
    }

    @Override
    public void onClick(View footer) {
        footer.setOnClickListener(null);
        list.resetFooter();
        if (list.loadMoreListener != null && !list.loadingMore) {
            list.loadingMore = true;
            list.loadMoreListener.onLoadMore();
        }
    }
}
