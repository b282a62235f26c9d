/*
 * Game rows whose action icon shows install or uninstall, depending on whether the package is
 * present on the device.
 */
package com.android.gamespeedup.adapter;

import android.content.Context;
import android.content.pm.PackageManager;
import android.widget.ImageView;

import com.android.gamespeedup.R;
import com.android.gamespeedup.model.AppInfo;

public final class InstallStatusAdapter extends GameAdapter {
    public static int STATUS_NOT_INSTALLED = 0;
    public static int STATUS_INSTALLED = 1;

    public InstallStatusAdapter(Context context) {
        super(context);
    }

    private boolean isInstalled(final AppInfo game) {
        boolean flag;
        try {
            getContext().getPackageManager().getPackageInfo(game.getPackageName(), 0);
            flag = true;
        } catch (PackageManager.NameNotFoundException e) {
            flag = false;
        }
        return flag;
    }

    @Override
    protected final void bindIcon(ImageView icon, AppInfo game) {
        // Checked through the package manager on every bind, so a row scrolled back into view
        // reflects installs made since. The tag holds STATUS_INSTALLED or STATUS_NOT_INSTALLED so
        // that a click handler can read the state from the icon.
        if (this.isInstalled(game)) {
            icon.setTag(STATUS_INSTALLED);
            icon.setImageResource(R.drawable.game_uninstall);
        } else {
            icon.setTag(STATUS_NOT_INSTALLED);
            icon.setImageResource(R.drawable.game_install);
        }
    }
}
