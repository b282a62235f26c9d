package com.android.gamespeedup.widget.SlidingGridView;

/**
 * Tag object that each grid cell carries for as long as the cell lives.
 */
final class ItemTag {
}
