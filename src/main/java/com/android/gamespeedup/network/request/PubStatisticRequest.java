/*
 * Sends a statistics event. The constructor rejects a null or empty event name. buildUrl appends
 * the URL-encoded event and then each entry of the params map as key=value, and the reply is read
 * by a StatusParser that only checks the header.
 */
package com.android.gamespeedup.network.request;

import android.content.Context;
import android.text.TextUtils;

import com.android.game.analytics.network.request.BaseRequest;
import com.android.gamespeedup.network.parser.StatusParser;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;

public class PubStatisticRequest extends BaseRequest
{
    private static final String TAG = PubStatisticRequest.class.getSimpleName();
    private String event;
    private Map params;

    public PubStatisticRequest(String event, Map params) {
        if (TextUtils.isEmpty(event)) {
            throw new IllegalArgumentException("event can not be empty");
        }
        this.event = event;
        this.params = params;
        // The parser's expected type is the same name that getApiName returns.
        result = new StatusParser("pub_statistic");
    }

    @Override
    protected final String getApiName() {
        return "pub_statistic";
    }

    @Override
    protected final String buildUrl(Context context) {
        String url = super.buildUrl(context);
        if (url == null) {
            return null;
        }

        try {
            // For event "launch" this appends "&event=launch".
            url += "&" + "event" + "=" + URLEncoder.encode(event, "UTF-8");
        } catch (Exception e) {
        }
        // Null or empty params leave only the event parameter.
        if ((params == null) || (params.size() == 0)) {
            return url;
        }
        StringBuilder builder = new StringBuilder(url);

        // Pairs follow the map's own iteration order, and keys and values are cast to String, so
        // other types throw ClassCastException. With params {"pkg" to "a b"} the URL gains
        // "&pkg=a+b", since URLEncoder turns spaces into plus signs.
        Iterator iterator = params.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            String keyStr;
            String valueStr;
            try {
                keyStr = URLEncoder.encode((String) entry.getKey(), "UTF-8");
                valueStr = URLEncoder.encode((String) entry.getValue(), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                break;
            }
            builder.append('&');
            builder.append(keyStr);
            builder.append('=');
            builder.append(valueStr);
        }
        return builder.toString();
    }
}
