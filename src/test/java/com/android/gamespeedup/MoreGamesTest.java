/*
 * Robolectric tests for the more-games tab, which loads games page by page from the test game
 * server into a pull-to-refresh list. openMoreGames taps the tab and waits for the first page.
 * scrollToFooter scrolls until the footer shows, which asks for the next page. The tests cover
 * paging to the last page, retries after server and network failures, opening details and keeping
 * the loading footer last.
 */
package com.android.gamespeedup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.android.gamespeedup.activity.GameDetailActivity;
import com.android.gamespeedup.activity.HomePageActivity;
import com.android.gamespeedup.model.AppInfo;
import com.android.gamespeedup.widget.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** More games, page by page from the game server. */
@RunWith(RobolectricTestRunner.class)
public class MoreGamesTest extends AppTestBase {
    static HomePageActivity openMoreGames() {
        HomePageActivity home = startHome();
        ((ViewGroup) home.findViewById(R.id.tabs_bar)).getChildAt(2).performClick();
        settle(100);
        settleUntilAnswered(home.findViewById(R.id.more_loading_view));
        return home;
    }

    static PullToRefreshListView list(HomePageActivity home) {
        return (PullToRefreshListView) home.findViewById(R.id.more_list);
    }

    /** Games shown, without the list's header and footer. */
    static int rows(PullToRefreshListView list) {
        ListAdapter adapter = list.getAdapter();
        // Example: 10 games with one header and one footer give an adapter count of 12, and 12 - 1
        // - 1 = 10.
        return adapter.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    static String loadingText(View loadingView) {
        return ((TextView) loadingView.findViewById(R.id.loading_view_text)).getText().toString();
    }

    /** Scrolls as a finger would until the footer shows, which asks for the next page. */
    static void scrollToFooter(PullToRefreshListView list) {
        // The loop stops after 50 steps so that a list that never reaches its end cannot loop
        // forever; each step scrolls half the list's height.
        for (int i = 0; i < 50 && list.getLastVisiblePosition() < list.getAdapter().getCount() - 1; i++) {
            list.scrollListBy(list.getHeight() / 2);
        }
    }

    @Test
    public void pagesLoadFromTheFooterUntilTheLast() {
        HomePageActivity home = openMoreGames();
        PullToRefreshListView list = list(home);
        // The first page holds 10 games.
        assertEquals(10, rows(list));
        // Pages 2 to 4 are fetched; the test expects the whole catalogue after them, so it must
        // fit in four pages of ten.
        for (int page = 2; page <= 4; page++) {
            scrollToFooter(list);
            settle(600);
        }
        assertEquals(server().catalogue().size(), rows(list));
        View footer = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
        // A negative bottom padding on the footer shows that it was hidden once the last page
        // arrived.
        assertTrue(footer.getPaddingBottom() < 0);
    }

    @Test
    public void serverErrorShowsItsMessageAndRetryLoads() {
        server().setOutage("服务器维护中");
        HomePageActivity home = openMoreGames();
        assertEquals("服务器维护中", latestToast());
        View loading = home.findViewById(R.id.more_loading_view);
        assertEquals("加载失败，点击屏幕重试", loadingText(loading));

        server().setOutage(null);
        ((ViewGroup) loading).getChildAt(0).performClick();
        settle(600);
        assertEquals(10, rows(list(home)));
    }

    @Test
    public void networkFailureToastsAndRetryLoads() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is saved so that the retry can restore it.
        android.net.NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        HomePageActivity home = openMoreGames();
        assertEquals("网络连接失败，请检查网络", latestToast());
        View loading = home.findViewById(R.id.more_loading_view);
        assertEquals("加载失败，点击屏幕重试", loadingText(loading));

        shadowOf(cm).setActiveNetworkInfo(network);
        ((ViewGroup) loading).getChildAt(0).performClick();
        settle(600);
        assertEquals(10, rows(list(home)));
    }

    @Test
    public void failedNextPageRetriesFromTheFooter() {
        HomePageActivity home = openMoreGames();
        PullToRefreshListView list = list(home);
        server().setOutage("服务器维护中");
        scrollToFooter(list);
        settle(600);
        // The loading footer is the adapter's last item.
        View footer = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
        assertEquals("加载失败，点击重试", ((TextView) footer.findViewById(R.id.pull_to_refresh_text)).getText().toString());
        // A failed page adds no rows; the footer offers a retry instead.
        assertEquals(10, rows(list));

        server().setOutage(null);
        footer.performClick();
        settle(600);
        // The retry from the footer loads page two: 10 + 10 = 20 rows.
        assertEquals(20, rows(list));
    }

    @Test
    public void rowAndIconOpenTheGameDetail() {
        HomePageActivity home = openMoreGames();
        PullToRefreshListView list = list(home);
        // Position 0 is the header, so position 2 is the second game, which is catalogue index 1.
        View row = list.getChildAt(2);
        list.performItemClick(row, 2, 2);
        Intent detail = nextStarted();
        assertEquals(GameDetailActivity.class.getName(), detail.getComponent().getClassName());
        AppInfo game = (AppInfo) detail.getSerializableExtra("game_base_info");
        assertEquals(server().catalogue().get(1).packageName, game.getPackageName());
        assertEquals("more_page", detail.getStringExtra("from"));

        // The row's action icon opens the same game's detail.
        row.findViewById(R.id.item_action_icon).performClick();
        assertEquals(game.getPackageName(), ((AppInfo) nextStarted().getSerializableExtra("game_base_info")).getPackageName());
    }

    @Test
    public void ownFooterKeepsOneLoadingFooterLast() {
        PullToRefreshListView list = list(openMoreGames());
        View own = new View(list.getContext());
        // Adding a second footer gives a count of 2. The added view sits second to last, while the
        // loading footer stays last.
        list.addFooterView(own);
        assertEquals(2, list.getFooterViewsCount());
        ListAdapter adapter = list.getAdapter();
        assertSame(own, adapter.getView(adapter.getCount() - 2, null, list));
        assertTrue(adapter.getView(adapter.getCount() - 1, null, list).findViewById(R.id.pull_to_refresh_text) != null);
    }
}
