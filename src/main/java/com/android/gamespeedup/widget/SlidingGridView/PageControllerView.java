/*
 * Builds one ImageView dot per page with four density-independent pixels of margin on each side.
 * The current page's dot gets the selected drawable and every other dot the normal one.
 */
package com.android.gamespeedup.widget.SlidingGridView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.gamespeedup.R;

/**
 * A row of page dots; the dot of the current page is drawn selected.
 */
public final class PageControllerView extends LinearLayout {
    private int currentPage = 0;

    public PageControllerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void setPageCount(int count) {
        removeAllViews();
        // 4 dp in pixels; at density 2.0 that is 8, and the int cast truncates fractions.
        int margin = (int) (4 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            ImageView dot = new ImageView(getContext());
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.setMargins(margin, 0, margin, 0);
            addView(dot, params);
        }
        // Reapplies the remembered page so freshly created dots get their images; a page index at
        // or beyond the new count leaves every dot normal.
        setCurrentPage(currentPage);
    }

    public void setCurrentPage(int page) {
        currentPage = page;
        for (int i = 0; i < getChildCount(); i++) {
            ((ImageView) getChildAt(i)).setImageResource(
                    i == page ? R.drawable.pager_dot_selected : R.drawable.pager_dot_normal);
        }
    }
}
