package com.android.gamespeedup.activity;

import com.android.gamespeedup.widget.TitleBarListener;

/**
 * The title bar's left button closes search results. The right button has no action.
 */
final class SearchResultCallback implements TitleBarListener {
    final SearchResultActivity activity;

    SearchResultCallback(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLeftClick() {
        String TAG = SearchResultActivity.TAG;
        this.activity.closeWithAnimation();
    }

    @Override
    public final void onRightClick() {
        String TAG = SearchResultActivity.TAG;
    }
}
