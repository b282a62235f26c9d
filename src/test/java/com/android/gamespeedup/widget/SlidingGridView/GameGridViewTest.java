/*
 * Puts a GameGridView and its page dots on a bare activity, then checks how 13 entries are paged,
 * how a click on a later page is reported, and what happens when the list shrinks to one page.
 */
package com.android.gamespeedup.widget.SlidingGridView;

import static org.junit.Assert.assertEquals;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.android.gamespeedup.model.AppEntry;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Grid paging, dots and the mapping of a cell to its place in the whole list. */
@RunWith(RobolectricTestRunner.class)
public class GameGridViewTest {
    @Test
    public void pagesHoldTwelveCellsAndClicksReportWholeListPositions() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        GameGridView grid = new GameGridView(screen);
        screen.setContentView(grid);
        PageControllerView dots = new PageControllerView(screen, null);
        grid.setPageController(dots);
        ArrayList games = new ArrayList();
        // 13 entries at twelve cells a page make two pages, 12 cells then 1, with one dot per
        // page.
        for (int i = 0; i < 13; i++) {
            AppEntry entry = new AppEntry();
            entry.setTitle("game" + i);
            entry.setSubtitle("Game " + i);
            games.add(entry);
        }
        grid.setItems(games);
        grid.refresh();
        // Idling the main looper runs anything refresh posted before the pages and dots are
        // counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals(2, dots.getChildCount());
        assertEquals(View.VISIBLE, dots.getVisibility());

        final List<Integer> clicked = new ArrayList<Integer>();
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                clicked.add(position);
            }
        });
        // The second page's GridView holds a single cell; a click on its position 0 is reported as
        // 12, which is page 1 times twelve plus 0.
        grid.setCurrentItem(1);
        GridView second = (GridView) grid.getChildAt(1);
        assertEquals(1, second.getAdapter().getCount());
        second.performItemClick(null, 0, 0);
        assertEquals(Integer.valueOf(12), clicked.get(0));

        // Removing the thirteenth entry and notifying leaves one page, moves the grid back to page
        // 0 and makes the dots invisible.
        games.remove(12);
        grid.notifyDataChanged();
        assertEquals(1, grid.getAdapter().getCount());
        assertEquals(0, grid.getCurrentItem());
        assertEquals(View.INVISIBLE, dots.getVisibility());
    }
}
