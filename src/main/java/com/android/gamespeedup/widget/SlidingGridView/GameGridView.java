/*
 * Splits an item list into pages of twelve cells (four columns by three rows), builds one GridView
 * per page and gives them to a pager adapter that shares the pages list. setItems only stores the
 * list, so refresh or notifyDataChanged must follow to rebuild the pages and resize the optional
 * PageControllerView. Edit mode is a flag that each page's adapter reads, so toggling it only
 * re-notifies the existing adapters. Clicks inside a page are turned from page-local positions
 * into whole-list positions before they reach the caller's listeners.
 */
package com.android.gamespeedup.widget.SlidingGridView;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;

import com.android.gamespeedup.adapter.ScreenshotPagerAdapter;

import java.util.ArrayList;

/**
 * Paged game grid: the items are cut into pages of COLUMNS x ROWS cells, each page a GridView
 * bound through SlidingGridAdapter. Item clicks report positions in the whole list.
 */
public final class GameGridView extends ViewPager
        implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
    static final int COLUMNS = 4;
    static final int ROWS = 3;
    /**
     * Twelve; a page index times this is the list index of that page's first cell.
     */
    static final int PAGE_SIZE = COLUMNS * ROWS;

    /**
     * Read by SlidingGridAdapter on every bind to show or hide the delete marks.
     */
    boolean editMode = false;

    private ArrayList items = null;
    private final ArrayList pages = new ArrayList();
    /**
     * Shares the pages list that refresh clears and refills, so the notifyDataSetChanged after a
     * refill is what makes the pager see the new pages.
     */
    private final ScreenshotPagerAdapter pagerAdapter = new ScreenshotPagerAdapter(pages);
    private PageControllerView pageController = null;
    private AdapterView.OnItemClickListener itemClickListener = null;
    private AdapterView.OnItemLongClickListener itemLongClickListener = null;

    public GameGridView(Context context) {
        super(context);
        setAdapter(pagerAdapter);
        setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int page) {
                if (pageController != null) {
                    pageController.setCurrentPage(page);
                }
            }
        });
    }

    public void setPageController(PageControllerView pageController) {
        this.pageController = pageController;
    }

    public void setItems(ArrayList items) {
        this.items = items;
    }

    public ArrayList getItems() {
        return items;
    }

    /**
     * Cuts the items into pages again and keeps the current page when it still exists.
     */
    public void refresh() {
        int size = items == null ? 0 : items.size();
        // Ceiling division: 25 items give (25 + 11) / 12 = 3 pages, 24 give 2, and an empty or
        // null list gives 0, so the loop never touches a null list.
        int pageCount = (size + PAGE_SIZE - 1) / PAGE_SIZE;
        pages.clear();
        for (int page = 0; page < pageCount; page++) {
            GridView grid = new GridView(getContext());
            grid.setNumColumns(COLUMNS);
            // The slice is copied so each page adapter keeps its own list; for page 2 of 25 items
            // it takes index 24 up to 25, a single item.
            ArrayList pageItems = new ArrayList(items.subList(page * PAGE_SIZE, Math.min(size, (page + 1) * PAGE_SIZE)));
            grid.setAdapter(new SlidingGridAdapter(this, getContext(), pageItems));
            grid.setOnItemClickListener(this);
            grid.setOnItemLongClickListener(this);
            pages.add(grid);
        }
        pagerAdapter.notifyDataSetChanged();
        // Keeps the current page unless it no longer exists: from the third page after a shrink to
        // two pages it moves to index 1, and with no pages it clamps to 0.
        int current = Math.min(getCurrentItem(), Math.max(pageCount - 1, 0));
        setCurrentItem(current, false);
        if (pageController != null) {
            pageController.setPageCount(pageCount);
            pageController.setCurrentPage(current);
            // With one page or none the dots are hidden but still take their space, since
            // INVISIBLE keeps layout.
            pageController.setVisibility(pageCount > 1 ? View.VISIBLE : View.INVISIBLE);
        }
    }

    public void notifyDataChanged() {
        refresh();
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setOnItemLongClickListener(AdapterView.OnItemLongClickListener listener) {
        this.itemLongClickListener = listener;
    }

    @Override
    public boolean isInEditMode() {
        // View normally answers this for design-tool previews; here it returns the delete-mark
        // flag instead.
        return editMode;
    }

    public void enterEditMode() {
        editMode = true;
        rebindPages();
    }

    public void exitEditMode() {
        editMode = false;
        rebindPages();
    }

    private void rebindPages() {
        for (Object page : pages) {
            ((BaseAdapter) ((GridView) page).getAdapter()).notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (itemClickListener != null) {
            // indexOf finds which page grid was tapped; position 5 on page 1 becomes 1 * 12 + 5 =
            // 17 in the whole list.
            itemClickListener.onItemClick(parent, view, pages.indexOf(parent) * PAGE_SIZE + position, id);
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Reports the long click as unhandled when no listener is set.
        return itemLongClickListener != null
                && itemLongClickListener.onItemLongClick(parent, view, pages.indexOf(parent) * PAGE_SIZE + position, id);
    }
}
