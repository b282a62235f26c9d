/*
 * Robolectric tests for the home page's game grid. Each test installs packages through the base
 * class and starts the home activity. It then drives views, keys and the clock with settle, and
 * checks grid labels, status texts, toasts, started intents and reported server events. The
 * helpers read the pager's laid-out pages and the loading view's text, so the tests see what is
 * shown as well as what the adapters hold.
 */
package com.android.gamespeedup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.android.gamespeedup.activity.HomePageActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

/** The game grid, speed-up launch, edit mode and installs followed. */
@RunWith(RobolectricTestRunner.class)
public class HomeGridTest extends AppTestBase {
    /**
     * The pager's first child is page one; the tests that use this install at most two games, so
     * that page holds them all.
     */
    private static GridView firstPage(HomePageActivity home) {
        return (GridView) grid(home).getChildAt(0);
    }

    /**
     * The no-games status and the failed-scan status both appear in this one text view inside the
     * loading view.
     */
    private static String statusText(HomePageActivity home) {
        return ((TextView) home.findViewById(R.id.loading_view).findViewById(R.id.loading_view_text)).getText().toString();
    }

    /** The titles that the pager's page views show, page after page. */
    private static List<String> shownTitles(HomePageActivity home) {
        // Reads laid-out child views rather than adapters, so comparing it with gridLabels shows
        // that the pages were actually redrawn after a change.
        List<String> titles = new ArrayList<String>();
        for (int p = 0; p < grid(home).getChildCount(); p++) {
            GridView page = (GridView) grid(home).getChildAt(p);
            for (int i = 0; i < page.getChildCount(); i++) {
                titles.add(((TextView) page.getChildAt(i).findViewById(R.id.grid_view_item_title)).getText().toString());
            }
        }
        return titles;
    }

    /**
     * Sorts the given list in place and returns it, so assertions do not depend on the grid's own
     * order.
     */
    private static List<String> sorted(List<String> labels) {
        Collections.sort(labels);
        return labels;
    }

