/*
 * Serializable description of one game, built by fromMap from an attribute map keyed by the
 * server's snake_case names. After construction the fields can only be read, since no setters
 * exist.
 */
package com.android.gamespeedup.model;

import java.io.Serializable;
import java.util.Map;

public final class AppInfo implements Serializable
{
    private String category;
    private String iconUrl;
    private String name;
    private String packageName;
    private float rating;


    /**
     * Every value is cast to String, and rating is parsed with Float.valueOf. A missing or
     * non-numeric rating therefore makes this throw instead of returning an entry, while "4.5"
     * gives 4.5f.
     */
    public static AppInfo fromMap(Map appMaps) {
        AppInfo app = new AppInfo();
        app.category = (String) appMaps.get("category");
        app.iconUrl = (String) appMaps.get("icon_url");
        app.name = (String) appMaps.get("name");
        app.packageName = (String) appMaps.get("package_name");
        app.rating = Float.valueOf((String) appMaps.get("rating"));

        return app;
    }




    public AppInfo() {
        packageName = null;
        name = null;
        iconUrl = null;
        rating = 0.0F;
        category = null;
    }


    public String getPackageName() {
        return packageName;
    }


    public String getName() {
        return name;
    }


    public String getIconUrl() {
        return iconUrl;
    }


    public float getRating() {
        return rating;
    }


    public String getCategory() {
        return category;
    }
}
