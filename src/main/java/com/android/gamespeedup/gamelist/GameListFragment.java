/*
 * Shows the installed games found by a scan as a paged grid, and launches or uninstalls them.
 * startScan hides the grid behind a loading view and runs an AppScanner. Its onResult fills the
 * games list and the grid, or shows a retry or empty status. addGame and removeGame keep that list
 * and the grid in step as packages come and go. An empty list brings back the status text plus a
 * bouncing hint image, driven by a chain of animation listeners. In normal mode a tap hands the
 * game's icon and position to the launcher view, and onFinished reads that position back to open
 * the game; in edit mode a tap asks to uninstall it.
 */
package com.android.gamespeedup.gamelist;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.android.gamespeedup.R;
import com.android.gamespeedup.activity.HomePageActivity;
import com.android.gamespeedup.image.EventReporter;
import com.android.gamespeedup.image.ProcessManager;
import com.android.gamespeedup.image.ResultCallback;
import com.android.gamespeedup.image.RocketAnimView;
import com.android.gamespeedup.model.AppEntry;
import com.android.gamespeedup.scan.AppScanner;
import com.android.gamespeedup.scan.ScanListener;
import com.android.gamespeedup.widget.ClickCallback;
import com.android.gamespeedup.widget.LoadingView;
import com.android.gamespeedup.widget.SlidingGridView.GameGridView;
import com.android.gamespeedup.widget.SlidingGridView.PageControllerView;
import com.android.gamespeedup.widget.TitleBarLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public final class GameListFragment extends Fragment
        implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener,
        ScanListener, ResultCallback, ClickCallback {

    /**
     * Inflated once and kept; onCreateView hands the same tree back on later calls, so the grid
     * and its contents survive view recreation.
     */
    private View rootView = null;

    /**
     * Saved in onSaveInstanceState so the scan in onActivityCreated runs only once per fragment,
     * even across a state restore.
     */
    private boolean activityCreated = false;
    private LoadingView loadingView = null;
    private RelativeLayout gridContainer = null;
    private GameGridView gameGrid = null;
    private PageControllerView pageController = null;
    private TitleBarLayout titleBar = null;
    /**
     * Package-private because the hint animation listeners start animations on it and hide it.
     */
    ImageView animImage = null;

    /**
     * Holds AppEntry items whose title is the package name and whose subtitle is the label. It
     * stays null until the first successful scan result, and addGame ignores installs until then.
     */
    private ArrayList games = null;

    /**
     * Replaced on each startScan; stopScan cancels only the latest one.
     */
    private AppScanner scanner = null;

    /**
     * Obtained from the HomePageActivity host in onActivityCreated; game taps go to it through
     * showResult.
     */
    private RocketAnimView launcher = null;

    public GameListFragment() {

    }

    public static GameListFragment newInstance() {
        GameListFragment fragment = new GameListFragment();
        return fragment;
    }

    /**
     * Hides the grid and page controller and disables the right title button while scanning, so
     * edit mode cannot be entered on a grid that is about to change. Results arrive in onResult.
     */
    private void startScan(){
        gridContainer.setVisibility(View.INVISIBLE);
        pageController.setVisibility(View.INVISIBLE);
        loadingView.setVisibility(View.VISIBLE);
        loadingView.showLoading(getActivity().getResources().getString(R.string.anim_scanning));
        titleBar.setRightEnabled(false);

        scanner = new AppScanner(getActivity());
        scanner.setListener(GameListFragment.this);
        scanner.start();
    }

    /**
     * Does nothing unless the grid and its container are both visible, that is, while games are
     * shown. Otherwise the right title text flips between edit and finish to mirror the grid's new
     * mode.
     */
    final void toggleEditMode() {
        if(gameGrid.getVisibility() != View.VISIBLE || gridContainer.getVisibility() != View.VISIBLE){
            return;
        }
        if(gameGrid.isInEditMode()){
            titleBar.setRightTitle(R.string.edit);
            gameGrid.exitEditMode();
        }else{
            titleBar.setRightTitle(R.string.finish);
            gameGrid.enterEditMode();
        }
    }

    /*                                                     Scan Callback
    ----------------------------------------------------------------------------------------------*/

    int loopCount = 0;
    /**
     * Builds a chain of steps. The image fades in over 200 ms, slides down by 4% of the parent
     * height in 400 ms, then slides back up in 400 ms. The slide pair repeats while
     * BounceAnimationListener keeps loopCount below 2, then the image fades out and is hidden.
     * loopCount is reset here so every call bounces twice again.
     */
    private void playHintAnimation() {
        loopCount = 0;
        animImage.setVisibility(View.VISIBLE);

        TranslateAnimation scroll = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0,
                Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0.04f);
        scroll.setDuration(400);
        // Fill-after holds the image at the lowered position between the end of this slide and the
        // start of the return slide.
        scroll.setFillAfter(true);
        scroll.setInterpolator(new AccelerateInterpolator());

        TranslateAnimation refresh = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0,
                Animation.RELATIVE_TO_PARENT, 0.04f, Animation.RELATIVE_TO_PARENT, 0);
        refresh.setDuration(400);
        refresh.setInterpolator(new DecelerateInterpolator());
        refresh.setFillAfter(true);

        AlphaAnimation alphaShow = new AlphaAnimation(0.0f, 1.0f);
        alphaShow.setDuration(200);
        alphaShow.setInterpolator(new AccelerateInterpolator());

        AlphaAnimation alpBack = new AlphaAnimation(1.0f, 0.0f);
        alpBack.setDuration(200);
        alpBack.setInterpolator(new AccelerateInterpolator());
        alpBack.setAnimationListener(new HideImageListener(this));

        // Every listener is attached before alphaShow starts, because each one starts the next
        // step when its own animation ends.
        alphaShow.setAnimationListener(new SlideBackListener(this, scroll));
        scroll.setAnimationListener(new SlideRepeatListener(this, refresh));
        refresh.setAnimationListener(new BounceAnimationListener(this, scroll, alpBack));
        animImage.startAnimation(alphaShow);
    }

    @Override
    public final void onFinished(Object result) {
        // Returns early once the fragment is detached, since the toasts and startActivity need an
        // activity.
        if(this.getActivity() == null) return;

        // The result is read as the Integer position that onItemClick passed to
        // launcher.showResult, and it indexes games.
        final int position = ((Integer) result);
        String packageName = ((AppEntry) games.get(position)).getTitle();
        String subtitle = ((AppEntry) games.get(position)).getSubtitle();
        // The entry's title is a package name. A null launch intent means the package has no
        // launchable activity, which gets a cannot-open toast instead.
        Intent intent = getActivity().getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            Toast.makeText(getActivity(), "无法打开该游戏", Toast.LENGTH_SHORT).show();
        } else {
            // The speed-up shown is random. nextInt(50) gives 0 to 49, and % 16 maps that to 0 to
            // 15, so percent is 35 to 50. For example, a draw of 37 gives 37 % 16 = 5, which shows
            // 40%.
            int percent = new Random().nextInt(50) % 16 + 35;
            startActivity(intent);
            Toast.makeText(getActivity(), subtitle + "已加速完成,\n约为您提速" + percent + "%", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 当加速盒执行一次扫描 且有结果返回时 所调用的接口
     * @param code
     * @param message
     * @param result
     */
    @Override
    public final void onResult(int code, String message, List result) {
        //失败 -----------------------------------------------------------------------------------
        if(code == 2){
            // Code 2 is a failure. The loading view keeps a tap-to-retry message, and the tap
            // reaches onClick through the loading view's click callback, which scans again.
            loadingView.hideLoading("扫瞄游戏失败，点击屏幕重试");
            if (getActivity() != null) {
                // The scanner's own message is preferred when it is non-empty; otherwise the
                // generic network error string is shown.
                if(message != null && message.length() > 0){
                    Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                }else{
                    Toast.makeText(getActivity(), R.string.network_error, Toast.LENGTH_SHORT).show();
                }
            }
            return;
        }
        //成功 ------------------------------------------------------------------------------------
        if(code == 1) {
            // Code 1 with a null list is handled like a failure; codes other than 1 and 2 change
            // nothing.
            if (result == null) {
                loadingView.hideLoading("扫瞄游戏失败，点击屏幕重试");
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), R.string.network_error, Toast.LENGTH_SHORT).show();
                }
                return;
            }
            //有游戏
            this.games = new ArrayList<AppEntry>(result);
            // The list was copied into games, so later addGame and removeGame edits change only
            // this fragment's copy, which the grid is handed.
            if(this.games.size() > 0) {
                loadingView.setVisibility(View.GONE);
                gridContainer.setVisibility(View.VISIBLE);
                this.gameGrid.setItems(this.games);
                this.gameGrid.refresh();
                // Edit mode becomes reachable only once games are on screen.
                this.titleBar.setRightEnabled(true);
            }else{
                //无游戏
                if(result.size() == 0){
                    // With no games, the grid stays hidden and the right button stays disabled.
                    // The status text points to more games and the hint image bounces.
                    loadingView.showStatus("您未安装任何游戏，猛击更多游戏吧");
                    playHintAnimation();
                }
            }
        }
    }

    /**
     * 加速盒检测到有新的游戏安装
     * @param ctx
     * @param packageName
     */
    public final void addGame(Context ctx, String packageName){
        // Installs reported before the first scan result are ignored.
        if (this.games == null) return;

        // Entries are matched by title, which holds the package name, so a package already shown
        // is not added twice.
        for (int i = 0; i < this.games.size(); i++) {
            String title = ((AppEntry) this.games.get(i)).getTitle();
            if (title.equals(packageName)) {
                return;
            }
        }
        PackageManager pm = ctx.getPackageManager();
        ApplicationInfo info = null;
        try {
            info = pm.getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
        } catch (Exception e) {
            // Already removed again: there is nothing to show.
            e.printStackTrace();
            return;
        }
        AppEntry entry = new AppEntry();
        entry.setTitle(packageName);
        entry.setIcon(info.loadIcon(pm));

        CharSequence label = info.loadLabel(pm);
        if (TextUtils.isEmpty(label)) {
            // An app with an empty label is shown under its package name.
            label = packageName;
        }
        // The label is a CharSequence and is copied to a String for the subtitle.
        String subtitle = new StringBuilder(label).toString();
        entry.setSubtitle(subtitle);
        // Going from zero to one game undoes the empty state: the status view goes away, the grid
        // shows and edit mode becomes available.
        if(games.size() == 0) {
            loadingView.setVisibility(View.GONE);
            gridContainer.setVisibility(View.VISIBLE);
            titleBar.setRightEnabled(true);
        }
        this.games.add(entry);
        // A grid that never received items, because the scan found none, gets the list and a full
        // refresh; otherwise it is only told the data changed.
        if (this.gameGrid.getItems() == null) {
            this.gameGrid.setItems(games);
            this.gameGrid.refresh();
        } else {
            this.gameGrid.notifyDataChanged();
        }
    }

    public final void removeGame(String packageName) {
        // There is nothing to remove while no scan result has arrived or the list is empty.
        if(games == null || games.size() == 0){
            return;
        }
        // Only the first entry whose title matches is removed; the loop stops there rather than go
        // on over the shifted indexes.
        for (int i = 0; i < this.games.size(); i++) {
            AppEntry entry = (AppEntry)this.games.get(i);
            String title = entry.getTitle();
            if (title.equals(packageName)) {
                games.remove(i);
                gameGrid.notifyDataChanged();
                break;
            }
        }
        // Removing the last game restores the same state as an empty scan. The grid is hidden, the
        // status and hint are shown, edit mode is left, and the right button is reset to a
        // disabled edit title.
        if (games.size() == 0) {
            gridContainer.setVisibility(View.INVISIBLE);
            pageController.setVisibility(View.INVISIBLE);
            loadingView.setVisibility(View.VISIBLE);

            loadingView.showStatus("您未安装任何游戏，猛击更多游戏吧");
            titleBar.setRightTitle(R.string.edit);
            titleBar.setRightEnabled(false);
            if (gameGrid.isInEditMode()) {
                gameGrid.exitEditMode();
            }
            playHintAnimation();
        }
    }

    /**
     * Does nothing before the first scan; otherwise it cancels the latest scanner.
     */
    public final void stopScan() {
        if(scanner != null) scanner.cancel();
    }

    /**
     * Returns true only when the grid was in edit mode. It leaves edit mode through toggleEditMode
     * so the title text is reset too.
     */
    public final boolean exitEditMode() {
        boolean exited = false;
        if(gameGrid.isInEditMode()){
            toggleEditMode();
            exited = true;
        }
        return exited;
    }

    /*                                     Fragment Override Section
    ----------------------------------------------------------------------------------------------*/

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (savedInstanceState != null) {
            // The flag survives a state restore, so a recreated fragment does not scan again.
            activityCreated = savedInstanceState.getBoolean("activityCreated");
        }

        if(!activityCreated){
            // The host must be a HomePageActivity. Its launcher view is pointed at this fragment
            // through setCallback.
            launcher = ((HomePageActivity) getActivity()).getGameBoxView();
            launcher.setCallback(this);
            activityCreated = true;
            startScan();
        }
    }

    @Override
    public final void onClick(View v) {
        // Reached through the loading view's click callback; each tap starts a new scan.
        startScan();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // On a repeat call, the kept rootView is detached from its old parent and returned,
        // because a view can have only one parent. The lookups and wiring below therefore run only
        // once.
        if(rootView != null){
            ViewGroup group = (ViewGroup)rootView.getParent();
            group.removeView(rootView);
            return rootView;
        }

        rootView = inflater.inflate(R.layout.fragment_game, container, false);

        titleBar = (TitleBarLayout) rootView.findViewById(R.id.title_bar);
        titleBar.setLeftTitle(R.string.common_title_bar_left_title);
        titleBar.setRightTitle(R.string.edit);
        titleBar.setRightBackground();
        titleBar.setLeftVisible(false);
        titleBar.setTitleBarListener(new GameListTitleListener(this));

        gridContainer = (RelativeLayout) rootView.findViewById(R.id.grid_container);
        this.gameGrid = new GameGridView(getActivity());
        // -1 by -1 is MATCH_PARENT in both directions, so the grid fills its container.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -1);
        gridContainer.addView(gameGrid, params);
        this.pageController = (PageControllerView) rootView.findViewById(R.id.pager_controller);
        this.gameGrid.setPageController(this.pageController);

        this.gameGrid.setOnItemClickListener(this);
        this.gameGrid.setOnItemLongClickListener(this);

        loadingView = (LoadingView) rootView.findViewById(R.id.loading_view);
        loadingView.setClickCallback(this);
        //动画
        animImage = (ImageView)rootView.findViewById(R.id.img_press_renew);
        return rootView;
    }

    // 点击了游戏，与主页交互 喷屏
    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // In edit mode, a tap opens the system uninstall prompt for the entry's package, using
        // ACTION_DELETE with a package: URI.
        if(gameGrid.isInEditMode()){
            Uri uri = Uri.parse("package:"+((AppEntry)games.get(position)).getTitle());
            Intent intent = new Intent(Intent.ACTION_DELETE, uri);
            startActivity(intent);
            return;
        }else{
            // Otherwise the tap runs the cleanup, hands the icon and position to the launcher, and
            // reports the launch with the page name and package.
            ProcessManager.startCleanup(this.getActivity());
            AppEntry entry = (AppEntry) games.get(position);
            Drawable icon = entry.getIcon();
            launcher.showResult(icon, Integer.valueOf(position));
            EventReporter.reportLaunch(getActivity(), "home_page", entry.getTitle());
        }
    }

    @Override
    public final boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
        // A long press toggles edit mode in either direction. Returning true consumes the event,
        // so no item click follows.
        toggleEditMode();
        return true;
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Stops the hint chain and hides the image, so it is not left half-animated when the page
        // returns.
        animImage.clearAnimation();
        animImage.setVisibility(View.GONE);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // With games showing, the title text is set again from the grid's current mode, so the
        // right button reads finish while editing and edit otherwise.
        if(games != null && games.size() != 0
                && gameGrid.getVisibility() == View.VISIBLE
                && gridContainer.getVisibility() == View.VISIBLE){
            if (gameGrid.isInEditMode()) {
                titleBar.setRightTitle(R.string.finish);
                gameGrid.enterEditMode();
            } else {
                titleBar.setRightTitle(R.string.edit);
                gameGrid.exitEditMode();
            }
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        outState.putBoolean("activityCreated", activityCreated);
        super.onSaveInstanceState(outState);
    }

}
