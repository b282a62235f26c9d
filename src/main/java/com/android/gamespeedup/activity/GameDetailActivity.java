/*
 * Shows one game's details. The caller passes an AppInfo and a source tag through start, and
 * onCreate reads them, checks whether the game is installed and runs a background RequestTask for
 * the details. onSuccess fills the header, screenshot gallery, version, description and action
 * button from the parsed GameDetail; on a parser error it shows a message and a tap-to-retry
 * prompt, and onFailure shows the same prompt. A receiver for app added and removed broadcasts
 * lives from onCreate to onDestroy, and a RocketAnimView reports back through onFinished, which
 * opens the game's launch intent. onDestroy cancels the pending request and detaches this activity
 * from it.
 */
package com.android.gamespeedup.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.game.analytics.network.request.BaseRequest;
import com.android.game.analytics.network.task.RequestTask;
import com.android.game.analytics.network.task.ResultListener;
import com.android.gamespeedup.R;
import com.android.gamespeedup.image.ImageLoader;
import com.android.gamespeedup.image.ResultCallback;
import com.android.gamespeedup.image.RocketAnimView;
import com.android.gamespeedup.model.AppInfo;
import com.android.gamespeedup.model.GameDetail;
import com.android.gamespeedup.network.parser.GameDetailParser;
import com.android.gamespeedup.network.request.GameDetailRequest;
import com.android.gamespeedup.widget.LoadingView;
import com.android.gamespeedup.widget.TitleBarLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.Random;

