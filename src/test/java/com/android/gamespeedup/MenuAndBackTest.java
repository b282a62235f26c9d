/*
 * Robolectric tests for the home page's menu and Back key. The helpers send key-down events
 * straight to the activity. choose opens the menu with MENU, finds the tapped item among all
 * window roots and checks that the menu closes. The tests then check the started intents and
 * toasts for each menu item, and the two-press exit timing.
 */
package com.android.gamespeedup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManagerGlobal;

import com.android.gamespeedup.activity.AboutDreamActiviy;
import com.android.gamespeedup.activity.HomePageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The home page's menu and its Back key. */
@RunWith(RobolectricTestRunner.class)
public class MenuAndBackTest extends AppTestBase {
    /**
     * Returns whether the activity consumed the key.
     */
    static boolean press(HomePageActivity home, int keyCode) {
        return home.onKeyDown(keyCode, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
    }

    /** Opens the menu with the MENU key and taps one of its items. */
    static void choose(HomePageActivity home, int itemId) {
        assertTrue(press(home, KeyEvent.KEYCODE_MENU));
        // The menu opens in its own window, outside the activity's view tree, so every window root
        // is searched; the last visible match wins.
        View item = null;
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        for (String name : windows.getViewRootNames()) {
            View found = windows.getRootView(name).findViewById(itemId);
            item = found != null && found.isShown() ? found : item;
        }
        item.performClick();
        // Tapping an item should also dismiss the menu.
        assertFalse(item.isShown());
        settle(100);
    }

    @Test
    public void menuItemsDoTheirWork() {
        HomePageActivity home = startHome();
        choose(home, R.id.popup_menu_layout_item0);
        // Item 0 opens the about screen.
        assertEquals(AboutDreamActiviy.class.getName(), nextStarted().getComponent().getClassName());

        choose(home, R.id.popup_menu_layout_item1);
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Item 1 wraps a send intent in a chooser; the inner intent holds the share text and
        // subject.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(home.getString(R.string.share_str), share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(home.getString(R.string.friends_share), share.getStringExtra(Intent.EXTRA_SUBJECT));

        choose(home, R.id.popup_menu_layout_item2);
        assertEquals("您当前已经是最新版本", latestToast());
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the same update item toasts a network failure instead of the
        // up-to-date text.
        shadowOf(cm).setActiveNetworkInfo(null);
        choose(home, R.id.popup_menu_layout_item2);
        assertEquals("网络连接失败", latestToast());

        choose(home, R.id.popup_menu_layout_item3);
        // Item 3 sends a mailto intent inside a chooser.
        Intent mail = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());

        choose(home, R.id.popup_menu_layout_item4);
        assertEquals(Uri.parse("market://details?id=com.android.gamespeedup"), nextStarted().getData());
        // With activity checking on, starting an intent that no activity resolves fails, so the
        // market item falls back to a toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        choose(home, R.id.popup_menu_layout_item4);
        assertEquals("您未安装任何软件市场，无法为游戏加速评分", latestToast());
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() {
        HomePageActivity home = startHome();
        assertTrue(press(home, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出游戏加速", latestToast());
        assertFalse(home.isFinishing());

        // 2100 ms passes the two-second window, so the next Back counts as a first press again.
        // The toasts are reset so that the next assertion sees a new toast.
        settle(2100);
        org.robolectric.shadows.ShadowToast.reset();
        assertTrue(press(home, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出游戏加速", latestToast());
        assertFalse(home.isFinishing());

        // 500 ms is within the window, so this second press finishes the activity.
        settle(500);
        press(home, KeyEvent.KEYCODE_BACK);
        assertTrue(home.isFinishing());
    }
}
