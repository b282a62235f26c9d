/*
 * Retries loading the game detail: each click on the bound button calls loadDetail on the owning
 * GameDetailActivity.
 */
package com.android.gamespeedup.activity;

import android.view.View;

import com.android.gamespeedup.widget.ClickCallback;

final class GameDetailClickListener implements ClickCallback
{
    final GameDetailActivity gameDetailActivity;

    GameDetailClickListener(GameDetailActivity activity) {
        gameDetailActivity = activity;
    }

    @Override
    public final void onClick(View button) {
        gameDetailActivity.loadDetail();
    }
}
