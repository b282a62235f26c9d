/*
 * Title bar callbacks for the game detail page: the left button ends the page through
 * finishWithTransition, and the right button is left empty.
 */
package com.android.gamespeedup.activity;

import com.android.gamespeedup.widget.TitleBarListener;

final class GameDetailTitleListener implements TitleBarListener
{
    final GameDetailActivity gameDetailActivity;

    GameDetailTitleListener(GameDetailActivity gamedetailactivity) {
        gameDetailActivity = gamedetailactivity;
    }

    @Override
    public final void onRightClick() {
    }

    @Override
    public final void onLeftClick() {
        // A tap on the back button closes the detail page.
        gameDetailActivity.finishWithTransition();
    }
}
