/*
 * Forwards a tap on a row's action icon to the adapter's ActionListener, passing that row's icon
 * view and game.
 */
package com.android.gamespeedup.adapter;

import android.view.View;
import android.widget.ImageView;

import com.android.gamespeedup.model.AppInfo;

final class IconClickListener implements View.OnClickListener {
    final GameAdapter adapter;
    final ImageView icon;
    final AppInfo game;

    IconClickListener(GameAdapter adapter, ImageView actionIcon, AppInfo appInfo) {
        this.adapter = adapter;
        this.icon = actionIcon;
        this.game = appInfo;
    }

    @Override
    public final void onClick(View v) {
        // The listener is read at click time, so one set after binding still gets taps. With none
        // set, the tap is ignored.
        if (adapter.listener != null) {
            adapter.listener.onIconClick(icon, game);
        }
    }
}
