/*
 * Links each downward slide of the hint animation to its return. GameListFragment attaches this
 * listener to the downward translation, and when that ends it starts the stored translation that
 * moves animImage back up.
 */
package com.android.gamespeedup.gamelist;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

final class SlideRepeatListener implements Animation.AnimationListener{
    final GameListFragment owner;

    final TranslateAnimation slideAnimation;
    SlideRepeatListener(GameListFragment owner,
                        TranslateAnimation slideAnimation){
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
