/*
 * Builds the request for one game's detail page. The inherited builder's base URL gets the package
 * name and a source value appended, and the reply is parsed by a GameDetailParser whose expected
 * type matches this API name.
 */
package com.android.gamespeedup.network.request;

import android.content.Context;

import com.android.game.analytics.network.request.BaseRequest;
import com.android.gamespeedup.network.parser.GameDetailParser;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public final class GameDetailRequest extends BaseRequest
{
    private String from;
    private String packageName;


    public GameDetailRequest(String packageName, String from) {
        super();
        this.packageName = null;
        this.from = null;
        this.packageName = packageName;
        this.from = from;
        result = new GameDetailParser();
        method = 0;
    }


    @Override
    protected final String getApiName() {
        return "gs_game_detail";
    }


    @Override
    protected String buildUrl(Context context) {
        // A null base URL is passed on as null without adding parameters.
        String url = super.buildUrl(context);
        if (url == null)
            return null;
        try {
            // The package name is URL-encoded, while from is appended as given, without encoding.
            // If encoding threw, only the package parameter would be left out.
            url = url + "&package_name=" + URLEncoder.encode(packageName, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        url = url + "&from=" + from;
        return url;
    }
}
