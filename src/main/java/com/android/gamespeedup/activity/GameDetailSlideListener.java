package com.android.gamespeedup.activity;

import com.android.gamespeedup.widget.TitleBarListener;

final class GameDetailSlideListener implements TitleBarListener
{
    final GameDetailActivity gameDetailActivity;

    GameDetailSlideListener(GameDetailActivity gamedetailactivity) {
        gameDetailActivity = gamedetailactivity;
    }

    @Override
    public final void onRightClick() {
    }

    @Override
    public final void onLeftClick() {
        // The detail page closes as soon as the slide starts.
        gameDetailActivity.finishWithTransition();
    }
}
