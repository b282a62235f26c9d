/*
 * When run, makes the loading screen's logo visible and starts the stored translate animation on
 * it, so the logo shows up only as its animation begins.
 */
package com.android.gamespeedup.activity;

import android.view.View;
import android.view.animation.TranslateAnimation;

final class LoadingAnimationRunnable implements Runnable {
    final LoadingActivity activity;
    final TranslateAnimation animation;

    LoadingAnimationRunnable(LoadingActivity activity, TranslateAnimation animation) {
        this.activity = activity;
        this.animation = animation;
    }

    public final void run() {
        this.activity.logoView.setVisibility(View.VISIBLE);
        this.activity.logoView.startAnimation(this.animation);
    }
}
