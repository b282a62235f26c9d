/*
 * Builds the ua_game_class GET request for a list of package names. The base URL gets a packages
 * parameter holding the names joined with commas and then URL-encoded, and GameClassResult is set
 * as the parser for the answer.
 */
package com.android.game.analytics.network.request;

import android.content.Context;

import com.android.game.analytics.network.xml.GameClassResult;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.List;

/**
 * Asks which of the given packages are games. Example: "...&packages=com.a%2Ccom.b".
 */
public final class GameClassRequest extends BaseRequest {
    private final List packageNames;

    public GameClassRequest(List packageNames) {
        this.packageNames = packageNames;
        // The base class parses into this object, and callers cast getResult() back to
        // GameClassResult.
        result = new GameClassResult();
        method = 0;
    }

    @Override
    protected String getApiName() {
        return "ua_game_class";
    }

    @Override
    protected String buildUrl(Context context) {
        // No server URL means no request, and load then returns false.
        String url = super.buildUrl(context);
        if (url == null) {
            return null;
        }
        // The join comes before encoding, so each comma becomes %2C; an empty list gives an empty
        // packages value.
        StringBuilder names = new StringBuilder();
        for (Iterator it = packageNames.iterator(); it.hasNext(); ) {
            if (names.length() > 0) {
                names.append(',');
            }
            names.append(it.next());
        }
        try {
            return url + "&packages=" + URLEncoder.encode(names.toString(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }
}
