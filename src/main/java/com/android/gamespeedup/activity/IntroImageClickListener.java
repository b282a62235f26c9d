/*
 * When the view it is attached to is clicked, closes the full-screen intro image activity with its
 * closing animation.
 */
package com.android.gamespeedup.activity;

import android.view.View;

final class IntroImageClickListener implements View.OnClickListener {
    final GameDetailIntroImageActivity activity;

    IntroImageClickListener(GameDetailIntroImageActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        this.activity.closeWithAnimation();
    }
}
