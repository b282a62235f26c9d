/*
 * Drop-down adapter for search keywords. data holds the full list, while items, from
 * TemplateAdapter, holds what GameFilter last published, so no rows show until a filter pass runs.
 * getFilter creates the filter on first use and then keeps it fed with the current data.
 */
package com.android.gamespeedup.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.android.gamespeedup.R;
import com.android.gamespeedup.searchhistory.SearchHistoryItem;

import java.util.List;

public final class SearchableAdapter extends TemplateAdapter implements Filterable {
    private List data;
    private GameFilter filter;

    public SearchableAdapter(Context context, List data) {
        super(context);
        this.data = data;
    }

    @Override
    public final View createView(LayoutInflater inflater, int position, View convertView, ViewGroup parent) {
        TextView item;
        if (convertView == null) {
            // Inflated without a parent, because each row is a single TextView.
            item = (TextView) inflater.inflate(R.layout.item_keyword, null);
        } else {
            item = (TextView) convertView;
        }
        final SearchHistoryItem keyword = (SearchHistoryItem) items.get(position);
        item.setText(keyword.getKeyword());
        return item;
    }

    /**
     * A new list reaches the filter at once, but the visible rows change only on the next filter
     * pass.
     */
    public final void setData(List data) {
        this.data = data;
        if (this.filter != null) {
            filter.setItems(this.data);
        }
    }

    @Override
    public final Filter getFilter() {
        if (filter == null) {
            filter = new GameFilter(this, this.data);
        } else {
            filter.setItems(this.data);
        }
        return filter;
    }

    @Override
    public final Object getItem(int position) {
        // Returns the keyword text rather than the SearchHistoryItem itself.
        return ((SearchHistoryItem) items.get(position)).getKeyword();
    }
}
