/*
 * Filters SearchHistoryItem entries for a SearchableAdapter. Filter runs performFiltering on a
 * worker thread to build the matching list, and publishResults, on the UI thread, installs that
 * list as the adapter's items and notifies observers. The adapter swaps in a new source list
 * through setItems whenever its data changes.
 */
package com.android.gamespeedup.adapter;

import android.text.TextUtils;
import android.widget.Filter;

import com.android.gamespeedup.searchhistory.SearchHistoryItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

final class GameFilter extends Filter {
    private List items;
    private final Object lock = new Object();
    private SearchableAdapter adapter;

    public GameFilter(SearchableAdapter adapter, List items) {
        this.items = items;
        this.adapter = adapter;
    }

    public final void setItems(List items) {
        this.items = items;
    }

    @Override
    protected final FilterResults performFiltering(CharSequence prefix) {
        FilterResults filterResults = new FilterResults();

        // A null or empty prefix keeps every item. They are copied under the lock, so the result
        // is a list separate from the source.
        if (TextUtils.isEmpty(prefix)) {
            List list;
            synchronized (lock) {
                list = new ArrayList(items);
                filterResults.values = list;
                filterResults.count = list.size();
            }
        } else {
            // Matching is case-insensitive in the default locale and checks both the keyword and
            // its pinyin. For example, the prefix "Ab" becomes "ab" and matches the keyword
            // "Crabs" as well as a pinyin of "abc".
            String prefixString = prefix.toString().toLowerCase(Locale.getDefault());
            List values = items;
            List newValues = new ArrayList();
            for (Iterator iterator = values.iterator(); iterator.hasNext(); ) {
                SearchHistoryItem value = (SearchHistoryItem) iterator.next();
                final String valueText = value.getKeyword().toLowerCase(Locale.getDefault());
                final String valuePinyin = value.getPinyin().toLowerCase(Locale.getDefault());
                if (valueText.contains(prefixString) || valuePinyin.contains(prefixString)) {
                    // This check keeps an item from being added twice, comparing with its equals
                    // method.
                    if (!newValues.contains(value)) {
                        newValues.add(value);
                    }
                } else {
                    String[] words = valueText.split(" ");
                    for (String str : words) {
                        if (str.contains(prefixString)) {
                            if (!newValues.contains(value)) {
                                newValues.add(value);
                            }
                        }
                    }
                    words = valuePinyin.split(" ");
                    for (String str : words) {
                        if (str.contains(prefixString)) {
                            if (!newValues.contains(value)) {
                                newValues.add(value);
                            }
                        }
                    }
                }
            }
            filterResults.count = newValues.size();
            filterResults.values = newValues;
        }
        return filterResults;
    }

    @Override
    protected final void publishResults(CharSequence prefix, FilterResults results) {
        final List list = (List) results.values;
        this.adapter.setItems(list);
        // An empty result invalidates the data set instead of reporting a change, so observers
        // treat the old rows as no longer valid.
        if (list.size() > 0) {
            this.adapter.notifyDataSetChanged();
        } else {
            this.adapter.notifyDataSetInvalidated();
        }
    }
}
