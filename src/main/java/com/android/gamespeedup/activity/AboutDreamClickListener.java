/*
 * Forwards clicks to AboutDreamActiviy.togglePlayback, but only while the activity's loading flag
 * is false.
 */
package com.android.gamespeedup.activity;

import android.view.View;

/**
 * 点击监听器，未在加载时切换播放状态。
 */
final class AboutDreamClickListener implements View.OnClickListener
{
    final AboutDreamActiviy aboutDreamActivity;

    AboutDreamClickListener(final AboutDreamActiviy activity) {
        aboutDreamActivity = activity;
    }

    @Override
    public final void onClick(final View v) {
        // A click that arrives during loading is dropped, not queued, so the user must click again
        // once loading ends.
        if (!aboutDreamActivity.loading) {
            AboutDreamActiviy.togglePlayback(aboutDreamActivity);
        }
    }
}
