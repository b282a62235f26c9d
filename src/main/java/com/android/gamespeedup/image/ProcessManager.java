/*
 * Asks the system to kill the background processes of every package in the running process list,
 * except this app's own package.
 */
package com.android.gamespeedup.image;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * The speed-up itself: frees memory for the game by killing other apps' background processes.
 */
public final class ProcessManager {
    private ProcessManager() {
    }

    public static void startCleanup(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // The list can be null, and the call then does nothing.
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        if (processes == null) {
            return;
        }
        String self = context.getPackageName();
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.pkgList == null) {
                continue;
            }
            // A process can host several packages, and each is passed on; a package seen in
            // several processes is passed more than once.
            for (String packageName : process.pkgList) {
                if (!packageName.equals(self)) {
                    manager.killBackgroundProcesses(packageName);
                }
            }
        }
    }
}
