/*
 * Turns a list of AppEntry objects into grid cells for a GameGridView, inflating a title-and-icon
 * layout and reusing recycled views through a ViewHolder kept under a keyed view tag. Each cell's
 * selection marker follows the grid's editMode flag only when the cell is bound, so a change of
 * mode shows once views are rebound.
 */
package com.android.gamespeedup.widget.SlidingGridView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.gamespeedup.R;
import com.android.gamespeedup.model.AppEntry;

import java.util.ArrayList;

final class SlidingGridAdapter extends BaseAdapter {

    /**
     * The list is untyped, and getView casts each element to AppEntry, so any other element type
     * throws ClassCastException; a null list fails in getCount.
     */
    private ArrayList items = null;
    private LayoutInflater inflater;

    final GameGridView gridView;

    public SlidingGridAdapter(GameGridView gameGridView,
            Context context, ArrayList items) {
        super();
        gridView = gameGridView;

        inflater = LayoutInflater.from(context);
        this.items = items;
    }

    /**
     * Only the reference is swapped; the grid does not redraw until notifyDataSetChanged is
     * called.
     */
    public final void setItems(ArrayList items) {
        this.items = items;
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // Ids are positions, so they shift when items are reordered.
        return position;
    }

    @Override
    public final View getView(final int position, View convertView,
            final ViewGroup parent) {
        final ViewHolder holder;
        
        if ( convertView == null ) {
            holder = new ViewHolder(this);
            convertView = inflater.inflate(R.layout.grid_view_item, null);
            holder.title = ((TextView) convertView
                    .findViewById(R.id.grid_view_item_title));
            holder.icon = ((ImageView) convertView
                    .findViewById(R.id.grid_view_item_icon));
            // The recycled branch reads the holder back under this same key, so both keys must
            // stay in step.
            convertView.setTag(R.id.grid_view_item_icon_key, holder);
        } else {
            holder = (ViewHolder) convertView.getTag(R.id.grid_view_item_icon_key);
        }
        holder.title.setText( ((AppEntry)items.get(position)).getSubtitle() );
        holder.icon.setBackgroundDrawable( ((AppEntry)items.get(position)).getIcon() );
        // One ItemTag is attached per view and survives recycling, since it is only set when
        // absent.
        if (convertView.getTag(R.id.grid_view_item_tag_key) == null) {
            convertView.setTag(R.id.grid_view_item_tag_key, new ItemTag());
        }
        // The selection marker is only shown while the grid is in edit mode
        View selectTV = convertView.findViewById(R.id.grid_view_item_selected);
        if (this.gridView.editMode) {
            selectTV.setVisibility(View.VISIBLE);
        } else {
            selectTV.setVisibility(View.GONE);
        }

        return convertView;
    }
}
