/*
 * Handles the search result title bar: the left button closes the activity with its closing
 * animation, and the right button does nothing.
 */
package com.android.gamespeedup.activity;

import com.android.gamespeedup.widget.TitleBarListener;

final class SearchResultTitleListener implements TitleBarListener {
    final SearchResultActivity activity;

    SearchResultTitleListener(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLeftClick() {
        this.activity.closeWithAnimation();
    }

    @Override
    public final void onRightClick() {
    }
}
