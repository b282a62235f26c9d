/*
 * Drives the app from its splash screen to the home page under Robolectric, and checks that the
 * home page's tab bar keeps swapping the fragment in R.id.homepage_fragment even after the bar is
 * detached and added back. Each step runs the main looper with settle, because the screens act on
 * posted and delayed work.
 */
package com.android.gamespeedup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import com.android.gamespeedup.activity.HomePageActivity;
import com.android.gamespeedup.activity.LoadingActivity;
import com.android.gamespeedup.gamelist.GameListFragment;
import com.android.gamespeedup.gamelist.MoreGamesFragment;
import com.android.gamespeedup.widget.TabbarLayout;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTestBase {
    @Test
    public void splashSlidesInThenOpensHomePageOnGameTab() {
        LoadingActivity splash = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        // 2500 ms of looper time lets the splash's delayed start of the next screen run; by then
        // it must have asked for HomePageActivity and be finishing.
        settle(2500);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomePageActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // The home page is built from the very intent the splash sent, and must open on tab 0 with
        // a GameListFragment.
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class, next).setup().get();
        settle(300);
        TabbarLayout tabs = (TabbarLayout) home.findViewById(R.id.tabs_bar);
        assertEquals(0, tabs.getSelectedIndex());
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.homepage_fragment) instanceof GameListFragment);
    }

    @Test
    public void tabsSwitchBackAndForthAlsoAfterTheBarIsReattached() {
        install("com.popcap.pvz", "植物大战僵尸", true);
        HomePageActivity home = startHome();
        TabbarLayout tabs = (TabbarLayout) home.findViewById(R.id.tabs_bar);
        ViewGroup bar = (ViewGroup) tabs.getParent();
        // Taking the bar out and adding it back at the same index exercises its detach and
        // reattach; the clicks below must still switch tabs.
        int at = bar.indexOfChild(tabs);
        bar.removeView(tabs);
        bar.addView(tabs, at);
        for (int tab : new int[] {1, 0, 1, 0}) {
            // Tab i is child 2 * i of the bar, so tab 1 is child 2.
            tabs.getChildAt(2 * tab).performClick();
            settle(300);
            assertEquals(tab, tabs.getSelectedIndex());
            assertEquals(tab == 0 ? GameListFragment.class : MoreGamesFragment.class,
                    home.getSupportFragmentManager().findFragmentById(R.id.homepage_fragment).getClass());
        }
        // After ending on tab 0, the game grid is shown again and still holds only the one
        // installed game.
        assertTrue(home.findViewById(R.id.grid_container).isShown());
        assertEquals(Arrays.asList("植物大战僵尸"), gridLabels(home));
    }
}
