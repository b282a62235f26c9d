package com.android.gamespeedup.widget;

/**
 * Receives taps on the title bar's left and right areas.
 */
public interface TitleBarListener {
    void onLeftClick();

    void onRightClick();
}
