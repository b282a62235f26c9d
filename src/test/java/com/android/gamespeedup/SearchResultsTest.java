/*
 * Robolectric tests for the search results screen. search starts the activity with a keyword extra
 * and waits until the loading view has an answer. row finds a game's laid-out row by package, and
 * its action icon's tag holds the install status. The tests check paging through the footer, the
 * empty-result status, icon taps that launch or open the market, opening details and icons
 * updating after an install broadcast.
 */
package com.android.gamespeedup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.gamespeedup.activity.GameDetailActivity;
import com.android.gamespeedup.activity.SearchResultActivity;
import com.android.gamespeedup.adapter.InstallStatusAdapter;
import com.android.gamespeedup.model.AppInfo;
import com.android.gamespeedup.widget.PullToRefreshListView;

import gameserver.GameServer;

import java.util.Locale;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Search results, and their icons following installs. */
@RunWith(RobolectricTestRunner.class)
public class SearchResultsTest extends AppTestBase {
    static SearchResultActivity search(String keyword) {
        // The keyword reaches the activity as the intent's keyword extra.
        SearchResultActivity activity = Robolectric.buildActivity(SearchResultActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchResultActivity.class).putExtra("keyword", keyword)).setup().get();
        settle(150);
        settleUntilAnswered(activity.findViewById(R.id.loading_view));
        return activity;
    }

    static PullToRefreshListView list(SearchResultActivity activity) {
        return (PullToRefreshListView) activity.findViewById(R.id.game_result_list);
    }

    /** The row of the game with this package, laid out by the list. */
    static View row(SearchResultActivity activity, String packageName) {
        PullToRefreshListView list = list(activity);
        for (int i = 0; i < list.getChildCount(); i++) {
            // Child i is at adapter position first visible + i. Header and footer items are not
            // AppInfo, so they are skipped.
            Object item = list.getItemAtPosition(list.getFirstVisiblePosition() + i);
            if (item instanceof AppInfo && ((AppInfo) item).getPackageName().equals(packageName)) {
                return list.getChildAt(i);
            }
        }
        // Only rows laid out on screen can be found.
        throw new AssertionError(packageName + " not shown");
    }

    static Object iconStatus(SearchResultActivity activity, String packageName) {
        // The install status is kept as the icon's tag.
        return row(activity, packageName).findViewById(R.id.item_action_icon).getTag();
    }

    @Test
    public void resultsPageInFromTheFooter() {
        // Counts catalogue games whose name or category contains "a", ignoring case. This mirrors
        // the search for "A" below.
        int matching = 0;
        for (GameServer.Game game : server().catalogue()) {
            if ((game.name + " " + game.category).toLowerCase(Locale.ROOT).contains("a")) {
                matching++;
            }
        }
        // More than 10 matches are needed, so results must span more than the first page.
        assertTrue(matching > 10);
        SearchResultActivity activity = search("A");
        PullToRefreshListView list = list(activity);
        assertEquals(10, MoreGamesTest.rows(list));
        // Two footer loads are expected to bring in every match, so the test assumes at most 30.
        MoreGamesTest.scrollToFooter(list);
        settle(600);
        MoreGamesTest.scrollToFooter(list);
        settle(600);
        assertEquals(matching, MoreGamesTest.rows(list));
    }

    @Test
    public void noResultShowsStatus() {
        SearchResultActivity activity = search("没有这个游戏");
        assertEquals("没有找到相关的游戏", MoreGamesTest.loadingText(activity.findViewById(R.id.loading_view)));
    }

    @Test
    public void installedIconLaunchesOthersOpenTheMarket() {
        install("com.example.xiangqi", "中国象棋", true);
        SearchResultActivity activity = search("棋牌");
        // An installed game's icon is tagged installed; one not installed is tagged not installed.
        assertEquals(InstallStatusAdapter.STATUS_INSTALLED, iconStatus(activity, "com.example.xiangqi"));
        assertEquals(InstallStatusAdapter.STATUS_NOT_INSTALLED, iconStatus(activity, "com.example.doudizhu"));

        row(activity, "com.example.doudizhu").findViewById(R.id.item_action_icon).performClick();
        Intent market = nextStarted();
        assertEquals(Uri.parse("market://details?id=com.example.doudizhu"), market.getData());

        // With activity checking on, no market resolves, so the icon toasts instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        row(activity, "com.example.doudizhu").findViewById(R.id.item_action_icon).performClick();
        assertEquals("您未安装任何软件市场，无法安装该游戏", latestToast());

        ViewGroup status = (ViewGroup) activity.findViewById(R.id.status_view);
        // Launching an installed game adds one child to the status view, and the game starts after
        // 1500 ms.
        int children = status.getChildCount();
        row(activity, "com.example.xiangqi").findViewById(R.id.item_action_icon).performClick();
        assertEquals(children + 1, status.getChildCount());
        settle(1500);
        assertEquals("com.example.xiangqi", nextStarted().getComponent().getPackageName());
        assertTrue(latestToast().startsWith("中国象棋已加速完成"));
    }

    @Test
    public void rowOpensTheDetail() {
        SearchResultActivity activity = search("棋牌");
        PullToRefreshListView list = list(activity);
        // Position 1 is the first result after the header.
        list.performItemClick(list.getChildAt(1), 1, 1);
        Intent detail = nextStarted();
        assertEquals(GameDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("search_page", detail.getStringExtra("from"));
        assertTrue(detail.getSerializableExtra("game_base_info") instanceof AppInfo);
    }

    @Test
    public void iconsFollowInstalls() {
        SearchResultActivity activity = search("棋牌");
        install("com.example.xiangqi", "中国象棋", true);
        // The broadcast alone should update the shown row's icon.
        systemBroadcast(Intent.ACTION_PACKAGE_ADDED, "com.example.xiangqi");
        settle(700);
        assertEquals(InstallStatusAdapter.STATUS_INSTALLED, iconStatus(activity, "com.example.xiangqi"));
        ImageView icon = (ImageView) row(activity, "com.example.xiangqi").findViewById(R.id.item_action_icon);
        // The icon's drawable must come from this resource, not only its tag.
        assertEquals(R.drawable.game_uninstall, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }
}
