/*
 * Passes package add and remove broadcasts to the home page's game list fragment, using the
 * package name from the "package_name" extra; intents with an empty name or another action are
 * ignored.
 */
package com.android.gamespeedup.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class HomePageReceiver extends BroadcastReceiver {
    final HomePageActivity activity;

    private HomePageReceiver(HomePageActivity activity) {
        this.activity = activity;
    }

    /**
     * The byte argument is ignored; this only delegates to the private constructor.
     */
    HomePageReceiver(HomePageActivity activity, byte unused) {
        this(activity);
    }

    public final void onReceive(Context context, Intent data) {
        if (data != null) {
            String action = data.getAction();
            String pkgName = data.getStringExtra("package_name");
            if (pkgName != null && pkgName.length() != 0) {
                if ("com.android.game.analytics.ACTION_ADD_APP".equals(action)) {
                    this.activity.gameListFragment.addGame(context, pkgName);
                } else if ("com.android.game.analytics.ACTION_REMOVED_APP".equals(action)) {
                    this.activity.gameListFragment.removeGame(pkgName);
                }
            }
        }
    }
}
