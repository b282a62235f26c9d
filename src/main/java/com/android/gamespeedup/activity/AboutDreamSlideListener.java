package com.android.gamespeedup.activity;

import com.android.gamespeedup.widget.TitleBarListener;

/**
 * 标题栏监听器，关闭Activity。
 */
final class AboutDreamSlideListener implements TitleBarListener {
    /**
     * Activity引用。
     */
    final AboutDreamActiviy aboutDreamActivity;

    AboutDreamSlideListener(final AboutDreamActiviy activity) {
        aboutDreamActivity = activity;
    }

    @Override
    public final void onLeftClick() {
        // The activity closes as soon as the slide starts.
        aboutDreamActivity.finishWithTransition();
    }

    @Override
    public final void onRightClick() {
    }

}
