/*
 * Final step of the hint animation. When the fade-out ends, animImage is set to GONE; the fade-out
 * does not fill after, so without this the image would show again at full opacity.
 */
package com.android.gamespeedup.gamelist;

import android.view.View;
import android.view.animation.Animation;

final class HideImageListener implements Animation.AnimationListener {

    final GameListFragment owner;

    HideImageListener(GameListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        owner.animImage.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {

    }
}
