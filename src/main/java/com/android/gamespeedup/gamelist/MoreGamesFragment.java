/*
 * Shows a paged list of games fetched from the network, with load-more paging and a search panel
 * added on demand. requestPage runs a RequestTask with tag 0 on a new thread. onSuccess appends
 * the parsed page to the adapter and works out nextPage, while onFailure and server errors show a
 * toast and a failure state. The loading view serves as the list's empty view and as a retry
 * button through onClick. Taps on a row or its icon open the game's detail page, and
 * MoreGamesTitleListener builds the search panel into rootView.
 */
package com.android.gamespeedup.gamelist;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.Toast;

import com.android.game.analytics.network.request.BaseRequest;
import com.android.game.analytics.network.task.RequestTask;
import com.android.game.analytics.network.task.ResultListener;
import com.android.gamespeedup.R;
import com.android.gamespeedup.adapter.ActionListener;
import com.android.gamespeedup.adapter.GameAdapter;
import com.android.gamespeedup.activity.GameDetailActivity;
import com.android.gamespeedup.model.AppInfo;
import com.android.gamespeedup.model.PageResult;
import com.android.gamespeedup.network.parser.MoreGamesParser;
import com.android.gamespeedup.network.request.MoreGamesRequest;
import com.android.gamespeedup.widget.ClickCallback;
import com.android.gamespeedup.widget.LoadMoreListener;
import com.android.gamespeedup.widget.LoadingView;
import com.android.gamespeedup.widget.PullToRefreshListView;
import com.android.gamespeedup.widget.TitleBarLayout;

import java.util.List;

