/*
 * Ends each upward return slide of the hint animation by choosing what plays next on the owner's
 * animImage: another downward slide, or the fade-out once enough bounces have run.
 */
package com.android.gamespeedup.gamelist;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

final class BounceAnimationListener implements Animation.AnimationListener{

    final GameListFragment owner;

    final AlphaAnimation fadeAnimation;
    final TranslateAnimation slideAnimation;

    BounceAnimationListener(GameListFragment owner,
                            TranslateAnimation slideAnimation,
                            AlphaAnimation fadeAnimation){
        this.owner = owner;
        this.slideAnimation = slideAnimation;
        this.fadeAnimation = fadeAnimation;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // playHintAnimation resets loopCount to 0. The first end makes it 1 and slides down again;
        // the second makes it 2 and starts the fade-out, so each hint bounces twice.
        owner.loopCount++;
        if(owner.loopCount < 2){
            owner.animImage.startAnimation(slideAnimation);
        }else{
            owner.animImage.startAnimation(fadeAnimation);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {

    }
}
