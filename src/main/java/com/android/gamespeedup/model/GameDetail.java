/*
 * Holds the detail page of one game: its AppInfo, APK size, version, description, the pixel sizes
 * of small and large intro images, and a list of IntroImage screenshots. Every field starts as
 * null. The image list is created only when the first non-null image is added, and
 * getLargeImageUrls derives a list of large-image URLs from it.
 */
package com.android.gamespeedup.model;

import java.util.ArrayList;
import java.util.Iterator;

public final class GameDetail
{
    private AppInfo appInfo;
    private ArrayList images;
    private String apkSize;
    private String desc;
    /**
     * Stored as a two-element array {width, height}, which setLargeImageSize replaces whole; the
     * same layout is used for smallImageSize.
     */
    private int[] largeImageSize;
    private int[] smallImageSize;
    private String version;


    public GameDetail() {
        appInfo = null;
        apkSize = null;
        version = null;
        desc = null;
        smallImageSize = null;
        largeImageSize = null;
        images = null;
    }


    public AppInfo getAppInfo() {
        return appInfo;
    }


    public void setSmallImageSize(int width, int height) {
        smallImageSize = (new int[] {
                width, height
        });
    }


    public void setAppInfo(AppInfo app) {
        appInfo = app;
    }


    /**
     * Null images are ignored, so the list never holds a null entry, and the order of addition is
     * kept.
     */
    public void addImage(IntroImage image) {
        if (image != null) {
            if (images == null)
                images = new ArrayList();
            images.add(image);
        }
    }


    public void setApkSize(String s) {
        apkSize = s;
    }


    public String getApkSize() {
        return apkSize;
    }


    public void setLargeImageSize(int width, int height) {
        largeImageSize = (new int[] {
                width, height
        });
    }


    public void setVersion(String s) {
        version = s;
    }


    public String getVersion() {
        return version;
    }


    public void setDesc(String s) {
        desc = s;
    }


    public String getDesc() {
        return desc;
    }


    public int[] getSmallImageSize() {
        return smallImageSize;
    }


    public int[] getLargeImageSize() {
        return largeImageSize;
    }


    /**
     * Returns null rather than an empty list when no image has been added.
     */
    public ArrayList getImages() {
        return images;
    }


    /**
     * Returns null when there are no images. Otherwise it returns one large URL per image in the
     * same order, so two images give a two-element list, with a null entry wherever an image had
     * no large URL set.
     */
    public ArrayList getLargeImageUrls() {
        if (images == null || images.size() == 0) {
            return null;
        } else {
            ArrayList result = new ArrayList();

            for (Iterator iterator = images.iterator(); iterator.hasNext();)
            {
                result.add(((IntroImage) iterator.next()).getLargeUrl());
            }

            return result;
        }
    }
}
