package com.android.gamespeedup;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.android.game.analytics.AppInstallReceiver;
import com.android.gamespeedup.activity.HomePageActivity;
import com.android.gamespeedup.model.AppEntry;
import com.android.gamespeedup.widget.SlidingGridView.GameGridView;

import gameserver.GameServer;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowPackageManager;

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
        // A phone is used by touch: lists then keep no selection that a layout would scroll to.
        ShadowInstrumentation.getInstrumentation().setInTouchMode(true);
    }

    /** Installs a non-system app in the host's package manager, launchable when asked. */
    protected static void install(String packageName, String label, boolean launchable) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.name = label;
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        pm.installPackage(info);
        if (launchable) {
            ComponentName main = new ComponentName(packageName, packageName + ".Main");
            pm.addActivityIfNotPresent(main);
            IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
            filter.addCategory(Intent.CATEGORY_LAUNCHER);
            pm.addIntentFilterForActivity(main, filter);
        }
    }

    /** The home page, once its scan has answered. */
    protected static HomePageActivity startHome() {
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        settleUntilAnswered(home.findViewById(R.id.loading_view));
        return home;
    }

    /** The paged game grid of the home page. */
    protected static GameGridView grid(Activity home) {
        return (GameGridView) ((ViewGroup) home.findViewById(R.id.grid_container)).getChildAt(0);
    }

    /** The labels the grid holds, in order. */
    protected static List<String> gridLabels(Activity home) {
        List<String> labels = new ArrayList<String>();
        if (grid(home).getItems() != null) {
            for (Object entry : grid(home).getItems()) {
                labels.add(((AppEntry) entry).getSubtitle());
            }
        }
        return labels;
    }

    /**
     * The system's package broadcast, handed to the receiver that the manifest registers (its
     * "package" data scheme is more than Robolectric's manifest filters carry).
     */
    protected static void systemBroadcast(String action, String packageName) {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(action, Uri.parse("package:" + packageName));
        int delivered = 0;
        for (ShadowApplication.Wrapper wrapper : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            if (wrapper.broadcastReceiver instanceof AppInstallReceiver && wrapper.intentFilter.hasAction(action)) {
                wrapper.broadcastReceiver.onReceive(app, intent);
                delivered++;
            }
        }
        assertEquals(1, delivered);
    }

    protected static String latestToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Runs the main looper until the LoadingView no longer spins for an answer. */
    protected static void settleUntilAnswered(final View loadingView) {
        settleUntil(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return !loadingView.isShown()
                        || loadingView.findViewById(R.id.loading_view_progressbar).getVisibility() != View.VISIBLE;
            }
        });
    }

    /** Runs the main looper until the condition holds, for ten seconds at most, then a little more. */
    protected static void settleUntil(BooleanSupplier condition) {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            settle(25);
        }
        settle(100);
    }

    /** Runs the main looper for about that long while other threads (requests, images) work. */
    protected static void settle(long millis) {
        for (long waited = 0; waited < millis; waited += 25) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                return;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
