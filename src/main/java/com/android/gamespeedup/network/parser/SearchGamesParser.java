/*
 * Parses search results with the same rules as MoreGamesParser, differing only in the expected
 * response type.
 */
package com.android.gamespeedup.network.parser;

public final class SearchGamesParser extends MoreGamesParser
{

    @Override
    public final String getExpectedType() {
        return "gs_search_games";
    }
}
