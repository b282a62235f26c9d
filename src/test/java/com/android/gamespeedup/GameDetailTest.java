/*
 * Tests the game detail screen against the GameServer that AppTestBase starts. detailIntent builds
 * the launch intent through the real GameDetailActivity.start call from a search screen. detail
 * starts the screen and runs the main looper until the loading view stops spinning. The tests
 * cover the shown fields and the market install path, launching an installed game, the retry after
 * a server outage, the run button following package broadcasts, and opening the screenshot viewer
 * at the tapped page.
 */
package com.android.gamespeedup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.android.gamespeedup.activity.GameDetailActivity;
import com.android.gamespeedup.activity.GameDetailIntroImageActivity;
import com.android.gamespeedup.activity.SearchResultActivity;
import com.android.gamespeedup.model.AppInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The game detail and its screenshot viewer, and its button following installs. */
@RunWith(RobolectricTestRunner.class)
public class GameDetailTest extends AppTestBase {
    /** The intent with which the lists open a detail, through GameDetailActivity.start. */
    static Intent detailIntent(String packageName, String name) {
        Map<String, String> attributes = new HashMap<String, String>();
        attributes.put("name", name);
        attributes.put("package_name", packageName);
        attributes.put("category", "塔防");
        attributes.put("rating", "4.5");
        // The icon is served by the local GameServer on its fixed PORT, so the icon's bitmap check
        // depends on that server answering.
        attributes.put("icon_url", "http://localhost:" + gameserver.GameServer.PORT + "/img/icon/" + packageName + ".png");
        SearchResultActivity from = Robolectric.buildActivity(SearchResultActivity.class,
                new Intent().putExtra("keyword", name)).setup().get();
        // Going through start keeps the extras the same as those the lists send; Robolectric
        // records the started intent instead of launching it, and getNextStartedActivity hands it
        // back.
        GameDetailActivity.start(from, AppInfo.fromMap(attributes), "search_page");
        return shadowOf(from).getNextStartedActivity();
    }

    static GameDetailActivity detail(String packageName, String name) {
        Intent intent = detailIntent(packageName, name);
        GameDetailActivity activity = Robolectric.buildActivity(GameDetailActivity.class, intent).setup().get();
        // Waits, up to the base class limit, for the detail request to answer, whether with
        // content or with the retry text.
        settleUntilAnswered(activity.findViewById(R.id.game_detail_loading));
        return activity;
    }

    static String text(GameDetailActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsEveryFieldAndInstallOpensTheMarket() {
        GameDetailActivity activity = detail("com.popcap.pvz", "植物大战僵尸");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.game_detail_container).getVisibility());
        assertEquals("植物大战僵尸", text(activity, R.id.game_detail_title));
        // The size and version are not among the attributes built in detailIntent, so they must
        // come from the detail request.
        assertEquals("塔防           98.7MB", text(activity, R.id.game_detail_caption));
        assertEquals(4.5f, ((RatingBar) activity.findViewById(R.id.game_detail_rating)).getRating(), 0.01);
        assertEquals("版本：2.9.07", text(activity, R.id.game_detail_version));
        assertEquals("植物大战僵尸，塔防类游戏。\n\n轻点加速打开，游戏更流畅。", text(activity, R.id.game_detail_desc));
        assertEquals(4, ((Gallery) activity.findViewById(R.id.game_detail_screenshot)).getCount());
        ImageView icon = (ImageView) activity.findViewById(R.id.game_detail_icon);
        assertTrue(icon.getDrawable() instanceof android.graphics.drawable.BitmapDrawable);

