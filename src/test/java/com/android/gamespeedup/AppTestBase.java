package com.android.gamespeedup;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;

import gameserver.GameServer;

import java.time.Duration;

import org.robolectric.RuntimeEnvironment;

/**
 * Shared by the tests: the game-server stand-in, started once, and games installed in the host.
 */
public abstract class AppTestBase {
    private static GameServer server;

    protected static synchronized GameServer server() {
        if (server == null) {
            System.setProperty("java.awt.headless", "true");
            try {
                server = new GameServer(GameServer.PORT);
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
            server.start();
        }
        return server;
    }

    protected AppTestBase() {
        server().setOutage(null);
    }

    /** Installs a non-system app in the host's package manager, launchable when asked. */
    protected static void install(String packageName, String label) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.name = label;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** Runs the main looper while other threads (requests, images) finish their work. */
    protected static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        } while (System.currentTimeMillis() < end);
    }
}
