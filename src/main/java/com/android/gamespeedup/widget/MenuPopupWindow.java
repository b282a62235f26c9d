/*
 * Shows a focusable popup whose content is inflated from the menu layout, and wires every id in
 * ITEM_IDS to this one click handler. show() places the popup at the bottom centre of the anchor's
 * window. A tap is turned back into the item's position in ITEM_IDS and handed to the
 * MenuCloseListener. The listener has to be set before a tap for it to be told, and onClick does
 * not dismiss the popup itself.
 */
package com.android.gamespeedup.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.android.gamespeedup.R;

/**
 * Popup menu above the anchor with five items: about, share, check update, feedback and rate. A
 * tap reports the item's index to the MenuCloseListener.
 */
public final class MenuPopupWindow extends PopupWindow implements View.OnClickListener {
    /**
     * Order matters: an item's index here is the index passed to onMenuClose, so reordering
     * changes which action each caller runs.
     */
    private static final int[] ITEM_IDS = {
            R.id.popup_menu_layout_item0, R.id.popup_menu_layout_item1, R.id.popup_menu_layout_item2,
            R.id.popup_menu_layout_item3, R.id.popup_menu_layout_item4
    };

    private final View anchor;
    private MenuCloseListener menuCloseListener;

    public MenuPopupWindow(Activity activity, View anchor) {
        super(View.inflate(activity, R.layout.popup_menu_layout, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.anchor = anchor;
        // A background lets a tap outside the popup dismiss it.
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
        for (int id : ITEM_IDS) {
            getContentView().findViewById(id).setOnClickListener(this);
        }
    }

    public void setMenuCloseListener(MenuCloseListener listener) {
        this.menuCloseListener = listener;
    }

    public void show() {
        if (!isShowing()) {
            // With BOTTOM gravity the y offset counts up from the window's bottom edge, so the
            // popup sits one anchor height above it; the isShowing check keeps a second call from
            // showing it twice.
            showAtLocation(anchor, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, anchor.getHeight());
        }
    }

    @Override
    public void onClick(View view) {
        for (int i = 0; i < ITEM_IDS.length; i++) {
            // The listener check sits inside the loop, so with no listener taps are dropped, and
            // ids not in ITEM_IDS report nothing.
            if (ITEM_IDS[i] == view.getId() && menuCloseListener != null) {
                menuCloseListener.onMenuClose(this, i);
            }
        }
    }
}