    @Test
    public void gridShowsOnlyTheInstalledGames() {
        // The notes package is installed as a non-game. The last argument to install decides
        // whether a launch intent exists, as gameWithoutLaunchIntentToasts shows.
        install("com.popcap.pvz", "植物大战僵尸", true);
        install("com.example.notes", "Notes", true);
        install("com.example.xiangqi", "中国象棋", true);
        HomePageActivity home = startHome();
        assertEquals(Arrays.asList("中国象棋", "植物大战僵尸"), sorted(gridLabels(home)));
        assertEquals(View.VISIBLE, home.findViewById(R.id.grid_container).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.loading_view).getVisibility());
        // The adapter count of 2 proves the non-game is left out of the data, not merely hidden.
        assertEquals(2, firstPage(home).getAdapter().getCount());
    }

    @Test
    public void noGamesShowsStatusAndHint() {
        install("com.example.notes", "Notes", true);
        // Frames wait for the clock, so the hint is caught while it plays.
        ShadowChoreographer.setPaused(true);
        HomePageActivity home = startHome();
        assertEquals("您未安装任何游戏，猛击更多游戏吧", statusText(home));
        View hint = home.findViewById(R.id.img_press_renew);
        assertEquals(View.VISIBLE, hint.getVisibility());
        // A non-null animation shows that the hint's animation was started; the paused
        // choreographer keeps it from ending before this check.
        assertTrue(hint.getAnimation() != null);
    }

    @Test
    public void failedScanShowsRetryAndTapRescans() {
        install("com.popcap.pvz", "植物大战僵尸", true);
        // The outage makes the server fail the scan, so the page should show the retry status and
        // toast the server's message.
        server().setOutage("服务器维护中");
        HomePageActivity home = startHome();
        assertEquals("扫瞄游戏失败，点击屏幕重试", statusText(home));
        assertEquals("服务器维护中", latestToast());

        // The outage is cleared before the tap, so the rescan it starts can succeed.
        server().setOutage(null);
        ((ViewGroup) home.findViewById(R.id.loading_view)).getChildAt(0).performClick();
        // 800 ms gives the rescan time to answer and fill the grid.
        settle(800);
        assertEquals(Arrays.asList("植物大战僵尸"), gridLabels(home));
    }

    @Test
    public void tapCleansUpPlaysRocketThenLaunchesAndReports() {
        install("com.popcap.pvz", "植物大战僵尸", true);
        // A running process of another package gives the clean-up step something to kill; the
        // shadow records it as the background package.
        ActivityManager.RunningAppProcessInfo other = new ActivityManager.RunningAppProcessInfo("com.example.music", 99, new String[] {"com.example.music"});
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Arrays.asList(other));
        HomePageActivity home = startHome();
        ViewGroup content = (ViewGroup) home.findViewById(R.id.home_page_content_view);
        // The child count is taken before the tap, because the rocket animation shows up as
        // exactly one extra child of this view.
        int children = content.getChildCount();

        GridView page = firstPage(home);
        page.performItemClick(page.getChildAt(0), 0, 0);
        assertEquals("com.example.music", shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).getBackgroundPackage());
        assertEquals(children + 1, content.getChildCount());
        // While the rocket plays, no activity has been started yet.
        assertNull(nextStarted());

        // After 1500 ms the rocket view is gone, and only then is the game launched and the toast
        // shown.
        settle(1500);
        assertEquals(children, content.getChildCount());
        Intent launched = nextStarted();
        assertEquals("com.popcap.pvz", launched.getComponent().getPackageName());
        assertTrue(latestToast().startsWith("植物大战僵尸已加速完成"));
        // Every recorded event is scanned, since others may come before; only one with all three
        // fields matching counts.
        boolean reported = false;
        for (Map<String, String> event : server().events()) {
            reported |= "launch_game".equals(event.get("event")) && "com.popcap.pvz".equals(event.get("package_name"))
                    && "home_page".equals(event.get("from"));
        }
        assertTrue(reported);
    }

    @Test
    public void gameWithoutLaunchIntentToasts() {
        install("com.popcap.pvz", "植物大战僵尸", false);
        HomePageActivity home = startHome();
        GridView page = firstPage(home);
        page.performItemClick(page.getChildAt(0), 0, 0);
        settle(1500);
        assertEquals("无法打开该游戏", latestToast());
    }

    @Test
    public void editModeMarksCellsTapUninstallsBackLeaves() {
        install("com.popcap.pvz", "植物大战僵尸", true);
        HomePageActivity home = startHome();
        GridView page = firstPage(home);
        // The long-click listener is called directly with the first cell and position 0.
        page.getOnItemLongClickListener().onItemLongClick(page, page.getChildAt(0), 0, 0);
        settle(100);
        // The right-hand text of the title bar is child 1 of the divider; its text switches
        // between the edit and done labels.
        TextView right = (TextView) ((ViewGroup) home.findViewById(R.id.title_bar).findViewById(R.id.title_view_divider)).getChildAt(1);
        assertEquals("完成", right.getText().toString());
        assertEquals(View.VISIBLE, page.getChildAt(0).findViewById(R.id.grid_view_item_selected).getVisibility());

        // In edit mode a tap asks to uninstall the package instead of launching it.
        page.performItemClick(page.getChildAt(0), 0, 0);
        Intent uninstall = nextStarted();
        assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
        assertEquals(Uri.parse("package:com.popcap.pvz"), uninstall.getData());

        // Back is consumed by leaving edit mode, and no exit toast is shown.
        assertTrue(home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        settle(100);
        assertEquals("编辑", right.getText().toString());
        assertEquals(View.GONE, page.getChildAt(0).findViewById(R.id.grid_view_item_selected).getVisibility());
        assertNull(latestToast());

        ((View) right.getParent()).performClick();
        assertEquals("完成", right.getText().toString());
    }

    @Test
    public void gridFollowsInstallsOfGamesOnly() {
        install("com.popcap.pvz", "植物大战僵尸", true);
        HomePageActivity home = startHome();

        install("com.example.xiangqi", "中国象棋", true);
        // Each install is followed by its broadcast. The grid should add the game but ignore the
        // non-game.
        systemBroadcast(Intent.ACTION_PACKAGE_ADDED, "com.example.xiangqi");
        install("com.example.notes", "Notes", true);
        systemBroadcast(Intent.ACTION_PACKAGE_ADDED, "com.example.notes");
        // A game that is gone again by the time its broadcast arrives.
        systemBroadcast(Intent.ACTION_PACKAGE_ADDED, "com.imangi.templerun");
        settle(800);
        assertEquals(Arrays.asList("中国象棋", "植物大战僵尸"), sorted(gridLabels(home)));
        // Two games still fit on one page.
        assertEquals(1, grid(home).getChildCount());
        // Same order in data and views shows the page views were rebuilt, not left stale.
        assertEquals(gridLabels(home), shownTitles(home));

        // Removing a game needs only the broadcast; the grid drops it.
        systemBroadcast(Intent.ACTION_PACKAGE_REMOVED, "com.popcap.pvz");
        settle(200);
        assertEquals(Arrays.asList("中国象棋"), gridLabels(home));
        assertEquals(1, grid(home).getChildCount());
        assertEquals(Arrays.asList("中国象棋"), shownTitles(home));

        systemBroadcast(Intent.ACTION_PACKAGE_REMOVED, "com.example.xiangqi");
        settle(200);
        // Once the last game goes, the grid is empty and the no-games status returns.
        assertEquals(Arrays.asList(), gridLabels(home));
        assertEquals("您未安装任何游戏，猛击更多游戏吧", statusText(home));
    }
}
