/*
 * Plain holder for one list row: a title, a subtitle and an icon drawable, each null until its
 * setter is called; no values are checked or derived.
 */
package com.android.gamespeedup.model;

import android.graphics.drawable.Drawable;

public final class AppEntry
{
    private Drawable icon;
    private String subtitle;
    private String title;




    /**
     * Leaves all three fields null; callers fill them through the setters.
     */
    public AppEntry() {
        super();
        this.title = null;
        this.subtitle = null;
        this.icon = null;
    }


    public String getTitle() {
        return title;
    }


    public void setIcon(Drawable icon) {
        this.icon = icon;
    }


    public void setTitle(String title) {
        this.title = title;
    }


    public String getSubtitle() {
        return subtitle;
    }


    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }


    public Drawable getIcon() {
        return icon;
    }
}
