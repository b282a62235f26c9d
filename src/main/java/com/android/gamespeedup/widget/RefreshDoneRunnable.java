package com.android.gamespeedup.widget;

/**
 * Ends a pull refresh: the header is hidden and back to idle.
 */
final class RefreshDoneRunnable implements Runnable {
    final PullToRefreshListView list;

    RefreshDoneRunnable(PullToRefreshListView list) {
        this.list = list;
    }

    @Override
    public void run() {
        list.resetHeader();
        list.updateHeaderState();
    }
}
