package com.android.gamespeedup;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.gamespeedup.activity.HomePageActivity;
import com.android.gamespeedup.activity.LoadingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app the way it runs here: LoadingActivity under Robolectric, with the game-server
 * stand-in running and a few games installed in the host, and leaves it on the home page, whose
 * screen it prints. Not part of the test run: README's start command runs it alone.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart extends AppTestBase {
    @Test
    public void start() {
        install("com.popcap.pvz", "植物大战僵尸", true);
        install("com.example.xiangqi", "中国象棋", true);
        install("com.supercell.clashroyale", "Clash Royale", true);
        install("com.example.notes", "Notes", true);

        Activity splash = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        System.out.println("== " + splash.getClass().getSimpleName());
        print(splash.getWindow().getDecorView(), "");
        settle(2500);
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity home = Robolectric.buildActivity(HomePageActivity.class, next).setup().get();
        settle(2000);
        System.out.println("== " + home.getClass().getSimpleName());
        print(home.getWindow().getDecorView(), "");
    }

    /** Prints the shown views as an indented tree, with their text. */
    static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        String id = view.getId() > 0 && (view.getId() >>> 24) == 0x7f ? " #" + view.getResources().getResourceEntryName(view.getId()) : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
