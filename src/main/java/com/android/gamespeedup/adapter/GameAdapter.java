/*
 * Binds AppInfo items to game rows. createView inflates item_game only when no row is recycled,
 * keeps its child views in a ViewHolder tag, then fills in the title, icon, rating and category.
 * The action icon's image comes from bindIcon, which subclasses can override, and a tap on it goes
 * through IconClickListener to the ActionListener set with setListener.
 */
package com.android.gamespeedup.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.android.gamespeedup.R;
import com.android.gamespeedup.image.ImageLoader;
import com.android.gamespeedup.model.AppInfo;

public class GameAdapter extends TemplateAdapter {
    private static final String TAG = GameAdapter.class.getSimpleName();
    ActionListener listener;

    public GameAdapter(Context context) {
        super(context);
    }

    @Override
    public final View createView(LayoutInflater inflater, int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means a brand-new row. Otherwise the holder in its tag gives the
        // child views without another findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_game, parent, false);
            holder.title = (TextView) convertView.findViewById(R.id.item_game_title);
            holder.icon = (ImageView) convertView.findViewById(R.id.item_game_icon);
            holder.rating = (RatingBar) convertView.findViewById(R.id.item_game_rating);
            holder.subtitle = (TextView) convertView.findViewById(R.id.item_game_subtitle);
            holder.actionIcon = (ImageView) convertView.findViewById(R.id.item_action_icon);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final AppInfo item = (AppInfo) items.get(position);
        holder.title.setText(item.getName());
        ImageLoader.getInstance(getContext()).displayImage(item.getIconUrl(), holder.icon, R.drawable.other_default_image, true);
        holder.rating.setRating(item.getRating());
        holder.subtitle.setText(item.getCategory());
        final ImageView actionIcon = holder.actionIcon;
        bindIcon(actionIcon, item);
        // A new click listener is set on every bind, so a recycled row reports the item it shows
        // now and not the one it showed before.
        actionIcon.setOnClickListener(new IconClickListener(this, actionIcon, item));

        return convertView;
    }

    /**
     * Default: the same download image for every game. InstallStatusAdapter overrides this to show
     * install state.
     */
    protected void bindIcon(ImageView icon, AppInfo game) {
        icon.setImageResource(R.drawable.game_store_download);
    }

    public final void setListener(ActionListener l) {
        this.listener = l;
    }
}
