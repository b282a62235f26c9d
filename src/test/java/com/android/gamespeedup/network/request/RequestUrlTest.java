package com.android.gamespeedup.network.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The URLs that the requests build on the server URL setting. */
@RunWith(RobolectricTestRunner.class)
public class RequestUrlTest {
    static final Context APP = RuntimeEnvironment.getApplication();
    static final String SERVER = "http://localhost:8765/api?api=";

    @Test
    public void pubStatisticEncodesTheEventAndEachParam() {
        Map<String, String> params = new LinkedHashMap<String, String>();
        // Parameters follow the event in insertion order, which the LinkedHashMap keeps, and
        // spaces are form-encoded as plus signs.
        params.put("from", "home page");
        params.put("package_name", "a.b");
        assertEquals(SERVER + "pub_statistic&event=launch+game&from=home+page&package_name=a.b",
                new PubStatisticRequest("launch game", params).buildUrl(APP));
        // A null parameter map adds nothing after the event, and a non-ASCII event is
        // percent-encoded byte by byte.
        assertEquals(SERVER + "pub_statistic&event=%E5%90%AF%E5%8A%A8", new PubStatisticRequest("启动", null).buildUrl(APP));
        try {
            // An empty event is refused in the constructor, before any URL is built, with a
            // message that names the event.
            new PubStatisticRequest("", params);
            fail("an empty event is refused");
        } catch (IllegalArgumentException expected) {
            assertTrue(expected.getMessage().contains("event"));
        }
    }

    @Test
    public void listRequestsCarryTheirPageAndKeys() {
        assertEquals(SERVER + "gs_more_games&pageIndex=3", new MoreGamesRequest(3).buildUrl(APP));
        assertEquals(SERVER + "gs_search_games&key_words=car+race&pageIndex=2", new SearchGamesRequest("car race", 2).buildUrl(APP));
        // The package name is encoded like any other value, so its space becomes a plus.
        assertEquals(SERVER + "gs_game_detail&package_name=com.a+b&from=search_page",
                new GameDetailRequest("com.a b", "search_page").buildUrl(APP));
    }
}
