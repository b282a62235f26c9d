/*
 * Checks the pinyin spellings PinyinUtils gives for a keyword, and how SearchableAdapter's filter
 * matches typed text against each item's keyword and pinyin. The helpers build history items with
 * their pinyin worked out up front, and read back what the filter leaves in the adapter.
 */
package com.android.gamespeedup.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.gamespeedup.image.PinyinUtils;
import com.android.gamespeedup.searchhistory.SearchHistoryItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** GameFilter's keyword and pinyin matching, and the pinyin it matches against. */
@RunWith(RobolectricTestRunner.class)
public class SearchMatchTest {
    static SearchHistoryItem item(String keyword) {
        SearchHistoryItem item = new SearchHistoryItem();
        item.setKeyword(keyword);
        // Every spelling of the keyword is joined into one string, so the filter can match any of
        // them; joinPinyins separates spellings with a space, as the first test's last check
        // shows.
        item.setPinyin(PinyinUtils.joinPinyins(PinyinUtils.toPinyinSet(keyword)));
        return item;
    }

    /**
     * The filter publishes its result through the main looper, so the looper is idled up to 40
     * times until the adapter holds items. Setting the items back to null afterwards makes the
     * next call wait for its own result rather than read this one's.
     */
    static List<String> shown(SearchableAdapter adapter, String typed) {
        adapter.getFilter().filter(typed);
        for (int i = 0; i < 40 && adapter.getItems() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        List<String> shown = new ArrayList<String>();
        for (int i = 0; i < adapter.getCount(); i++) {
            shown.add((String) adapter.getItem(i));
        }
        adapter.setItems(null);
        return shown;
    }

    @Test
    public void polyphonicCharactersGiveEverySpelling() {
        // 重庆 yields both chongqing and zhongqing, one set entry per reading; text with no Chinese,
        // such as "2048", comes back as its only spelling.
        Set spellings = PinyinUtils.toPinyinSet("重庆");
        assertTrue(spellings.contains("chongqing"));
        assertTrue(spellings.contains("zhongqing"));
        assertEquals(Arrays.asList("2048"), new ArrayList(PinyinUtils.toPinyinSet("2048")));
        assertEquals("ab cd", PinyinUtils.joinPinyins(new java.util.LinkedHashSet(Arrays.asList("ab", "cd"))));
    }

    @Test
    public void filterMatchesKeywordOrAnyPinyinIgnoringCase() throws Exception {
        List items = new ArrayList(Arrays.asList(item("重庆麻将"), item("Clash Royale"), item("斗地主")));
        SearchableAdapter adapter = new SearchableAdapter(RuntimeEnvironment.getApplication(), items);
        // Text found anywhere in the keyword or in a spelling matches, with case ignored: "ROYAL"
        // finds the English keyword, "地" finds 斗地主 from its middle, and empty text keeps all three
        // items.
        assertEquals(Arrays.asList("重庆麻将"), shown(adapter, "zhongqing"));
        assertEquals(Arrays.asList("重庆麻将"), shown(adapter, "chongqing"));
        assertEquals(Arrays.asList("Clash Royale"), shown(adapter, "ROYAL"));
        assertEquals(Arrays.asList("斗地主"), shown(adapter, "地"));
        assertEquals(Arrays.asList(), shown(adapter, "xyz"));
        assertEquals(3, shown(adapter, "").size());

        // setData replaces the list the filter searches, so the new item is found by its pinyin.
        adapter.setData(new ArrayList(Arrays.asList(item("象棋"))));
        assertEquals(Arrays.asList("象棋"), shown(adapter, "xiang"));
    }
}