        Button button = (Button) activity.findViewById(R.id.game_detail_run_app);
        // With the package not installed, the button offers installation and shows the size.
        assertEquals("安装(98.7MB)", button.getText().toString());
        button.performClick();
        assertEquals(Uri.parse("market://details?id=com.popcap.pvz"), nextStarted().getData());
        // Once Robolectric checks that started activities resolve, nothing handles the market
        // intent, so the second click must fall back to a toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        button.performClick();
        assertEquals("您未安装任何软件市场，无法安装该游戏", latestToast());
    }

    @Test
    public void installedGameOpensWithSpeedUp() {
        // Installing before the screen opens makes it start in the launch state.
        install("com.popcap.pvz", "植物大战僵尸", true);
        GameDetailActivity activity = detail("com.popcap.pvz", "植物大战僵尸");
        Button button = (Button) activity.findViewById(R.id.game_detail_run_app);
        assertEquals("加速打开", button.getText().toString());
        button.performClick();
        ViewGroup overlay = (ViewGroup) activity.findViewById(R.id.game_detail_run_container);
        // The speed-up tap first adds one overlay child; after the delay it is removed and the
        // game's launcher intent is sent.
        assertEquals(1, overlay.getChildCount());
        settle(1500);
        assertEquals(0, overlay.getChildCount());
        assertEquals("com.popcap.pvz", nextStarted().getComponent().getPackageName());
    }

    @Test
    public void failureShowsRetryThatReloads() {
        // The outage message must show as a toast, and the loading view must switch to its retry
        // text.
        server().setOutage("服务器维护中");
        GameDetailActivity activity = detail("com.popcap.pvz", "植物大战僵尸");
        assertEquals("服务器维护中", latestToast());
        View loading = activity.findViewById(R.id.game_detail_loading);
        assertEquals("获取游戏详情失败，点击屏幕重试", MoreGamesTest.loadingText(loading));

        // Once the outage is cleared, tapping the loading view's first child has to issue the
        // request again and fill in the title.
        server().setOutage(null);
        ((ViewGroup) loading).getChildAt(0).performClick();
        settle(800);
        assertEquals("植物大战僵尸", text(activity, R.id.game_detail_title));
    }

    @Test
    public void buttonFollowsInstalls() {
        GameDetailActivity activity = detail("com.popcap.pvz", "植物大战僵尸");
        install("com.popcap.pvz", "植物大战僵尸", true);
        // systemBroadcast hands the intent straight to the manifest's AppInstallReceiver; the
        // settle gives the screen time to check the package again.
        systemBroadcast(Intent.ACTION_PACKAGE_ADDED, "com.popcap.pvz");
        settle(700);
        assertEquals("加速打开", text(activity, R.id.game_detail_run_app));
        // Removal has to switch the button back to install with the size.
        systemBroadcast(Intent.ACTION_PACKAGE_REMOVED, "com.popcap.pvz");
        settle(100);
        assertEquals("安装(98.7MB)", text(activity, R.id.game_detail_run_app));
    }

    @Test
    public void screenshotOpensTheViewerAtItsPage() {
        GameDetailActivity activity = detail("com.popcap.pvz", "植物大战僵尸");
        Gallery gallery = (Gallery) activity.findViewById(R.id.game_detail_screenshot);
        // Clicks the third screenshot; the viewer must receive all four URLs and open on that
        // index.
        gallery.performItemClick(null, 2, 2);
        Intent intent = nextStarted();
        assertEquals(GameDetailIntroImageActivity.class.getName(), intent.getComponent().getClassName());
        List<String> urls = intent.getStringArrayListExtra("urls");
        assertEquals(4, urls.size());
        assertTrue(urls.get(2).endsWith("/img/large/com.popcap.pvz/2.png"));

        GameDetailIntroImageActivity viewer = Robolectric.buildActivity(GameDetailIntroImageActivity.class, intent).setup().get();
        settle(500);
        ViewPager pager = (ViewPager) viewer.findViewById(R.id.intro_image);
        ViewGroup dots = (ViewGroup) viewer.findViewById(R.id.intro_indicator);
        // The pager opens on the tapped screenshot, and that page's dot is the one drawn selected.
        assertEquals(2, pager.getCurrentItem());
        assertEquals(4, dots.getChildCount());
        assertEquals(R.drawable.pager_dot_selected, shadowOf(((ImageView) dots.getChildAt(2)).getDrawable()).getCreatedFromResId());
        // Paging to the last screenshot moves the selected dot from index 2 to 3.
        pager.setCurrentItem(3);
        assertEquals(R.drawable.pager_dot_selected, shadowOf(((ImageView) dots.getChildAt(3)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.pager_dot_normal, shadowOf(((ImageView) dots.getChildAt(2)).getDrawable()).getCreatedFromResId());
        // The shown image must have loaded as a bitmap, and a tap on its parent must close the
        // viewer.
        ImageView shot = (ImageView) pager.getChildAt(0).findViewById(R.id.ai_detail_intro_img_detail);
        assertTrue(shot.getDrawable() instanceof android.graphics.drawable.BitmapDrawable);

        ((View) shot.getParent()).performClick();
        assertTrue(viewer.isFinishing());
    }
}
