/*
 * Requests one page of the game list. The inherited URL gets a pageIndex parameter, and a
 * MoreGamesParser reads the reply into a PageResult.
 */
package com.android.gamespeedup.network.request;

import android.content.Context;

import com.android.game.analytics.network.request.BaseRequest;
import com.android.gamespeedup.network.parser.MoreGamesParser;

public final class MoreGamesRequest extends BaseRequest
{
    private int pageIndex;


    public MoreGamesRequest(int index) {
        super();
        result = new MoreGamesParser();
        method = 0;
        pageIndex = index;
    }


    @Override
    protected final String getApiName() {
        return "gs_more_games";
    }


    @Override
    protected String buildUrl(Context context) {
        String url = super.buildUrl(context);
        if (url == null) {
            return null;
        } else {
            // For index 2 this appends "&pageIndex=2"; a null base URL returns null instead.
            url = url + "&pageIndex=" + pageIndex;
            return url;
        }
    }
}
