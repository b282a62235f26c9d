/*
 * Listens for the app's own add and remove broadcasts and redraws the search result list when one
 * of them names a package.
 */
package com.android.gamespeedup.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Rebinds the search results when a game is installed or removed, so each row's installed icon
 * follows.
 */
final class PackageChangeReceiver extends BroadcastReceiver {
    final SearchResultActivity activity;

    PackageChangeReceiver(SearchResultActivity activity, byte unused) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent data) {
        String action = data.getAction();
        String pkgName = data.getStringExtra("package_name");
        // A broadcast with no or an empty package_name is ignored. The action strings are the same
        // as AppInstallReceiver's ACTION_ADD_APP and ACTION_REMOVED_APP.
        if (pkgName != null && pkgName.length() != 0
                && ("com.android.game.analytics.ACTION_ADD_APP".equals(action)
                || "com.android.game.analytics.ACTION_REMOVED_APP".equals(action))) {
            // The list is only rebound; nothing here changes the adapter's data.
            activity.resultAdapter.notifyDataSetChanged();
        }
    }
}
