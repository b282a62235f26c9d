/*
 * Home screen that hosts two tabs in one fragment container, plus a popup menu. onCreate restores
 * the saved tab index, creates both fragments, adds two tab images and selects the saved index;
 * tab selection events reach onTabSelected, which swaps in the matching fragment. The menu key
 * creates MenuPopupWindow on first use, and the chosen item comes back through onMenuClose. The
 * back key first lets the visible fragment consume it; otherwise two presses less than two seconds
 * apart close the screen. A receiver for app add/remove broadcasts lives from onCreate to
 * onDestroy.
 */
package com.android.gamespeedup.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.Toast;

import com.android.gamespeedup.R;
import com.android.gamespeedup.gamelist.GameListFragment;
import com.android.gamespeedup.gamelist.MoreGamesFragment;
import com.android.gamespeedup.image.RocketAnimView;
import com.android.gamespeedup.widget.MenuCloseListener;
import com.android.gamespeedup.widget.MenuPopupWindow;
import com.android.gamespeedup.widget.TabSelectListener;
import com.android.gamespeedup.widget.TabbarLayout;
import com.umeng.analytics.MobclickAgent;
import com.umeng.fb.FeedbackAgent;
import com.umeng.update.UmengUpdateAgent;

/**
 * 游戏加速器首页Activity。 此Activity包含动态自定义TabBar及对应TabFragment切换逻辑，
 * 以及菜单弹出窗口的逻辑。
 */
public class HomePageActivity extends FragmentActivity implements TabSelectListener, MenuCloseListener {

    /**
     * 日志标签。
     */
    static final String TAG = HomePageActivity.class.getSimpleName();

    // Tab栏
    private TabbarLayout tabBar;

    /**
     * Created on the first menu key press and reused for every later press.
     */
    private MenuPopupWindow menuPopup;

    /**
     * Tab index restored from the saved state; it is 0 when there is no saved state.
     */
    private int tabIndex;

    /**
     * Starts at -1 so the first onTabSelected call, including one for index 0, always replaces the
     * fragment.
     */
    private int currentTab = -1;

    private boolean gameBoxShown = false;
    private boolean moreGameShown = false;

    GameListFragment gameListFragment;

    private MoreGamesFragment moreGamesFragment;

    /**
     * Rocket animation bound to the home content view and exposed through getGameBoxView.
     */
    private RocketAnimView gameBoxView = null;

    public final RocketAnimView getGameBoxView() {
        return gameBoxView;
    }

    /**
     * 当按下返回键的时间。
     */
    private long lastBackPressTime = 0;

    /**
     * Registered in onCreate, then unregistered and cleared in onDestroy.
     */
    private HomePageReceiver appChangeReceiver = null;

