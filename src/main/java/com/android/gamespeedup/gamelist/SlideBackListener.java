/*
 * Links the fade-in of the hint animation to its first slide. GameListFragment attaches this
 * listener to the fade-in, and when that ends it starts the stored downward translation on
 * animImage.
 */
package com.android.gamespeedup.gamelist;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

final class SlideBackListener implements Animation.AnimationListener {
    final GameListFragment owner;

    final TranslateAnimation slideAnimation;
    SlideBackListener(GameListFragment owner, TranslateAnimation slideAnimation) {
        this.owner = owner;
        this.slideAnimation = slideAnimation;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        owner.animImage.startAnimation(slideAnimation);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {

    }
}
