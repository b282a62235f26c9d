/*
 * One page of a paged game listing. fromMap reads the page counters from string attributes but
 * does not fill the game list, so addGame must append the games one by one afterwards.
 */
package com.android.gamespeedup.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class PageResult implements Serializable
{
    private int currentPage;
    private List games;
    private int total;
    private int totalPage;


    /**
     * Integer.valueOf turns "3" into 3, but it throws NumberFormatException on a missing or
     * non-numeric counter.
     */
    public static PageResult fromMap(Map map)
    {
        PageResult result = new PageResult();
        result.currentPage = Integer.valueOf((String) map.get("currentPage"));
        result.total = Integer.valueOf((String) map.get("total"));
        result.totalPage = Integer.valueOf((String) map.get("totalPage"));
        return result;
    }



    public int getCurrentPage() {
        return currentPage;
    }


    public void addGame(AppInfo app) {
        if (games == null)
            games = new ArrayList();
        games.add(app);
    }


    public int getTotalPage() {
        return totalPage;
    }


    /**
     * Null until the first addGame call.
     */
    public List getGames() {
        return games;
    }
}
