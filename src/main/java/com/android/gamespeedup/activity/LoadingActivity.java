/*
 * Splash screen. onCreate builds a slide-in animation for the logo and hands it, together with
 * this activity, to a LoadingAnimationRunnable posted 200 ms later. A LoadingAnimationListener is
 * attached to the same animation. finishLoading is static with package access, so code outside the
 * activity instance can end the splash. Pause and resume are reported to the analytics agent.
 */
package com.android.gamespeedup.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;

import com.android.gamespeedup.R;
import com.umeng.analytics.MobclickAgent;

/**
 * Splash screen: slides the logo in, then opens the home page.
 */
public class LoadingActivity extends Activity {
    /**
     * Set in onCreate once the layout is in place; it is null before then.
     */
    View logoView = null;

    /**
     * Opens the home page and closes the splash.
     */
    static void finishLoading(LoadingActivity activity) {
        // The home page is started before finish, so it opens in front and the splash leaves the
        // back stack.
        activity.startActivity(new Intent(activity, HomePageActivity.class));
        activity.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must be called before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.loading_activity_layout);
        logoView = findViewById(R.id.loading_logo);

        // Y starts one full parent height down and ends at 0, so the logo rises from below into
        // its layout position; X stays at 0.
        TranslateAnimation slideIn = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0,
                Animation.RELATIVE_TO_PARENT, 1, Animation.RELATIVE_TO_PARENT, 0);
        slideIn.setDuration(800);
        slideIn.setInterpolator(new DecelerateInterpolator());
        slideIn.setAnimationListener(new LoadingAnimationListener(this));
        // A Handler created here posts to the main thread's looper, which the animation needs to
        // start on.
        new Handler().postDelayed(new LoadingAnimationRunnable(this, slideIn), 200);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with onResume so the analytics agent can time each visit to this screen.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
