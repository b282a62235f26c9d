/*
 * Requests one page of search results for a keyword. The inherited URL gets key_words and
 * pageIndex parameters, and a SearchGamesParser, whose expected type matches this API name, reads
 * the reply into a PageResult.
 */
package com.android.gamespeedup.network.request;

import android.content.Context;

import com.android.game.analytics.network.request.BaseRequest;
import com.android.gamespeedup.network.parser.SearchGamesParser;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public final class SearchGamesRequest extends BaseRequest
{
    private String keyword;
    private int pageIndex;
    public SearchGamesRequest(String keyword, int index) {
        super();
        result = new SearchGamesParser();
        method = 0;
        this.pageIndex = index;
        this.keyword = keyword;
    }



    @Override
    protected final String getApiName() {
        return "gs_search_games";
    }

    @Override
    protected String buildUrl(Context context) {
        String url = super.buildUrl(context);
        // A null base URL returns null before any parameter is added.
        if (url == null)
            return null;
        try {
            // The keyword is URL-encoded, so "race car" becomes "race+car".
            url = url + "&key_words=" + URLEncoder.encode(keyword, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // For index 1 this appends "&pageIndex=1" after the keyword.
        url = url + "&pageIndex=" + pageIndex;
        return url;
    }

}
