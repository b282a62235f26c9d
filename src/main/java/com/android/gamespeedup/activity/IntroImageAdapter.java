/*
 * Supplies thumbnail views of a game's intro images to a list-style widget, one for each entry of
 * the game detail's image list. Each new cell is a layout inflated from resources, holding an
 * image view with a same-sized rounded frame view stacked on it. Recycled cells reuse the image
 * view, found by its id. The image is then loaded by the shared ImageLoader, with a placeholder
 * chosen by the cell's shape.
 */
package com.android.gamespeedup.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.android.gamespeedup.R;
import com.android.gamespeedup.image.ImageLoader;
import com.android.gamespeedup.model.GameDetail;
import com.android.gamespeedup.model.IntroImage;

import java.util.ArrayList;

final class IntroImageAdapter extends BaseAdapter {

    private Context                    context     = null;
    private GameDetail                 gameDetail  = null;
    private ArrayList                  images      = null;
    final GameDetailActivity activity;


    public IntroImageAdapter(GameDetailActivity activity, Context context, GameDetail gameDetail) {
        super();
        this.activity = activity;

        this.images     = gameDetail.getImages();
        this.context    = context;
        this.gameDetail = gameDetail;
    }

    private static int dpToPx(Context context, float dpVal) {
        // Rounds to the nearest pixel: 90 dp at density 1.5 gives 135 + 0.5 = 135.5, which is
        // truncated to 135.
        return (int) (dpVal * context.getResources().getDisplayMetrics().density + 0.5F);
    }

    @Override
    public final int getCount() {
        return this.images.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.images.get(position);
    }
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ImageView gameImgView = null;
        View container = convertView;
        if (container == null) {
            // The casts below, which add the children, assume this layout's root is a
            // RelativeLayout.
            container = LayoutInflater.from(context).inflate(R.layout.gamedetail_fragment, null);
            gameImgView = new ImageView(context);
            int[] size = this.gameDetail.getSmallImageSize();

            // Half of the detail's small image size is taken as dp, so a size of 240 by 400 yields
            // a cell of 120 by 200 dp before conversion.
            int smallImageWidth = size[0] / 2;
            int smallImageHeight = size[1] / 2;
            RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(
                    dpToPx(context, smallImageWidth),
                    dpToPx(context, smallImageHeight));
            gameImgView.setLayoutParams(imageParams);
            gameImgView.setId(R.id.igd_game_image);
            ((RelativeLayout)container).addView(gameImgView);

            View roundFrameView = new View(context);
            RelativeLayout.LayoutParams frameParams = new RelativeLayout.LayoutParams(
                    dpToPx(context, smallImageWidth),
                    dpToPx(context, smallImageHeight));
            roundFrameView.setLayoutParams(frameParams);
            // It is added after the image, so it draws on top of it.
            roundFrameView.setBackgroundResource(R.drawable.rounded_frame);
            ((RelativeLayout)container).addView(roundFrameView);
        } else {
            gameImgView = (ImageView) convertView.findViewById(R.id.igd_game_image);
        }


        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)gameImgView.getLayoutParams();
        int defaultBgId = R.drawable.icon_subpage_vertical_intro;
        // Landscape cells get the horizontal placeholder; square and portrait cells keep the
        // vertical one.
        if (params.width > params.height)
            defaultBgId = R.drawable.icon_subpage_intro;
        ImageLoader.getInstance(context).displayImage(((IntroImage)images.get(position)).getSmallUrl(), gameImgView, defaultBgId, false);

        return container;
    }

}
