package com.android.gamespeedup.gamelist;

import com.android.gamespeedup.searchhistory.SearchHistoryDao;

/**
 * Records one keyword in search history, then pushes the refreshed history list to the adapter.
 */
final class SearchTask implements Runnable
{
    final SearchClickListener2 owner;
    final String keyword;


    SearchTask(SearchClickListener2 clickListener2, String str) {
        owner = clickListener2;
        keyword = str;
    }


    @Override
    public final void run()
    {
        SearchHistoryDao.getInstance(owner.fragment.getActivity()).insertKeyword(keyword);

        // update history data.
        owner.callback.setData(SearchHistoryDao.getInstance(
                owner.fragment.getActivity()).listHistory());

    }
}
