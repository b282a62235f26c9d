/*
 * Opens the screenshot viewer at the tapped position. It passes the detail's large-image URLs and
 * size, plus the current on-screen size of the game_images view as the container size.
 */
package com.android.gamespeedup.activity;

import android.view.View;
import android.widget.AdapterView;

import com.android.gamespeedup.R;

final class GameDetailItemClickListener implements AdapterView.OnItemClickListener
{
    final GameDetailActivity gameDetailActivity;

    GameDetailItemClickListener(GameDetailActivity activity) {
        gameDetailActivity = activity;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        int[] imageSize = gameDetailActivity.gameDetail.getLargeImageSize();
        // The width and height are read at click time, so they are the view's laid-out size.
        View imageView = gameDetailActivity.findViewById(R.id.game_images);
        GameDetailIntroImageActivity.start(gameDetailActivity, gameDetailActivity.gameDetail.getLargeImageUrls(),
                imageSize[0], imageSize[1], position, imageView.getWidth(), imageView.getHeight());
    }
}
