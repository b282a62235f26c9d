package com.android.gamespeedup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.android.gamespeedup.activity.HomePageActivity;
import com.android.gamespeedup.activity.LoadingActivity;
import com.android.gamespeedup.gamelist.GameListFragment;
import com.android.gamespeedup.widget.TabbarLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTestBase {
    @Test
    public void splashSlidesInThenOpensHomePageOnGameTab() {
        LoadingActivity splash = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        settle(2500);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomePageActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class, next).setup().get();
        settle(300);
        TabbarLayout tabs = (TabbarLayout) home.findViewById(R.id.tabs_bar);
        assertEquals(0, tabs.getSelectedIndex());
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.homepage_fragment) instanceof GameListFragment);
    }
}
