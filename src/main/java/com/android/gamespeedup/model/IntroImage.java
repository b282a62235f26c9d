/*
 * Pair of URLs for one intro screenshot, a small and a large version, both null until set;
 * GameDetail keeps a list of these and collects the large URLs.
 */
package com.android.gamespeedup.model;

public final class IntroImage
{
    private String smallUrl;
    private String largeUrl;


    public IntroImage() {
        smallUrl = null;
        largeUrl = null;
    }


    public final String getSmallUrl() {
        return smallUrl;
    }


    public final void setSmallUrl(String s) {
        smallUrl = s;
    }


    public final String getLargeUrl() {
        return largeUrl;
    }


    public final void setLargeUrl(String s) {
        largeUrl = s;
    }
}
