/*
 * Callback a game row fires when its action icon is tapped.
 */
package com.android.gamespeedup.adapter;

import android.widget.ImageView;

import com.android.gamespeedup.model.AppInfo;

public interface ActionListener {
    abstract void onIconClick(ImageView icon, AppInfo game);
}
