/*
 * Connects the about screen's title bar to its activity. Only the left button acts, and it ends
 * the screen through finishWithTransition so the exit animation plays.
 */
package com.android.gamespeedup.activity;

import com.android.gamespeedup.widget.TitleBarListener;

/**
 * 标题栏监听器，关闭Activity。
 */
final class AboutDreamTitleListener implements TitleBarListener {
    /**
     * Activity引用。
     */
    final AboutDreamActiviy aboutDreamActivity;

    AboutDreamTitleListener(final AboutDreamActiviy activity) {
        aboutDreamActivity = activity;
    }

    @Override
    public final void onLeftClick() {
        // A tap on the back button closes the activity.
        aboutDreamActivity.finishWithTransition();
    }

    @Override
    public final void onRightClick() {
    }

}
