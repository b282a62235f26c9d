/*
 * Caches a cell's title and icon views, plus its owning adapter, so recycled cells skip lookups.
 */
package com.android.gamespeedup.widget.SlidingGridView;

import android.widget.ImageView;
import android.widget.TextView;

final class ViewHolder {

    TextView title;
    ImageView icon;
    
    final SlidingGridAdapter adapter;

    ViewHolder(SlidingGridAdapter adapter) {
        super();
        this.adapter = adapter;
    }
}
