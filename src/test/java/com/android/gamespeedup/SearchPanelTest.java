/*
 * Robolectric tests for the search panel of the more-games tab and for the search-history store
 * behind it. Before each test, reflection clears both history singletons. The tests seed history,
 * open the panel from the title bar and type into the auto-complete input, then check suggestions,
 * the clear button, the search button and hiding the panel. A last test checks history order,
 * duplicates and pinyin directly.
 */
package com.android.gamespeedup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;

import com.android.gamespeedup.activity.HomePageActivity;
import com.android.gamespeedup.activity.SearchResultActivity;
import com.android.gamespeedup.searchhistory.SearchHistoryDao;
import com.android.gamespeedup.searchhistory.SearchHistoryHelper;
import com.android.gamespeedup.searchhistory.SearchHistoryItem;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The search panel of more games, and the history rules it rests on. */
@RunWith(RobolectricTestRunner.class)
public class SearchPanelTest extends AppTestBase {
    /** The history singletons hold the previous test's application: start each test afresh. */
    @Before
    public void freshHistory() throws Exception {
        // Sets the static instance field of each class to null, so getInstance builds a new one
        // for this test's application.
        for (Class<?> type : new Class<?>[] {SearchHistoryDao.class, SearchHistoryHelper.class}) {
            Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }

    static SearchHistoryDao history() {
        return SearchHistoryDao.getInstance(RuntimeEnvironment.getApplication());
    }

    static List<String> keywords(List items) {
        List<String> keywords = new ArrayList<String>();
        for (Object item : items) {
            keywords.add(((SearchHistoryItem) item).getKeyword());
        }
        return keywords;
    }

    static View openPanel(HomePageActivity home) {
        home.findViewById(R.id.more_title_bar).findViewById(R.id.title_view_divider).performClick();
        // The search button is the left button of the input's window, found from the input's root
        // view.
        return home.findViewById(R.id.auto_complete_input).getRootView().findViewById(R.id.title_bar_button_left);
    }

    static List<String> suggestions(AutoCompleteTextView input, String typed) {
        // Setting the text starts filtering; the short settle lets the adapter's results arrive.
        input.setText(typed);
        settle(200);
        ListAdapter adapter = input.getAdapter();
        List<String> shown = new ArrayList<String>();
        for (int i = 0; i < adapter.getCount(); i++) {
            shown.add((String) adapter.getItem(i));
        }
        return shown;
    }

    @Test
    public void suggestsHistoryByKeywordOrPinyinAndSearchSavesIt() {
        history().insertKeyword("重庆麻将");
        history().insertKeyword("Clash Royale");
        HomePageActivity home = MoreGamesTest.openMoreGames();
        View searchButton = openPanel(home);
        AutoCompleteTextView input = (AutoCompleteTextView) home.findViewById(R.id.auto_complete_input);
        // The panel is the input's grandparent.
        View panel = (View) input.getParent().getParent();
        View clear = home.findViewById(R.id.clear_input);
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals(View.GONE, clear.getVisibility());

        // Pinyin finds the Chinese keyword, and the Chinese text finds it too.
        assertEquals(java.util.Arrays.asList("重庆麻将"), suggestions(input, "chongqing"));
        assertEquals(java.util.Arrays.asList("重庆麻将"), suggestions(input, "麻将"));
        // Lower-case "royal" matches "Clash Royale", so matching ignores case and needs only part
        // of the keyword.
        assertEquals(java.util.Arrays.asList("Clash Royale"), suggestions(input, "royal"));
        assertEquals(View.VISIBLE, clear.getVisibility());
        clear.performClick();
        assertEquals("", input.getText().toString());
        assertEquals(View.GONE, clear.getVisibility());

        // With empty input, a search only toasts a prompt.
        searchButton.performClick();
        assertEquals("请输入搜索关键字", latestToast());

        input.setText("斗地主");
        searchButton.performClick();
        Intent results = nextStarted();
        assertEquals(SearchResultActivity.class.getName(), results.getComponent().getClassName());
        assertEquals("斗地主", results.getStringExtra("keyword"));
        // A search starts the results screen with the keyword and hides the panel.
        assertEquals(View.GONE, panel.getVisibility());
        // The clock runs before the history is read back.
        settle(300);
        assertTrue(keywords(history().listHistory()).contains("斗地主"));
    }

    @Test
    public void tapOnPanelOrBackHidesIt() {
        HomePageActivity home = MoreGamesTest.openMoreGames();
        openPanel(home);
        View panel = (View) home.findViewById(R.id.auto_complete_input).getParent().getParent();
        // A tap on the panel itself hides it.
        panel.performClick();
        assertEquals(View.GONE, panel.getVisibility());

        openPanel(home);
        assertEquals(View.VISIBLE, panel.getVisibility());
        // Back is consumed by hiding the panel, with no exit toast.
        assertTrue(home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(View.GONE, panel.getVisibility());
        assertEquals(null, latestToast());
    }

    @Test
    public void historyIsNewestFirstAndKeepsOneRowPerKeywordAtItsLatestSearch() {
        history().insertKeyword("斗地主");
        // Settling between inserts gives each search a later time, so the order is by latest
        // search.
        settle(20);
        history().insertKeyword("象棋");
        settle(20);
        // Searching a keyword again moves it to the front instead of adding a second row.
        history().insertKeyword("斗地主");
        assertEquals(java.util.Arrays.asList("斗地主", "象棋"), keywords(history().listHistory()));
        SearchHistoryItem chess = (SearchHistoryItem) history().listHistory().get(1);
        // Each row also stores the keyword's pinyin.
        assertEquals("xiangqi", chess.getPinyin());
    }
}
