package com.android.gamespeedup.widget;

/**
 * Told which item of the menu popup was chosen, by its index.
 */
public interface MenuCloseListener {
    void onMenuClose(MenuPopupWindow menuPopupWindow, int index);
}
