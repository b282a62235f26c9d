/*
 * Handles the search button. A non-empty keyword from the fragment's input is saved to search
 * history on a background thread, and the search result screen is opened with that keyword, after
 * which the fragment's search panel is hidden. An empty input only shows a short prompt toast. The
 * listener keeps the fragment and the history adapter so that SearchTask can reach both.
 */
package com.android.gamespeedup.gamelist;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.android.gamespeedup.R;
import com.android.gamespeedup.adapter.SearchableAdapter;
import com.android.gamespeedup.activity.SearchResultActivity;

final class SearchButtonListener implements View.OnClickListener
{
    final MoreGamesFragment fragment;
    final SearchableAdapter adapter;


    SearchButtonListener(MoreGamesFragment fragment, SearchableAdapter adapter) {
        this.fragment = fragment;
        this.adapter = adapter;
    }


    @Override
    public final void onClick(View v)
    {
        String keyword = fragment.searchInput.getText().toString();
        // TextUtils.isEmpty treats both null and "" as empty, so whitespace-only input such as " "
        // still counts as a keyword and is searched.
        if (!TextUtils.isEmpty(keyword)) {
            // save history.
            new Thread(new SearchTask(this, keyword)).start();

            // start search result activity.
            Intent intent = new Intent(fragment.getActivity(),
                    SearchResultActivity.class);
            // The result activity reads the search term from the "keyword" extra.
            intent.putExtra("keyword", keyword);
            fragment.startActivity(intent);
            // Called right after startActivity so that the slide animation applies to this
            // transition.
            fragment.getActivity().overridePendingTransition(
                    R.anim.slide_in_from_right,
                    R.anim.slide_out_to_left);

            // hide panel.
            if (fragment.searchPanel != null) {
                fragment.searchPanel.setVisibility(View.GONE);
            }

        } else {
            Toast.makeText(fragment.getActivity(), R.string.input_keyword,
                    Toast.LENGTH_SHORT).show();
        }
    }
}
