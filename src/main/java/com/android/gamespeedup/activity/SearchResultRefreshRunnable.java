/*
 * When run, asks the search result activity to load the page number held in its nextPage field.
 */
package com.android.gamespeedup.activity;

final class SearchResultRefreshRunnable implements Runnable {
    final SearchResultActivity activity;

    SearchResultRefreshRunnable(SearchResultActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        activity.loadPage(activity.nextPage);
    }
}
