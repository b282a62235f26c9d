package com.android.gamespeedup.widget;

/**
 * Told which tab of a TabbarLayout became selected.
 */
public interface TabSelectListener {
    void onTabSelected(int index);
}
