/*
 * Runs off the main thread, storing the keyword in the search history store and then reloading the
 * whole history list into the listener's adapter. The insert comes first so that the new keyword
 * appears in the reloaded list.
 */
package com.android.gamespeedup.gamelist;

import com.android.gamespeedup.searchhistory.SearchHistoryDao;

final class SearchTask implements Runnable
{
    final SearchButtonListener owner;
    final String keyword;


    SearchTask(SearchButtonListener listener, String str) {
        owner = listener;
        keyword = str;
    }


    @Override
    public final void run()
    {
        SearchHistoryDao.getInstance(owner.fragment.getActivity()).insertKeyword(keyword);

        // update history data.
        owner.adapter.setData(SearchHistoryDao.getInstance(
                owner.fragment.getActivity()).listHistory());

    }
}
