package com.android.gamespeedup.widget;

import android.os.Handler;

/**
 * Steps the list header's top padding from one value to another, a third of the way each frame,
 * until it arrives or stop() is called.
 */
final class ScrollRunnable implements Runnable {
    final PullToRefreshListView list;
    final Handler handler;
    private int current;
    private final int target;
    private boolean stopped = false;

    ScrollRunnable(PullToRefreshListView list, Handler handler, int from, int to) {
        this.list = list;
        this.handler = handler;
        this.current = from;
        this.target = to;
    }

    @Override
    public void run() {
        if (stopped) {
            return;
        }
        int step = (target - current) / 3;
        if (step == 0) {
            current = target;
        } else {
            current += step;
        }
        list.headerView.setPadding(0, current, 0, 0);
        if (current != target) {
            handler.postDelayed(this, 16);
        }
    }

    void stop() {
        stopped = true;
        handler.removeCallbacks(this);
    }
}
