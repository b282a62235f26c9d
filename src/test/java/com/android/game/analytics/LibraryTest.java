/*
 * Runs two Robolectric tests on library classes that need no activity. The first checks that
 * FileCache reports itself disabled and stale and that save leaves no file named after the key's
 * hash. The second drives ScreenshotPagerAdapter through instantiating a page, replacing its list
 * and destroying a page.
 */
package com.android.game.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;

import com.android.game.analytics.network.cache.FileCache;
import com.android.gamespeedup.adapter.ScreenshotPagerAdapter;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Library parts without a screen: the file cache as written, and the ready-made view pager. */
@RunWith(RobolectricTestRunner.class)
public class LibraryTest {
    @Test
    public void fileCacheIsDisabledSoItStoresNothing() throws Exception {
        FileCache cache = new FileCache();
        cache.setCacheKey("gs_more_games&pageIndex=0");
        cache.save(new ByteArrayInputStream("<response/>".getBytes("UTF-8")));
        assertFalse(cache.isEnabled());
        assertTrue(cache.isStale());
        // The expected file name is the decimal hashCode of the cache key inside the cache
        // directory; its absence shows that save wrote nothing there.
        assertFalse(new File(cache.getCacheDir(), String.valueOf("gs_more_games&pageIndex=0".hashCode())).exists());
    }

    @Test
    public void pagerAddsItsViewsAndRemovesADestroyedPageAfterAShorterList() {
        View first = new View(RuntimeEnvironment.getApplication());
        View second = new View(RuntimeEnvironment.getApplication());
        List views = new ArrayList(Arrays.asList(first, second));
        ScreenshotPagerAdapter adapter = new ScreenshotPagerAdapter(views);
        FrameLayout container = new FrameLayout(RuntimeEnvironment.getApplication());
        // instantiateItem adds the view at that index to the container and returns the view
        // itself, which isViewFromObject then matches.
        assertSame(second, adapter.instantiateItem(container, 1));
        assertSame(container, second.getParent());
        assertTrue(adapter.isViewFromObject(second, second));

        adapter.setItems(new ArrayList(Arrays.asList(first)));
        // Position 1 no longer exists in the one-item list; the test checks that destroying it
        // still detaches the view passed in and that the count follows the new list.
        adapter.destroyItem(container, 1, second);
        assertNull(second.getParent());
        assertEquals(1, adapter.getCount());
    }
}
