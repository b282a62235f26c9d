package com.android.gamespeedup.adapter;

import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

/**
 * Used to avoid call findViewById twice
 */
final class ViewHolder {
    /**
     * Each field is looked up once per inflated item_game row.
     */
    TextView title;
    ImageView icon;
    RatingBar rating;
    TextView subtitle;
    ImageView actionIcon;
}
