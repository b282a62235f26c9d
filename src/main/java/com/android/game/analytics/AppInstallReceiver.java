/*
 * Turns system package-added and package-removed broadcasts into broadcasts of the app's own. A
 * removal is forwarded at once through send. An addition starts a RequestTask with a one-name
 * GameClassRequest on a new thread. The anonymous listener then forwards the package only when the
 * answer has no error code and lists that exact name. Both paths use the application context, so
 * the callback that runs later does not hold the receiver's short-lived context.
 */
package com.android.game.analytics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.android.game.analytics.common.PackageEntry;
import com.android.game.analytics.network.request.BaseRequest;
import com.android.game.analytics.network.request.GameClassRequest;
import com.android.game.analytics.network.task.RequestTask;
import com.android.game.analytics.network.task.ResultListener;
import com.android.game.analytics.network.xml.GameClassResult;

import java.util.Collections;
import java.util.Iterator;

/**
 * Turns the system's package broadcasts into the app's own: ACTION_REMOVED_APP for every removed
 * package, ACTION_ADD_APP for an added one that the server's ua_game_class names as a game. Both
 * carry the package in "package_name".
 */
public final class AppInstallReceiver extends BroadcastReceiver {
    public static final String ACTION_ADD_APP = "com.android.game.analytics.ACTION_ADD_APP";
    public static final String ACTION_REMOVED_APP = "com.android.game.analytics.ACTION_REMOVED_APP";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Package broadcasts carry the package in their data URI; without data there is no name to
        // forward.
        if (intent.getData() == null) {
            return;
        }
        // For data "package:com.a.b" the scheme-specific part is "com.a.b".
        final String packageName = intent.getData().getSchemeSpecificPart();
        final Context appContext = context.getApplicationContext();
        if (Intent.ACTION_PACKAGE_REMOVED.equals(intent.getAction())) {
            send(appContext, ACTION_REMOVED_APP, packageName);
        } else if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())) {
            // Request id 0 is passed, and the listener below never reads the id.
            RequestTask task = new RequestTask(appContext,
                    new GameClassRequest(Collections.singletonList(packageName)), 0);
            task.setListener(new ResultListener() {
                @Override
                public void onSuccess(int requestId, BaseRequest request) {
                    GameClassResult result = (GameClassResult) request.getResult();
                    // Any nonzero error code drops the event silently, just as onFailure and
                    // onCancel do.
                    if (result.getError() != 0) {
                        return;
                    }
                    // A broadcast goes out for each entry whose name equals the added package, so
                    // a name the answer lists twice is sent twice.
                    for (Iterator it = result.getPackages().iterator(); it.hasNext(); ) {
                        if (packageName.equals(((PackageEntry) it.next()).getName())) {
                            send(appContext, ACTION_ADD_APP, packageName);
                        }
                    }
                }

                @Override
                public void onFailure(int requestId) {
                }

                @Override
                public void onCancel(int requestId) {
                }
            });
            // The task runs on a plain new thread, so the blocking network call stays off the
            // thread that calls onReceive.
            new Thread(task).start();
        }
    }

    /**
     * Package-private so code in this package can raise the same broadcasts; receivers read the
     * package from the "package_name" extra.
     */
    static void send(Context context, String action, String packageName) {
        Intent intent = new Intent(action);
        intent.putExtra("package_name", packageName);
        context.sendBroadcast(intent);
    }
}
