package com.android.game.analytics.util;

public final class StoragePaths {
    /**
     * Where FileCache keeps its files: java.io.tmpdir, which Android sets to the app's cache
     * directory.
     */
    public static String cacheDir = System.getProperty("java.io.tmpdir");

    private StoragePaths() {
    }
}
