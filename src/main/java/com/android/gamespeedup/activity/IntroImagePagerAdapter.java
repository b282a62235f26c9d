/*
 * Backs the full-screen intro image pager with a list of pre-built RelativeLayout pages, one for
 * each image. Each page's image view is created on first use. It is sized from the activity's
 * image dimensions, passed through the activity's fitImageSize. The ImageLoader fills it from the
 * activity's URL list at the same index, so that list must line up with the pages.
 */
package com.android.gamespeedup.activity;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.android.gamespeedup.R;
import com.android.gamespeedup.image.ImageLoader;

import java.util.List;

final class IntroImagePagerAdapter extends PagerAdapter {
    final GameDetailIntroImageActivity activity;
    private List images = null;

    public IntroImagePagerAdapter(GameDetailIntroImageActivity activity, List images) {
        this.activity = activity;
        this.images   = images;
    }

    private static int dpToPx(Context context, float dpVal) {
        return (int)(dpVal * context.getResources().getDisplayMetrics().density + 0.5F);
    }

	public void destroyItem(ViewGroup container, int position, Object object) {
		// Guards against a position past the end of the page list, which would otherwise throw.
		if (position < images.size())
			container.removeView((View) this.images.get(position));
	}
	
	public void finishUpdate(View view) {
	}

	public int getCount() {
		return this.images.size();
	}

	public int getItemPosition(Object object) {
		// Reporting every page as gone makes the pager rebuild all its pages when the data set
		// changes.
		return android.support.v4.view.PagerAdapter.POSITION_NONE;
	}

	public Object instantiateItem(ViewGroup container, int position) {
		ImageView imgView        = null;
		RelativeLayout pageView = (RelativeLayout)this.images.get(position); 

		imgView = (ImageView)pageView.findViewById(R.id.ai_detail_intro_img_detail);
		// A page keeps its image view once added, so revisiting a page only reloads the image.
		if (null == imgView) {
			imgView = new ImageView(this.activity);
			imgView.setScaleType(ImageView.ScaleType.FIT_XY);
			int smallImageWidth  = activity.imageWidth / 2;
			int smallImageHeight = activity.imageHeight / 2;
			int[] bitmapSize = activity.fitImageSize(activity, 
					dpToPx(activity, smallImageWidth),
					dpToPx(activity, smallImageHeight));
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(bitmapSize[0], bitmapSize[1]);
			params.addRule(RelativeLayout.CENTER_IN_PARENT);
			imgView.setId(R.id.ai_detail_intro_img_detail);
			pageView.addView(imgView, params);
		}

		int defaultRid = R.drawable.loading_wl_default_picture;
		ImageLoader.getInstance(this.activity).displayImage((String) this.activity.imageUrls.get(position), imgView, defaultRid, false);
		// The page itself serves as the key object, which isViewFromObject matches by identity.
		container.addView(pageView);
		return pageView;
	}

	public boolean isViewFromObject(View view, Object object) {
		if (view == object) {
			return true;
		}
		return false;
	}

	public void restoreState(Parcelable state, ClassLoader loader) {
	}

	public Parcelable saveState() {
		return null;
	}

	public void startUpdate(View view) {
	}
}
