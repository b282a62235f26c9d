/*
 * Shows paged search results for the keyword passed in the launch Intent. onCreate sets up the
 * title bar, the loading view and the list, then posts SearchResultRefreshRunnable to run after
 * 100 ms. Each page is fetched by a RequestTask on its own thread, and the outcome returns through
 * onSuccess or onFailure with tag 0. New pages are appended to the adapter and nextPage advances
 * until the last page, when the load-more footer is hidden. Tapping an installed game's icon runs
 * the rocket animation, after which onFinished launches the game; other icons open the market, and
 * item taps open GameDetailActivity.
 */
package com.android.gamespeedup.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Toast;

import com.android.game.analytics.network.request.BaseRequest;
import com.android.game.analytics.network.task.RequestTask;
import com.android.game.analytics.network.task.ResultListener;
import com.android.gamespeedup.R;
import com.android.gamespeedup.adapter.ActionListener;
import com.android.gamespeedup.adapter.InstallStatusAdapter;
import com.android.gamespeedup.image.EventReporter;
import com.android.gamespeedup.image.ProcessManager;
import com.android.gamespeedup.image.ResultCallback;
import com.android.gamespeedup.image.RocketAnimView;
import com.android.gamespeedup.model.AppInfo;
import com.android.gamespeedup.model.PageResult;
import com.android.gamespeedup.network.parser.SearchGamesParser;
import com.android.gamespeedup.network.request.SearchGamesRequest;
import com.android.gamespeedup.widget.ClickCallback;
import com.android.gamespeedup.widget.LoadMoreListener;
import com.android.gamespeedup.widget.LoadingView;
import com.android.gamespeedup.widget.PullToRefreshListView;
import com.android.gamespeedup.widget.TitleBarLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.List;
import java.util.Random;