    /**
     * Switch Tab select.
     * 
     * @param position
     *            UIIndex
     */
    @Override
    public final void onTabSelected(final int position) {
        // Selecting the tab that is already current does nothing, so its fragment is not replaced
        // a second time.
        if (currentTab != position) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

            currentTab = position;
            // Only indices 0 and 1 have fragments. Any other index is still recorded as current
            // and commits an empty transaction.
            switch (position) {
                case 0:
                    ft.replace(R.id.homepage_fragment, gameListFragment);
                    break;
                case 1:
                    ft.replace(R.id.homepage_fragment, moreGamesFragment);
                    break;
                default:
                    break;
            }
            ft.commit();
        }
    }

    @Override
    public final void onMenuClose(MenuPopupWindow menuPopupWindow, int id) {
        // 让popMenu关闭（dialog消失）
        menuPopupWindow.dismiss();
        Intent aboutIntent = null;
        // Menu ids: 0 opens about, 1 shares, 2 checks for updates, 3 opens feedback and 4 rates
        // this app; any other id only dismisses the menu.
        switch (id) {
            case 0:
                // 打开“关于“页面
                aboutIntent = new Intent(this, AboutDreamActiviy.class);
                startActivity(aboutIntent);
                overridePendingTransition(R.anim.right_in, R.anim.left_out);
                break;
            case 1:
                // "分享"页面
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.friends_share));
                shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_str));// 分享的内容
                try {
                    // The chooser is titled with the activity title. When no app can share, the
                    // exception becomes a toast.
                    startActivity(Intent.createChooser(shareIntent, getTitle()));
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, "抱歉，您的手机没有安装具有分享功能的应用", Toast.LENGTH_SHORT).show();
                }
                break;
            case 2:
                // “检查更新“页面
                UmengUpdateAgent.setUpdateListener(new UpdateResultListener(this));
                Toast.makeText(this, "正在检查更新", Toast.LENGTH_SHORT).show();
                UmengUpdateAgent.setUpdateOnlyWifi(false);
                UmengUpdateAgent.update(this);
                break;
            case 3:
                // 打开“反馈”页面
                FeedbackAgent feed = new FeedbackAgent(this);
                feed.startFeedbackActivity();
                break;
            case 4:
                // 为加速器评分
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // Points the market at this app's own package.
                intent.setData(Uri.parse("market://details?id=" + getPackageName()));
                try {
                    startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(this, "您未安装任何软件市场，无法为游戏加速评分", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.home_page_layout);

        // Without saved state, tabIndex keeps its default of 0 and both shown flags stay false.
        if (savedInstanceState != null) {
            tabIndex = savedInstanceState.getInt("tab_index");
            moreGameShown = savedInstanceState.getBoolean("moregame");
            gameBoxShown = savedInstanceState.getBoolean("gamebox");
        }
        // TabFragment
        gameListFragment = GameListFragment.newInstance();
        moreGamesFragment = MoreGamesFragment.newInstance();

        tabBar = (TabbarLayout) findViewById(R.id.tabs_bar);
        // Tabs are added in order: index 0 is the game list and index 1 is more games. onTabSelected
        // and onKeyDown depend on this order.
        ImageView tab = (ImageView) View.inflate(this, R.layout.tabbar_item_layout, null);
        tab.setImageResource(R.drawable.tabbar_item_speedup_bg);
        tabBar.addTab(tab);
        tab = (ImageView) View.inflate(this, R.layout.tabbar_item_layout, null);
        tab.setImageResource(R.drawable.tabbar_item_more_bg);
        tabBar.addTab(tab);
        // The listener is set before setSelectedIndex, so a selection event from that call can
        // reach onTabSelected.
        tabBar.setTabListener(this);
        tabBar.setSelectedIndex(tabIndex);

        IntentFilter intentfilter = new IntentFilter();
        intentfilter.addAction("com.android.game.analytics.ACTION_ADD_APP");
        intentfilter.addAction("com.android.game.analytics.ACTION_REMOVED_APP");
        // 注册接收器,接收应用安装、卸载广播.
        appChangeReceiver = new HomePageReceiver(this, (byte) 0);
        registerReceiver(appChangeReceiver, intentfilter);

        gameBoxView = new RocketAnimView(findViewById(R.id.home_page_content_view));

        // An update check also runs automatically each time the activity is created.
        UmengUpdateAgent.update(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 关闭注册的广播接受器
        if (appChangeReceiver != null) {
            unregisterReceiver(appChangeReceiver);
            // Clearing the field makes any later pass through onDestroy skip unregisterReceiver.
            appChangeReceiver = null;
        }
        // 关闭耗时任务

        gameListFragment.stopScan();

        moreGamesFragment.cancelRequest();

    }

    /**
     * 按键监听。
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 监听返回键，判断是否可以返回
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // 返回键可能先用于退出编辑模式或隐藏搜索面板。
            switch (tabBar.getSelectedIndex()) {
                // Tab 0 lets the game list leave edit mode and tab 1 lets the more-games tab close
                // its search panel. When either call returns true, the press is consumed and no
                // exit hint appears.
                case 0:
                    if (gameListFragment.exitEditMode()) {
                        return true;
                    }
                    break;
                case 1:
                    if (moreGamesFragment.hideSearchPanel()) {
                        return true;
                    }
                    break;
                default:
                    break;
            }

            // Example: a first press at 10,000 ms shows the hint and stores 10,000. A second press
            // at 11,500 ms is 1,500 ms later, under 2,000, so the activity finishes. A second
            // press at 12,500 ms shows the hint again and restarts the window. A lastBackPressTime
            // of 0 means back has not been pressed yet.
            long nowTime = System.currentTimeMillis();
            // 判断是否可以退出软件，连续按两次才能退出
            if ((0 == lastBackPressTime) || Math.abs(nowTime - lastBackPressTime) >= 2000) {
                // 如果距离上次按下返回键超过2秒则不退出程序提示
                Toast.makeText(this, "再按一次退出游戏加速", Toast.LENGTH_SHORT).show();
                lastBackPressTime = nowTime;
                return true;
            } else {
                // finish runs first, then the key goes to the default handling.
                this.finish();// 程序退出
                return super.onKeyDown(keyCode, event);
            }
        }
        // 监听菜单键，弹出菜单
        else if (keyCode == KeyEvent.KEYCODE_MENU && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (menuPopup == null) {
                menuPopup = new MenuPopupWindow(HomePageActivity.this, tabBar);
                menuPopup.setMenuCloseListener(HomePageActivity.this);
            }
            menuPopup.show();
            return true;
        }
        // Other keys, and back or menu events that are not ACTION_DOWN, fall through to the
        // default handling.
        return super.onKeyDown(keyCode, event);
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

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves the tab bar's selected index, not currentTab, so the restored tabIndex matches the
        // tab the bar showed.
        outState.putInt("tab_index", tabBar.getSelectedIndex());
        outState.putBoolean("gamebox", gameBoxShown);
        outState.putBoolean("moregame", moreGameShown);
        super.onSaveInstanceState(outState);
    }
}