public class GameDetailActivity extends Activity
        implements ResultListener, ResultCallback {
    private TitleBarLayout titleBar;
    private View contentContainer;
    private LoadingView loadingView;
    private Gallery gallery;
    AppInfo gameInfo;
    GameDetail gameDetail;
    boolean installed;
    private String fromSource;
    private RequestTask detailLoader;
    private GameDetailInstallReceiver installReceiver;
    RocketAnimView rocketView;

    {
        titleBar = null;
        contentContainer = null;
        loadingView = null;
        gallery = null;
        gameInfo = null;
        gameDetail = null;
        installed = false;
        detailLoader = null;
        installReceiver = null;
        rocketView = null;
    }

    final void finishWithTransition() {
        finish();
        overridePendingTransition(R.anim.activity_anim_right_in, R.anim.activity_anim_left_out);
    }

    /**
     * Each start overload stores the game under "game_base_info" and the source under "from", the
     * two keys onCreate reads. The enter animation is set right after startActivity so that it
     * applies to this launch.
     */
    public static void start(Activity activity, AppInfo gameInfo, String from) {
        final Intent intent = new Intent(activity, GameDetailActivity.class);
        final Bundle bundle = new Bundle();
        bundle.putSerializable("game_base_info", gameInfo);
        bundle.putString("from", from);
        intent.putExtras(bundle);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.activity_anim_left_in, R.anim.activity_anim_right_out);
    }

    /**
     * Uses the same extras as the Activity overload. The animation is set on the fragment's host
     * activity, since that is where overridePendingTransition lives.
     */
    public static void start(Fragment fragment, AppInfo gameInfo, String from) {
        final Intent intent = new Intent(fragment.getActivity(), GameDetailActivity.class);
        final Bundle bundle = new Bundle();
        bundle.putSerializable("game_base_info", gameInfo);
        bundle.putString("from", from);
        intent.putExtras(bundle);
        fragment.startActivity(intent);
        fragment.getActivity().overridePendingTransition(R.anim.activity_anim_left_in, R.anim.activity_anim_right_out);
    }

    /**
     * Hides the content, shows the loading text and runs the request on a new thread with request
     * id 0. Its result comes back through onSuccess, onFailure or onCancel, and the task is kept
     * in detailLoader so onDestroy can cancel it.
     */
    final void loadDetail() {
        contentContainer.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        loadingView.showLoading("游戏详情加载中，请稍候...");

        GameDetailRequest request = new GameDetailRequest(gameInfo.getPackageName(), fromSource);
        detailLoader = new RequestTask(this, request, 0);
        detailLoader.setListener(this);
        new Thread(detailLoader).start();
    }

    /**
     * getPackageInfo throws NameNotFoundException for a package that is not on the device, so
     * reaching flag = true means the game is installed.
     */
    private boolean isInstalled() {
        boolean flag = false;
        try {
            final PackageManager pm = getPackageManager();
            pm.getPackageInfo(gameInfo.getPackageName(), 0);
            flag = true;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * Returns null when the package is unknown. GET_UNINSTALLED_PACKAGES also finds packages that
     * were removed but still have data directories.
     */
    final Drawable getAppIcon() {
        Drawable icon = null;
        PackageManager pm = getPackageManager();
        try {
            ApplicationInfo applicationInfo = pm.getApplicationInfo(
                    gameInfo.getPackageName(),
                    PackageManager.GET_UNINSTALLED_PACKAGES);
            icon = applicationInfo.loadIcon(pm);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return icon;
    }

    @Override
    public final void onFailure(int requestId) {
        Toast.makeText(this, R.string.bad_network, Toast.LENGTH_SHORT).show();
        loadingView.hideLoading("获取游戏详情失败，点击屏幕重试");
    }

    @Override
    public final void onSuccess(int requestId, BaseRequest request) {
        // The request's result is the parser itself. An error code of 0 means success, and any
        // other code takes the message branch below.
        GameDetailParser parser = (GameDetailParser) request.getResult();
        if (parser.getError() == 0) {
            gameDetail = parser.getGameDetail();
            gameDetail.setAppInfo(gameInfo);

            contentContainer.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.GONE);

            ImageView iconView = (ImageView) findViewById(R.id.game_detail_icon);
            ImageLoader.getInstance(this).displayImage(gameInfo.getIconUrl(), iconView, R.drawable.other_default_image, true);

            TextView titleView = (TextView) findViewById(R.id.game_detail_title);
            titleView.setText(gameInfo.getName());

            TextView captionView = (TextView) findViewById(R.id.game_detail_caption);
            captionView.setText(gameInfo.getCategory() + "           " + gameDetail.getApkSize());

            RatingBar ratingBar = (RatingBar) findViewById(R.id.game_detail_rating);
            ratingBar.setRating(gameInfo.getRating());

            gallery.setAdapter(new IntroImageAdapter(this, this, gameDetail));
            // Gallery centres the selected image. With three or more screenshots the second one is
            // selected, so there is an image on each side; with one or two, the first is selected.
            if (gameDetail.getImages().size() > 2) {
                gallery.setSelection(1);
            } else {
                gallery.setSelection(0);
            }
            gallery.setOnItemClickListener(new GameDetailItemClickListener(this));

            TextView versionView = (TextView) findViewById(R.id.game_detail_version);
            versionView.setText("版本：" + gameDetail.getVersion());

            TextView descView = (TextView) findViewById(R.id.game_detail_desc);
            descView.setText(gameDetail.getDesc());

            Button actionButton = (Button) findViewById(R.id.game_detail_run_app);
            // The label depends on installed at the moment the details arrive. For example, an apk
            // size of 20M gives an install label with 20M in parentheses.
            if (installed) {
                actionButton.setText("加速打开");
            } else {
                actionButton.setText("安装(" + gameDetail.getApkSize() + ")");
            }
            actionButton.setOnClickListener(new GameDetailPlayListener(this));
        } else {
            String errorMsg = parser.getDetail();
            // A non-empty server message is shown as given, and a null or empty one falls back to
            // the generic bad-network text.
            if (errorMsg != null && errorMsg.length() > 0) {
                Toast.makeText(this, errorMsg, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, R.string.bad_network, Toast.LENGTH_SHORT).show();
            }
            loadingView.hideLoading("获取游戏详情失败，点击屏幕重试");
        }
    }

    @Override
    public final void onFinished(Object result) {
        String packageName = gameInfo.getPackageName();
        String appName = gameInfo.getName();
        final Intent intent = getPackageManager().getLaunchIntentForPackage(packageName);
        // getLaunchIntentForPackage returns null when the package is missing or has no launcher
        // activity.
        if (intent == null) {
            Toast.makeText(this, "无法打开该游戏", Toast.LENGTH_SHORT).show();
        } else {
            // nextInt(50) gives 0 to 49, and % 16 maps that to 0 to 15, so percent is between 35
            // and 50. For example, 37 % 16 = 5 gives 40.
            int percent = 35 + (new Random().nextInt(50) % 16);
            startActivity(intent);
            Toast.makeText(this, appName + "已加速完成,\n约为您提速" + percent + "%", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public final void onCancel(int requestId) {
    }

    @Override
    public void onBackPressed() {
        finishWithTransition();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_game_detail);

        Bundle bundle = getIntent().getExtras();
        gameInfo = (AppInfo) bundle.get("game_base_info");
        // The AppInfo must come from start; without it the screen stops at once with an exception.
        if (gameInfo == null) {
            throw new RuntimeException("you must call GameDetailActivity.start to start..");
        }
        fromSource = bundle.getString("from");

        // findViewById
        contentContainer = (View) findViewById(R.id.game_detail_container);
        loadingView = (LoadingView) findViewById(R.id.game_detail_loading);
        loadingView.setClickCallback(new GameDetailClickListener(this));
        gallery = (Gallery) findViewById(R.id.game_detail_screenshot);
        titleBar = (TitleBarLayout) findViewById(R.id.game_detail_title_bar);
        titleBar.setLeftBackground();
        titleBar.setLeftTitle(R.string.action_detail);
        titleBar.hideRightArea();
        titleBar.setLeftVisible(true);
        titleBar.setTitleBarListener(new GameDetailTitleListener(this));

        // Installation is checked once, before loading starts, because onSuccess uses it to label
        // the action button.
        installed = isInstalled();
        loadDetail();

        // intent filter
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.android.game.analytics.ACTION_ADD_APP");
        intentFilter.addAction("com.android.game.analytics.ACTION_REMOVED_APP");
        // create receiver instance
        installReceiver = new GameDetailInstallReceiver(this, (byte) 0);
        // This is unregistered and set to null in onDestroy, and the null check there keeps it
        // from being unregistered twice.
        registerReceiver(installReceiver, intentFilter);

        // The rocket animation wraps the run container, and its callback is set right away because
        // it reports through onFinished.
        rocketView = new RocketAnimView(findViewById(R.id.game_detail_run_container));
        rocketView.setCallback(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (installReceiver != null) {
            unregisterReceiver(installReceiver);
            installReceiver = null;
        }
        // Cancelling the task and clearing its listener keeps a result that finishes after
        // destruction from being delivered to this activity.
        if (detailLoader != null) {
            detailLoader.cancel();
            detailLoader.setListener(null);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
