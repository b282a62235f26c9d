/*
 * Loads images into ImageViews. displayImage first checks an in-memory LRU cache. On a miss it
 * shows a placeholder, records the URL the view now wants and hands the download to a two-thread
 * pool, and the bitmap is posted back to the main thread. The wanted map keeps a recycled view
 * from showing a stale image, because a late download is applied only if the view still waits for
 * that same URL. displayImage must run on the main thread, since it touches views and the map.
 */
package com.android.gamespeedup.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.util.LruCache;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shows an image from a URL: the default image at once, then the downloaded bitmap, set on the
 * main thread only if the view still wants that URL.
 */
public final class ImageLoader {
    private static ImageLoader instance = null;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ExecutorService workers = Executors.newFixedThreadPool(2);
    /**
     * LruCache counts entries by default, so this holds at most 64 bitmaps whatever their byte
     * size.
     */
    private final LruCache<String, Bitmap> memoryCache = new LruCache<String, Bitmap>(64);
    /**
     * The URL each view waits for; only touched on the main thread.
     */
    private final Map<ImageView, String> wanted = new WeakHashMap<ImageView, String>();

    private ImageLoader() {
    }

    public static synchronized ImageLoader getInstance(Context context) {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }

    /**
     * With keepInMemory the bitmap is cached, so the next call for that URL shows it at once.
     */
    public void displayImage(final String url, final ImageView view, int defaultResId, final boolean keepInMemory) {
        // A null URL skips the cache lookup, since LruCache rejects null keys.
        Bitmap cached = url == null ? null : memoryCache.get(url);
        if (cached != null) {
            // Any older request for this view is forgotten, so its late download cannot overwrite
            // the cached image.
            wanted.remove(view);
            view.setImageBitmap(cached);
            return;
        }
        // The placeholder shows while the download runs and stays if the download fails.
        view.setImageResource(defaultResId);
        if (url == null) {
            wanted.remove(view);
            return;
        }
        // This replaces any URL the view waited for before, so a download for the old URL then
        // fails the check on the main thread.
        wanted.put(view, url);
        workers.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = download(url);
                // Without keepInMemory, every display of this URL downloads it again.
                if (bitmap != null && keepInMemory) {
                    memoryCache.put(url, bitmap);
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Example: a list row asks for a.png, is recycled and asks for b.png. When
                        // a.png arrives, wanted holds b.png, so a.png is dropped.
                        if (url.equals(wanted.get(view))) {
                            wanted.remove(view);
                            // A failed download still clears the entry but leaves the placeholder
                            // in place.
                            if (bitmap != null) {
                                view.setImageBitmap(bitmap);
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Returns null on any error; BitmapFactory also returns null for data it cannot decode.
     */
    private static Bitmap download(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(15000);
            InputStream in = connection.getInputStream();
            try {
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (Exception e) {
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
