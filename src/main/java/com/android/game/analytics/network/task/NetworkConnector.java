package com.android.game.analytics.network.task;

import android.content.Context;
import android.net.wifi.WifiManager;

import com.android.game.analytics.common.NetworkUtils;

/**
 * Tries to bring a connection up when there is none: switches Wi-Fi on and waits a few seconds for
 * the network.
 */
public final class NetworkConnector {
    private static final int WAIT_STEPS = 10;
    private static final long STEP_MILLIS = 500;

    private static NetworkConnector instance = null;

    private volatile boolean stopped = false;

    private NetworkConnector() {
    }

    public static synchronized NetworkConnector getInstance() {
        if (instance == null) {
            instance = new NetworkConnector();
        }
        return instance;
    }

    /**
     * True once connected; false after the wait, or when stop() ends it.
     */
    public boolean connect(Context context) {
        stopped = false;
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifi != null && !wifi.isWifiEnabled()) {
            wifi.setWifiEnabled(true);
        }
        for (int i = 0; i < WAIT_STEPS && !stopped; i++) {
            if (NetworkUtils.isConnected(context)) {
                return true;
            }
            try {
                Thread.sleep(STEP_MILLIS);
            } catch (InterruptedException e) {
                return false;
            }
        }
        return !stopped && NetworkUtils.isConnected(context);
    }

    public void stop() {
        stopped = true;
    }
}
