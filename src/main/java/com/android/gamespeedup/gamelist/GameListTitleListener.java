/*
 * Routes title-bar taps for the game list: the right button toggles the grid's edit mode through
 * the owner, and the left one does nothing.
 */
package com.android.gamespeedup.gamelist;

import com.android.gamespeedup.widget.TitleBarListener;

/**
     * 标题栏事件监听
     */
final class GameListTitleListener implements TitleBarListener {

    final GameListFragment owner;

    GameListTitleListener(GameListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onLeftClick() {

    }

    @Override
    public void onRightClick() {
        owner.toggleEditMode();
    }
}