public class SearchResultActivity extends Activity implements AdapterView.OnItemClickListener, ResultListener,
        ActionListener, ResultCallback, ClickCallback, LoadMoreListener {

    /**
     * 日志标签。
     */
    static final String TAG = SearchResultActivity.class.getSimpleName();

    /**
     * 搜索ListView。
     */
    private PullToRefreshListView resultListView;

    /**
     * ListView适配器。
     */
    InstallStatusAdapter resultAdapter;
    /**
     * Set once a load-more starts; onSuccess then shows a server error in the list footer instead
     * of on the loading view.
     */
    private boolean refreshing;

    /**
     * LoadingView。
     */
    private LoadingView loadingView;

    /**
     * 从搜索器得到的搜索关键字。
     */
    private String keyword;

    /**
     * 搜索请求执行Task。
     */
    private RequestTask searchTask;
    /**
     * Page index for the next request. It starts at 0 and moves to currentPage + 1 only while more
     * pages remain.
     */
    int nextPage = 0;
    /**
     * Looks up an installed package's icon. GET_UNINSTALLED_PACKAGES also finds packages that were
     * removed but kept their data. Returns null when the package is unknown.
     */
    private Drawable getAppIcon(String packageName) {
        PackageManager pm = getPackageManager();// 获取PackageManager
        Drawable icon = null;
        try {
            ApplicationInfo appInfo = pm.getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
            icon = appInfo.loadIcon(pm);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return icon;
    }
    /**
     * Animation drawn over status_view; this activity is its callback, so it ends in onFinished.
     */
    private RocketAnimView rocketView = null;

    /**
     * Registered for app add/remove broadcasts in onCreate and unregistered in onDestroy.
     */
    private PackageChangeReceiver packageReceiver = null;

    /**
     * 退出本界面的动画
     */
    final void closeWithAnimation() {
        // finish runs before overridePendingTransition so the left-in/right-out pair animates this
        // exit.
        finish();
        overridePendingTransition(R.anim.left_in, R.anim.right_out);
    }
    /**
     * 加载搜索结果。
     * 
     * @param nextPage
     *            --需要加载的页数。
     */
    final void loadPage(int nextPage) {
        // Each call builds a new task with tag 0 and runs it on a fresh thread. searchTask holds
        // only the latest task, which onDestroy cancels.
        searchTask = new RequestTask(this, new SearchGamesRequest(keyword, nextPage), 0);
        searchTask.setListener(this);
        new Thread(searchTask).start();
    }

    /**
     * 搜索结果ListView刷新监听。
     */
    @Override
    public final void onLoadMore() {
        // The flag is set before the request, so a failed reply reports in the footer.
        refreshing = true;
        loadPage(nextPage);
    }

    @Override
    public final void onFailure(int tag) {
        // The toast shows for every tag, but the views change only for tag 0. The loading view
        // gets the failure text while it is shown, as on the first load; otherwise the list footer
        // shows the failure.
        Toast.makeText(getApplicationContext(), R.string.network_error, Toast.LENGTH_SHORT).show();
        if (tag == 0) {
            if (loadingView.isShown()) {
                loadingView.hideLoading(getString(R.string.ptrl_refresh_fail));
            } else {
                resultListView.showLoadFailed();
            }
        }
    }

    @Override
    public final void onSuccess(int tag, BaseRequest request) {
        if (tag == 0) {
            String msg = null;
            // The cast matches the SearchGamesRequest that loadPage builds.
            SearchGamesParser result = (SearchGamesParser) request.getResult();
            Context ctx = getApplicationContext();
            // A non-zero error code shows the server's detail text, or a generic server error when
            // that text is empty.
            if (result.getError() != 0) {
                msg = result.getDetail();
                if (!TextUtils.isEmpty(msg)) {
                    Toast.makeText(ctx, msg, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(ctx, R.string.server_internal_error, Toast.LENGTH_SHORT).show();
                }
                if (refreshing) {
                    resultListView.showLoadFailed();
                } else {
                    loadingView.hideLoading(getString(R.string.ptrl_refresh_fail));
                }
            } else {
                PageResult gamePage = result.getGamePage();
                if (gamePage != null) {
                    List oldGames = resultAdapter.getItems();
                    List newGames = gamePage.getGames();
                    // The first page becomes the adapter's list. Later pages are appended to that
                    // same list, and the footer's load-more state is finished.
                    if (oldGames == null) {
                        resultAdapter.setItems(newGames);
                    } else {
                        oldGames.addAll(newGames);
                        resultListView.finishLoadMore();
                    }
                    resultAdapter.notifyDataSetChanged();

                    int currentPage = gamePage.getCurrentPage();
                    int totalPage = gamePage.getTotalPage();
                    // The condition treats currentPage as zero-based. With totalPage 3,
                    // currentPage 0 or 1 sets nextPage to 1 or 2, while currentPage 2 is the last
                    // page and hides the footer.
                    if (currentPage < totalPage - 1) {
                        nextPage = currentPage + 1;
                    } else {
                        resultListView.setFooterVisible(false);
                    }
                    // An empty page puts the empty-result text on the loading view, which is also
                    // the list's empty view.
                    if (newGames == null || newGames.size() == 0) {
                        loadingView.showStatus(getString(R.string.empty_search_result));
                    }
                }
            }

        }
    }

    /**
     * Cancellation leaves the list and the loading view as they are.
     */
    @Override
    public final void onCancel(int tag) {
    }

    @Override
    public final void onIconClick(ImageView icon, AppInfo info) {
        String packageName = info.getPackageName();
        // The icon's tag must be an Integer install status; STATUS_INSTALLED means the game can be
        // launched.
        if ((Integer) icon.getTag() == InstallStatusAdapter.STATUS_INSTALLED) {
            ProcessManager.startCleanup(SearchResultActivity.this);
            Drawable drawable = getAppIcon(packageName);
            // onFinished casts its argument to AppInfo, so the object passed here must be the
            // AppInfo.
            rocketView.showResult(drawable, info);
            EventReporter.reportLaunch(getApplicationContext(), "search_page", packageName);
        } else {
            EventReporter.reportInstall(getApplicationContext(), "search_page", packageName);
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("market://details?id=" + packageName));
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(this, "您未安装任何软件市场，无法安装该游戏", Toast.LENGTH_SHORT).show();
            }
        }

    }

    @Override
    public final void onFinished(Object info) {
        // 获得目标应用信息
        AppInfo targetApp = (AppInfo) info;
        String packageName = targetApp.getPackageName();
        String appName = targetApp.getName();

        // 打开目标程序
        PackageManager pm = getPackageManager();
        // getLaunchIntentForPackage gives null when the package has no launcher activity or is not
        // installed.
        Intent appIntent = pm.getLaunchIntentForPackage(packageName);
        if (appIntent == null) {
            Toast.makeText(this, "无法打开该游戏", Toast.LENGTH_SHORT).show();
        } else {
            // The percentage shown is random: rand is 0 to 49, rand % 16 is 0 to 15, so percent ranges
            // from 35 to 50.
            int rand = new Random().nextInt(50);
            int percent = rand % 16 + 35;
            startActivity(appIntent);
            Toast.makeText(this, appName + "已加速完成,\n约为您提速" + percent + "%", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onBackPressed() {
        closeWithAnimation();
        super.onBackPressed();
    }

    /**
     * 加载失败，点击重新加载详细内容。
     * 
     * @param pressedButton
     *            --按钮控件。
     */
    @Override
    public void onClick(View pressedButton) {
        // nextPage advances only on success, so a retry requests the page that failed. The loading
        // view is also put back into its searching state.
        loadPage(nextPage);
        loadingView.showLoading(getString(R.string.searching));
    }

    /**
     * 创建或者重建Activity，包括重建屏幕方向重建。
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature has to run before setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.search_result_layout);

        // The search keyword arrives under the extra key "keyword", and every page request uses
        // it.
        keyword = getIntent().getStringExtra("keyword");

        TitleBarLayout titleBar = (TitleBarLayout) this.findViewById(R.id.title_bar);
        titleBar.setLeftTitle(R.string.search_result);
        titleBar.hideRightArea();
        titleBar.setLeftVisible(true);
        titleBar.setLeftBackground();
        titleBar.setTitleBarListener(new SearchResultTitleListener(this));

        loadingView = (LoadingView) this.findViewById(R.id.loading_view);
        loadingView.setClickCallback(this);
        loadingView.showLoading(getString(R.string.searching));
        // 搜索结果列表
        resultListView = (PullToRefreshListView) this.findViewById(R.id.game_result_list);
        resultAdapter = new InstallStatusAdapter(this);
        resultAdapter.setListener(this);
        resultListView.setAdapter(resultAdapter);
        resultListView.setLoadMoreListener(this);
        // Pull-to-refresh is off, so only the load-more footer fetches further pages.
        resultListView.disablePull();
        resultListView.setFooterVisible(true);
        resultListView.setOnItemClickListener(this);
        // Because the loading view is the empty view, it shows while the adapter has no items.
        resultListView.setEmptyView(loadingView);

        rocketView = new RocketAnimView(findViewById(R.id.status_view));
        rocketView.setCallback(this);
        IntentFilter intentfilter = new IntentFilter();
        intentfilter.addAction("com.android.game.analytics.ACTION_ADD_APP");
        intentfilter.addAction("com.android.game.analytics.ACTION_REMOVED_APP");
        // 注册BroadcastReceiver,接收应用安装、卸载广播.
        packageReceiver = new PackageChangeReceiver(this, (byte) 0);
        registerReceiver(packageReceiver, intentfilter);

        (new Handler()).postDelayed(new SearchResultRefreshRunnable(this), 100);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (searchTask != null) {
            // The listener is detached first, so this activity is no longer the task's listener,
            // then the task is cancelled and dropped.
            searchTask.setListener(null);
            searchTask.cancel();
            searchTask = null;
        }
        if (packageReceiver != null) {
            unregisterReceiver(packageReceiver);
            packageReceiver = null;
        }
    }

    /**
     * 游戏项点击监听。
     * 
     * @param parent
     *            --ListView父控件。
     * @param view
     *            --当前点击项View。
     * @param position
     *            --当前点击项的位置。
     * @param id
     *            ---当前点击项ID。
     */
    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        AppInfo gameInfo = (AppInfo) resultAdapter.getItem(position);
        // Opens the detail page for the tapped game and tags the source as search_page.
        GameDetailActivity.start(this, gameInfo, "search_page");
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
