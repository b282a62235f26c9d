/*
 * Base list adapter holding a context and a replaceable items list. getView is final and passes
 * each row to the subclass's createView, along with an inflater for the stored context.
 */
package com.android.gamespeedup.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class TemplateAdapter extends BaseAdapter {
    private Context context;
    protected List items;
    protected final Context getContext() {
        return context;
    }

    // This is a template method design pattern.
    public abstract View createView(LayoutInflater inflater, int position,
            View convertView,
            ViewGroup parent);

    public TemplateAdapter(Context context) {
        this.context = context;
    }

    public final void setItems(List items) {
        this.items = items;
    }

    public final List getItems() {
        return items;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so an adapter shows no rows before setItems is called.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items == null ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they are not stable when the list changes.
        return position;
    }

    @Override
    public final View getView(int pos, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);
        return createView(inflater, pos, convertView, parent);
    }
}
