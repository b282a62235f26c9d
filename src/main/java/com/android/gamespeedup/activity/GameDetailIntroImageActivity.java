/*
 * Full-screen pager for a game's large screenshots. start packs the image size, the container
 * size, the first index and the URL list into an Intent, and onCreate reads them back. onCreate
 * then builds one placeholder page per URL, each holding a centred spinner, and hands the pages to
 * IntroImagePagerAdapter. The indicator and the pager both open at the requested index, and
 * IntroPageChangeListener is attached only after setCurrentItem. fitImageSize scales an image to
 * the stored container size and keeps its aspect ratio.
 */
package com.android.gamespeedup.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.android.gamespeedup.R;
import com.android.gamespeedup.widget.SlidingGridView.PageControllerView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class GameDetailIntroImageActivity extends Activity {
    /**
     * Intent extra keys that both start and onCreate use; the two sides must agree on these
     * strings.
     */
    private static String imageWidthExtra = "image_width";
    private static String imageHeightExtra = "image_height";
    private static String containerWidthExtra = "container_width";
    private static String containerHeightExtra = "container_height";
    private static String currentPosExtra = "cur_pos";
    private static String imageUrlsExtra = "urls";
    /**
     * Sizes read from the launch Intent; fitImageSize uses only the container pair.
     */
    int imageWidth = 0;
    int imageHeight = 0;
    private int currentPosition = 0;
    int containerWidth = 0;
    int containerHeight = 0;
    /**
     * URL list from the Intent; its size sets both the number of pages and the indicator's page
     * count.
     */
    ArrayList imageUrls = null;

    /**
     * 图片展示ViewPager。
     */
    private ViewPager viewPager = null;

    /**
     * 自定义的圆点样式。
     */
    PageControllerView pageIndicator = null;

    /**
     * 退出本界面的动画
     */
    final void closeWithAnimation() {
        // finish runs before overridePendingTransition so the left-in/right-out pair animates this
        // exit, the reverse of the pair that start uses on entry.
        finish();
        overridePendingTransition(R.anim.left_in, R.anim.right_out);
    }

    /**
     * 启动引导图片Activity。
     * 
     * @param activity
     *            ---来源Activity。
     * @param urls
     *            --需要显示的图片。
     * @param width
     *            ---图片宽度。
     * @param height
     *            ---图片高度。
     * @param curPos
     *            ---首先显示的图片。
     * @param ctWidth
     *            ---显示图片的容器宽度。
     * @param ctHeight
     *            ---显示图片的容器高度。
     */
    public static void start(Activity activity, ArrayList urls, int width, int height, int curPos, int ctWidth,
            int ctHeight) {
        Intent intent = new Intent(activity, GameDetailIntroImageActivity.class);
        intent.putExtra(imageWidthExtra, width);
        intent.putExtra(imageHeightExtra, height);
        intent.putExtra(currentPosExtra, curPos);
        intent.putExtra(containerWidthExtra, ctWidth);
        intent.putExtra(containerHeightExtra, ctHeight);
        // The raw ArrayList goes to putStringArrayListExtra, so its elements are expected to be
        // Strings.
        intent.putStringArrayListExtra(imageUrlsExtra, urls);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }

    /**
     * 按容器尺寸等比缩放图片，返回缩放后的宽和高。
     */
    static int[] fitImageSize(GameDetailIntroImageActivity activity, int width, int height) {
        int fitWidth = activity.containerWidth;
        int fitHeight = activity.containerHeight;
        // First fit the image to the container width and scale its height to match. Example with a
        // 720x400 container: a 360x480 image gives a height of 480*2=960, which is above 400, so
        // the width becomes 360*(400/480)=300 and the result is 300x400. An 800x400 image gives a
        // height of 400*0.9=360, which fits, so the result is 720x360.
        int scaledHeight = (int) (height * ((float) fitWidth / width));
        if (scaledHeight > fitHeight) {
            fitWidth = (int) (width * ((float) fitHeight / height));
        } else {
            fitHeight = scaledHeight;
        }
        return new int[]{fitWidth, fitHeight};
    }

    @Override
    public void onBackPressed() {
        closeWithAnimation();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.game_detail_intro_image_layout);

        // -----读出传过来的参数---------//
        Intent intent = getIntent();
        // When the caller omits them, the image size defaults to 360x480, the container size to
        // 0x0 and the position to the first page.
        imageWidth = intent.getIntExtra(imageWidthExtra, 360);
        imageHeight = intent.getIntExtra(imageHeightExtra, 480);
        currentPosition = intent.getIntExtra(currentPosExtra, 0);
        imageUrls = intent.getStringArrayListExtra(imageUrlsExtra);
        containerWidth = intent.getIntExtra(containerWidthExtra, 0);
        containerHeight = intent.getIntExtra(containerHeightExtra, 0);

        viewPager = (ViewPager) findViewById(R.id.intro_image);
        ArrayList pageViews = new ArrayList();
        // 创建图片展示内容

        for (int i = 0; i < imageUrls.size(); i++) {
            RelativeLayout layout = new RelativeLayout(this);

            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                    ViewGroup.LayoutParams.FILL_PARENT);
            layout.setLayoutParams(lp);

            ProgressBar loadingView = new ProgressBar(this);
            loadingView.setIndeterminate(true);
            loadingView.setIndeterminateDrawable(getResources().getDrawable(R.drawable.custom_indeterminate_drawable));
            // Each page starts as a 60x60 spinner centred in a full-size layout, and clicks on the
            // page go to IntroImageClickListener.
            RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(60, 60);
            rp.addRule(RelativeLayout.CENTER_IN_PARENT);
            layout.addView(loadingView, rp);

            pageViews.add(layout);

            layout.setOnClickListener(new IntroImageClickListener(this));
        }
        pageIndicator = (PageControllerView) findViewById(R.id.intro_indicator);
        pageIndicator.setPageCount(imageUrls.size());
        pageIndicator.setCurrentPage(currentPosition);

        IntroImagePagerAdapter viewPagerAdapter = new IntroImagePagerAdapter(this, pageViews);
        viewPager.setAdapter(viewPagerAdapter);

        // 设置ViewPager改变监听器和当前图片
        viewPager.setCurrentItem(currentPosition);
        // Attaching the listener after setCurrentItem keeps the initial jump to currentPosition
        // from reaching it.
        viewPager.setOnPageChangeListener(new IntroPageChangeListener(this));
    }

    @Override
    public void onPause() {
        super.onPause();
        // onPause and onResume report session times to the analytics agent.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
