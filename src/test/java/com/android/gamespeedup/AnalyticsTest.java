/*
 * Checks that each of six activities records a visit in the analytics SDK's shared preferences.
 * Each screen is built and run, background work is given time, the screen is paused, and its class
 * name is then looked for in the stored entry.
 */
package com.android.gamespeedup;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.android.gamespeedup.activity.AboutDreamActiviy;
import com.android.gamespeedup.activity.GameDetailActivity;
import com.android.gamespeedup.activity.GameDetailIntroImageActivity;
import com.android.gamespeedup.activity.HomePageActivity;
import com.android.gamespeedup.activity.LoadingActivity;
import com.android.gamespeedup.activity.SearchResultActivity;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Every screen reports its resume and pause to umeng analytics. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest extends AppTestBase {
    /** The page visits that umeng's SDK has recorded. */
    static String recordedPages() {
        // Reads the activities entry of these preferences; String.valueOf turns a missing entry
        // into the text "null", which then fails the contains check.
        return String.valueOf(RuntimeEnvironment.getApplication().getSharedPreferences("umeng_general_config", 0).getAll().get("activities"));
    }

    static void visit(Class<? extends Activity> screen, Intent intent) {
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen, intent).setup();
        // The settles give the SDK's background threads time after resume and again after pause,
        // since the record is checked only after the pause.
        settle(300);
        controller.pause();
        settle(300);
        assertTrue(screen.getName() + " in " + recordedPages(), recordedPages().contains(screen.getName()));
    }

    @Test
    public void eachScreenReportsResumeAndPause() {
        visit(LoadingActivity.class, null);
        visit(HomePageActivity.class, null);
        // Screens that need arguments get them as extras; the detail intent is built the same way
        // the lists build it.
        visit(SearchResultActivity.class, new Intent().putExtra("keyword", "棋牌"));
        visit(AboutDreamActiviy.class, null);
        visit(GameDetailIntroImageActivity.class, new Intent().putStringArrayListExtra("urls",
                new ArrayList<String>(Arrays.asList("http://localhost:8765/img/large/x/0.png"))));
        visit(GameDetailActivity.class, GameDetailTest.detailIntent("com.popcap.pvz", "植物大战僵尸"));
    }
}
