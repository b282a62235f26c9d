/*
 * Finishes loading for the listener's activity, through LoadingActivity's static finishLoading
 * method.
 */
package com.android.gamespeedup.activity;

final class LoadingDelayRunnable implements Runnable {
    final LoadingAnimationListener listener;

    LoadingDelayRunnable(LoadingAnimationListener listener) {
        this.listener = listener;
    }

    public final void run() {
        LoadingActivity.finishLoading(this.listener.activity);
    }
}
