/*
 * Finds which installed apps are games. start collects the package names of apps without
 * FLAG_SYSTEM, apart from this app, and sends them as one GameClassRequest on a new thread, with
 * this object as the listener. onSuccess turns each returned name into an AppEntry with label and
 * icon. The listener then gets code 1 with that list, or code 2 when the answer has an error code
 * or the request fails. cancel detaches this object from the task before cancelling it.
 */
package com.android.gamespeedup.scan;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.android.game.analytics.common.PackageEntry;
import com.android.game.analytics.network.request.BaseRequest;
import com.android.game.analytics.network.request.GameClassRequest;
import com.android.game.analytics.network.task.RequestTask;
import com.android.game.analytics.network.task.ResultListener;
import com.android.game.analytics.network.xml.GameClassResult;
import com.android.gamespeedup.model.AppEntry;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Finds the installed games: lists the installed apps that are not part of the system, asks the
 * server's ua_game_class which of them are games, and answers on the main thread.
 */
public final class AppScanner implements ResultListener {
    private final Context context;
    private ScanListener listener = null;
    private RequestTask task = null;

    public AppScanner(Context context) {
        this.context = context;
    }

    public void setListener(ScanListener listener) {
        this.listener = listener;
    }

    public void start() {
        List names = new ArrayList();
        // Flags 0 asks for no extra metadata. Updated system apps still carry FLAG_SYSTEM, so they
        // are left out too.
        List<ApplicationInfo> apps = context.getPackageManager().getInstalledApplications(0);
        for (ApplicationInfo app : apps) {
            if ((app.flags & ApplicationInfo.FLAG_SYSTEM) == 0 && !app.packageName.equals(context.getPackageName())) {
                names.add(app.packageName);
            }
        }
        // Each start makes a new task and overwrites the field, so cancel reaches only the latest
        // one.
        task = new RequestTask(context, new GameClassRequest(names), 0);
        task.setListener(this);
        new Thread(task).start();
    }

    /**
     * No result is reported after this.
     */
    public void cancel() {
        if (task != null) {
            task.setListener(null);
            task.cancel();
        }
    }

    @Override
    public void onSuccess(int requestId, BaseRequest request) {
        GameClassResult result = (GameClassResult) request.getResult();
        // A nonzero error gives code 2 with the server's detail text and no list.
        if (result.getError() != 0) {
            report(2, result.getDetail(), null);
            return;
        }
        PackageManager pm = context.getPackageManager();
        List games = new ArrayList();
        // Example: asked about three names, the server lists two. Each is looked up again, and one
        // uninstalled in between is skipped, so the list holds one entry.
        for (Iterator it = result.getPackages().iterator(); it.hasNext(); ) {
            String name = ((PackageEntry) it.next()).getName();
            try {
                ApplicationInfo info = pm.getApplicationInfo(name, 0);
                AppEntry entry = new AppEntry();
                // The title holds the package name and the subtitle holds the visible label.
                entry.setTitle(name);
                entry.setSubtitle(String.valueOf(info.loadLabel(pm)));
                entry.setIcon(info.loadIcon(pm));
                games.add(entry);
            } catch (PackageManager.NameNotFoundException e) {
                // removed since the list was taken
            }
        }
        // Code 1 is sent even when the list is empty.
        report(1, null, games);
    }

    @Override
    public void onFailure(int requestId) {
        // A failure gives code 2 with neither message nor list; onCancel reports nothing at all.
        report(2, null, null);
    }

    @Override
    public void onCancel(int requestId) {
    }

    /**
     * With no listener set, the result is dropped.
     */
    private void report(int code, String message, List games) {
        if (listener != null) {
            listener.onResult(code, message, games);
        }
    }
}
