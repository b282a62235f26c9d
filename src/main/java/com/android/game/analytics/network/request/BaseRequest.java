package com.android.game.analytics.network.request;

import android.content.Context;

import com.android.game.analytics.network.xml.XmlResult;
import com.android.gamespeedup.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * One call of the game server: "server url?api=name" plus what the subclass adds, read by the
 * subclass's XmlResult.
 */
public abstract class BaseRequest {
    protected XmlResult result = null;

    /**
     * 0 is GET, anything else POST.
     */
    protected int method = 0;

    private volatile HttpURLConnection connection = null;

    protected abstract String getApiName();

    /**
     * Null when no server URL is set.
     */
    protected String buildUrl(Context context) {
        String server = context.getString(R.string.game_server_url);
        if (server == null || server.length() == 0) {
            return null;
        }
        return server + "?api=" + getApiName();
    }

    /**
     * True when the server answered and the answer parsed.
     */
    public boolean load(Context context) {
        String url = buildUrl(context);
        if (url == null) {
            return false;
        }
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            connection = conn;
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(15000);
            conn.setRequestMethod(method == 0 ? "GET" : "POST");
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            InputStream in = conn.getInputStream();
            try {
                return result.parse(in);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            return false;
        } finally {
            connection = null;
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * Marks the result as done, which the parsers read as "stop", and drops the connection.
     */
    public void cancel() {
        result.setSuccess(true);
        HttpURLConnection conn = connection;
        if (conn != null) {
            conn.disconnect();
        }
    }

    public XmlResult getResult() {
        return result;
    }
}
