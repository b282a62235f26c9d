// Stand-in for umeng's update SDK, which no registry serves (see README): only what the app calls.
// It has no update server, so it answers from the device's own state: no network gives status 2,
// otherwise status 1, "already the newest version".
package com.umeng.update;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

public final class UmengUpdateAgent {
    private static UmengUpdateListener listener = null;
    private static boolean updateOnlyWifi = true;

    private UmengUpdateAgent() {
    }

    public static void setUpdateListener(UmengUpdateListener updateListener) {
        listener = updateListener;
    }

    public static void setUpdateOnlyWifi(boolean onlyWifi) {
        updateOnlyWifi = onlyWifi;
    }

    /**
     * Answers the listener on the main thread. With only-Wi-Fi set and no Wi-Fi, nothing is
     * checked and nobody is told.
     */
    public static void update(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        boolean connected = network != null && network.isConnected();
        if (updateOnlyWifi && (!connected || network.getType() != ConnectivityManager.TYPE_WIFI)) {
            return;
        }
        final UmengUpdateListener target = listener;
        final int status = connected ? 1 : 2;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (target != null) {
                    target.onUpdateReturned(status, null);
                }
            }
        });
    }
}
