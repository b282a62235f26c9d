/*
 * Each call sends one pub_statistic event on a new thread, so callers never wait for the network.
 * The two public methods differ only in the event name they pass to report.
 */
package com.android.gamespeedup.image;

import android.content.Context;

import com.android.game.analytics.network.task.RequestTask;
import com.android.gamespeedup.network.request.PubStatisticRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports game launches and install requests to the server's pub_statistic API.
 */
public final class EventReporter {
    private EventReporter() {
    }

    public static void reportLaunch(Context context, String from, String packageName) {
        report(context, "launch_game", from, packageName);
    }

    public static void reportInstall(Context context, String from, String packageName) {
        report(context, "install_game", from, packageName);
    }

    private static void report(Context context, String event, String from, String packageName) {
        // Raw map keyed by the server's parameter names; PubStatisticRequest receives it together
        // with the event name.
        Map params = new HashMap();
        params.put("from", from);
        params.put("package_name", packageName);
        // No listener is set on the task, so nothing here reads the request's outcome.
        new Thread(new RequestTask(context, new PubStatisticRequest(event, params), 0)).start();
    }
}
