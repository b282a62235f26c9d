/*
 * Ends the loading screen one second after its animation finishes, by posting a
 * LoadingDelayRunnable that calls back into the activity.
 */
package com.android.gamespeedup.activity;

import android.os.Handler;
import android.view.animation.Animation;

final class LoadingAnimationListener implements Animation.AnimationListener {
    final LoadingActivity activity;

    LoadingAnimationListener(LoadingActivity activity) {
        this.activity = activity;
    }

    public final void onAnimationEnd(Animation animation) {

        // A Handler made this way posts to the current thread's looper.
        new Handler().postDelayed(new LoadingDelayRunnable(this),1000);
    }

    public final void onAnimationRepeat(Animation animation) {
    }

    public final void onAnimationStart(Animation animation) {
    }
}
