/*
 * Plays the speed-up overlay inside a given container. showResult inflates the overlay, puts the
 * icon in it and flies the rocket view upward. After DURATION it removes the overlay on the
 * main-thread handler and calls the callback. The callback field is read only when the timer
 * fires, so a callback set after showResult is still used.
 */
package com.android.gamespeedup.image;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import com.android.gamespeedup.R;

/**
 * The speed-up overlay: shows the game's icon and a rocket that flies off over the container, then
 * removes itself and hands the result to the callback.
 */
public final class RocketAnimView {
    static final long DURATION = 1200;

    private final ViewGroup container;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ResultCallback callback = null;

    public RocketAnimView(View container) {
        // The view passed in must be a ViewGroup, or this cast throws.
        this.container = (ViewGroup) container;
    }

    public void setCallback(ResultCallback callback) {
        this.callback = callback;
    }

    public void showResult(Drawable icon, final Object result) {
        // Passing false for attachToRoot lets the container's layout params apply while addView is
        // called explicitly below.
        final View overlay = LayoutInflater.from(container.getContext())
                .inflate(R.layout.game_speedup_anim_layout, container, false);
        ((ImageView) overlay.findViewById(R.id.speed_view_logo)).setImageDrawable(icon);
        container.addView(overlay);

        // The rocket moves up by its parent's full height, so it leaves through the parent's top,
        // while X stays the same.
        TranslateAnimation flight = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, -1);
        flight.setDuration(DURATION);
        flight.setInterpolator(new AccelerateInterpolator());
        // Holds the rocket at its end position so it does not jump back before the overlay is
        // removed.
        flight.setFillAfter(true);
        overlay.findViewById(R.id.speed_rock_view).startAnimation(flight);

        // The timer uses the same DURATION as the animation; each showResult call adds its own
        // overlay and schedules its own removal.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                container.removeView(overlay);
                if (callback != null) {
                    callback.onFinished(result);
                }
            }
        }, DURATION);
    }
}
