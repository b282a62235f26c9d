/*
 * Pager adapter whose pages are the list's View objects themselves: instantiateItem adds the view
 * to the container and returns that same view, and isViewFromObject matches by identity.
 */
package com.android.gamespeedup.adapter;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public final class ScreenshotPagerAdapter extends PagerAdapter {
    private List items;

    public ScreenshotPagerAdapter(List views) {
        items = views;
    }

    public final void setItems(List views) {
        this.items = views;
    }

    @Override
    public final void destroyItem(ViewGroup container, int index, Object object) {
        // The page object is the view itself, so it leaves even after setItems changed the list.
        container.removeView((View) object);
    }

    @Override
    public final void finishUpdate(View container) {
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final int getItemPosition(Object object) {
        // Returning POSITION_NONE for every page makes the pager rebuild all pages on
        // notifyDataSetChanged, which is what lets setItems replace the list.
        return PagerAdapter.POSITION_NONE;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int index) {
        final View view = (View) items.get(index);
        container.addView(view);
        return items.get(index);
    }

    @Override
    public final boolean isViewFromObject(View v, Object obj) {
        return v == obj;
    }

    @Override
    public final void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public final Parcelable saveState() {
        // No state is saved, so restoreState has nothing to read back.
        return null;
    }

    @Override
    public final void startUpdate(View view) {
    }

}