public class MoreGamesFragment
        extends Fragment
        implements AdapterView.OnItemClickListener,
        ResultListener,//网络请求回调
        ActionListener,//click icon
        ClickCallback,
        LoadMoreListener {

    static final String TAG = MoreGamesFragment.class.getSimpleName();

    /**
     * Saved across state restores so the first page is requested only once per fragment.
     */
    private boolean loaded;

    /**
     * Package-private so MoreGamesTitleListener can add the search panel to it; onCreateView keeps
     * and reuses it.
     */
    View rootView;

    /**
     * Holds the latest request only; cancelRequest detaches and cancels it.
     */
    private RequestTask task;
    private LoadingView loadingView;
    private PullToRefreshListView listView;
    private GameAdapter adapter;
    /**
     * Set once load-more is used. Error handling in onSuccess then reports on the list footer
     * instead of on the full-screen loading view.
     */
    private boolean refreshing;

    /**
     * The zero-based page to request next; onSuccess advances it only while more pages remain.
     */
    private int nextPage = 0;

    public MoreGamesFragment() {
    }

    public static MoreGamesFragment newInstance() {
        MoreGamesFragment fragment = new MoreGamesFragment();
        return fragment;
    }

    private void requestPage(int page){
        // Tag 0 is the only tag onSuccess and onFailure react to.
        task = new RequestTask(getActivity(), new MoreGamesRequest(page), 0);
        task.setListener(MoreGamesFragment.this);
        new Thread(task).start();
    }

    @Override
    public final void onLoadMore() {
        refreshing = true;
        requestPage(nextPage);
    }

    /**
     * 网络请求失败时调用此方法
     * @param tag
     */
    @Override
    public final void onFailure(int tag) {
        // The toast needs an attached activity, but the view updates below run either way.
        if (this.getActivity() != null) {
            Toast.makeText(getActivity(), R.string.network_error, Toast.LENGTH_SHORT).show();
        }
        if(tag == 0){
            // If the loading view is still shown, the first load failed and the view gets the
            // failure text. Otherwise a load-more failed and the list shows that in its footer.
            if(loadingView.isShown()){
                loadingView.hideLoading(getString(R.string.pull_to_refresh_fail));
            }else{
                listView.showLoadFailed();
            }
        }
    }

    /**
     * 网络请求成功时调用此方法
     * @param tag
     * @param request
     */
    @Override
    public final void onSuccess(int tag, BaseRequest request) {
        FragmentActivity ctx = getActivity();
        if (tag == 0) {
            MoreGamesParser parser = (MoreGamesParser) request.getResult();
            // A nonzero parser error is a server-side failure. The server's detail text is shown
            // if present, else a generic server error; duration 0 is LENGTH_SHORT.
            if(parser.getError() != 0){
                if(ctx != null){
                   String msg = parser.getDetail();
                   if(!TextUtils.isEmpty(msg)){
                       Toast.makeText(ctx, msg, 0).show();
                   }else{
                       Toast.makeText(ctx, R.string.network_servers_error, 0).show();
                   }
                   // This sits inside the ctx check, so no view is updated while the fragment is
                   // detached.
                   if(refreshing){
                       listView.showLoadFailed();
                   }else{
                       loadingView.hideLoading(getString(R.string.pull_to_refresh_fail));
                   }
                }
                return;
            }
            PageResult pageRes = parser.getGamePage();
            if(pageRes == null){
                return;
            }
            // 添加------------------------------------------------------------
            List items = adapter.getItems();
            // The first page becomes the adapter's list. Later pages are appended to it, and the
            // load-more footer is told loading has finished.
            if (items == null) {
                adapter.setItems(pageRes.getGames());
            } else {
                items.addAll(pageRes.getGames());
                listView.finishLoadMore();
            }
            adapter.notifyDataSetChanged();
            // 判断是否还有下一页--------------------------------------------------------------------
            int current = pageRes.getCurrentPage();
            int total = pageRes.getTotalPage();

            // Pages are zero-based. With total 3, current 0 gives nextPage 1, and current 2 is the
            // last page, so the footer is hidden.
            if(current < total - 1){//不是最后一页
                nextPage = current + 1;
            }else{//最后一页
                listView.setFooterVisible(false);
            }
        }
    }

    /**
     * 网络请求取消时调用此方法
     * @param tag
     */
    @Override
    public final void onCancel(int tag) {
    }

    /*                                 more game request
      -----------------------------------------------------------------------------------------*/
    public final void cancelRequest(){
        if (task != null) {
            // The listener is cleared first, so a result arriving during or after the cancel does
            // not reach this fragment.
            task.setListener(null);
            task.cancel();
        }
    }

    /*                                   more_game_search_panel
      -----------------------------------------------------------------------------------------*/

    View searchPanel;
    /**
     * searchPanel and searchInput stay null until the title bar's right button first builds the
     * panel.
     */
    AutoCompleteTextView searchInput;

    public final boolean hideSearchPanel(){
        boolean hidden = false;
        // Returns true only when a visible panel was hidden, so a caller can tell whether the call
        // did anything.
        if(searchPanel != null && searchPanel.isShown()){
            searchPanel.setVisibility(View.GONE);
            hidden = true;
        }
        return hidden;
    }


    /*                      Fragment Override Section(more game fragment)
      -----------------------------------------------------------------------------------------*/

    // more game fragment activity created
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState != null) {
            loaded = savedInstanceState.getBoolean("loaded");
        }
        // The first page is requested once; when loaded is restored as true, a recreated fragment
        // skips it.
        if (!loaded) {
            requestPage(nextPage);
            loaded = true;
        }
    }

    @Override
    public void onClick(View v) {
        // Retry from the loading view: the same nextPage is requested again and the loading
        // animation restarts.
        requestPage(nextPage);
        loadingView.showLoading(getString(R.string.anim_loading));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the first call inflates and wires the views below; later calls reuse the kept tree.
        if(rootView == null){
            rootView = inflater.inflate(R.layout.fragment_more_games, container, false);
        }else{
            // The search panel is removed and forgotten so MoreGamesTitleListener builds a new one
            // on the next right-button tap. rootView is then detached from its old parent so it
            // can be attached again.
            if(searchPanel != null){
                ((ViewGroup) rootView).removeView(searchPanel);
                searchPanel = null;
            }
            ((ViewGroup) rootView.getParent()).removeAllViews();
            return rootView;
        }

        adapter = new GameAdapter(getActivity());
        adapter.setListener(MoreGamesFragment.this);

        TitleBarLayout titleBar = (TitleBarLayout) rootView.findViewById(R.id.more_title_bar);
        titleBar.setLeftTitle(R.string.more_games);
        titleBar.setRightTitle(R.string.search);
        titleBar.setRightBackground();
        titleBar.setRightIcon();
        titleBar.setLeftVisible(false);
        titleBar.setTitleBarListener(new MoreGamesTitleListener(this));

        loadingView = (LoadingView)rootView.findViewById(R.id.more_loading_view);
        loadingView.setClickCallback(MoreGamesFragment.this);
        loadingView.showLoading(getString(R.string.anim_loading));

        listView = (PullToRefreshListView) rootView.findViewById(R.id.more_list);
        listView.setAdapter(adapter);

        listView.setLoadMoreListener(this);
        // Pull-to-refresh is turned off and the footer is shown, leaving load-more as the paging
        // path.
        listView.disablePull();
        listView.setFooterVisible(true);

        listView.setOnItemClickListener(MoreGamesFragment.this);
        // The loading view stands in for the list while the adapter is empty, which covers the
        // first load and its failure.
        listView.setEmptyView(loadingView);
        return rootView;
    }

    @Override
    public void onIconClick(ImageView imageView, AppInfo app) {
        // Icon taps and row taps both open the detail page with the same source name.
        GameDetailActivity.start(this, app, "more_page");
    }

    // 进入游戏详情界面 start game detail activity
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AppInfo appInfo = (AppInfo) adapter.getItem(position);
        GameDetailActivity.start(this, appInfo, "more_page");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putBoolean("loaded", loaded);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
    }
}
