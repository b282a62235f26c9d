/*
 * Moves the intro image activity's page indicator to whichever page the pager selects; scroll
 * progress and scroll state changes are ignored.
 */
package com.android.gamespeedup.activity;

import android.support.v4.view.ViewPager;

final class IntroPageChangeListener implements ViewPager.OnPageChangeListener{
    final GameDetailIntroImageActivity activity;

    IntroPageChangeListener(GameDetailIntroImageActivity activity) {
        this.activity = activity;
    }


	public void onPageScrollStateChanged(int state) {
	}


	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
	}

    @Override
    public final void onPageSelected(int position) {
        this.activity.pageIndicator.setCurrentPage(position);
    }
}
