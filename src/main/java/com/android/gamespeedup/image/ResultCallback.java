package com.android.gamespeedup.image;

/**
 * Told when the speed-up animation has finished, with the object given to showResult.
 */
public interface ResultCallback {
    void onFinished(Object result);
}
