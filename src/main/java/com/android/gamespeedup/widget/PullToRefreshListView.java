/*
 * Extends ListView with a pull-down header that starts a refresh and a footer that asks for more
 * data when the end of the list comes into view. The header is inflated once, measured, and hidden
 * above the list by a negative top padding equal to its height. onTouchEvent grows and shrinks
 * that padding as the finger moves and walks headerState through pulling, release-to-refresh,
 * refreshing and idle, while updateHeaderState redraws the text, arrow and spinner for each state.
 * onScroll watches the last visible row and calls the LoadMoreListener once, until finishLoadMore
 * or showLoadFailed clears loadingMore. The list registers itself as its own scroll, item-click
 * and long-click listener and passes events on to the caller's listeners, shifting positions past
 * the header.
 */
package com.android.gamespeedup.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.gamespeedup.R;

public class PullToRefreshListView extends ListView
  implements AbsListView.OnScrollListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener
{
  static String TAG = "PullToRefreshListView";
  /**
   * Last touch point seen by onInterceptTouchEvent; it is updated on every move, so the horizontal
   * check compares one move step, not the whole gesture.
   */
  private float downX;
  private float downY;
  // 0 = pulling, 1 = release to refresh, 2 = refreshing, 3 = idle
  private int headerState = 3;
  /**
   * Set once a move arrives while the first row is visible; until then moves do not change the
   * header. Cleared on up, on cancel and by resetHeader.
   */
  private boolean dragging = false;
  /**
   * Y of the previous touch event, used to get the finger delta for each event.
   */
  private int lastTouchY = 0;
  /**
   * First visible position from the latest onScroll; 0 means the header row is at the top, which
   * the pull logic requires.
   */
  private int firstVisible = 0;
  LinearLayout headerView = null;
  private TextView headerText = null;
  private ImageView headerArrow = null;
  private ProgressBar headerProgress = null;
  /**
   * True after the arrow flipped up and the state went back to pulling, so updateHeaderState plays
   * the flip-down animation once.
   */
  private boolean arrowReversed = false;
  /**
   * Inflated from the same layout as the header, so hiding it reuses headerHeight.
   */
  private LinearLayout footerView = null;
  /**
   * Stops onLoadMore from being called again while a load runs; it also blocks the pull gesture
   * unless alwaysLoad is true.
   */
  boolean loadingMore = false;
  /**
   * Set by showLoadFailed so that onScroll stops asking for data until the user scrolls away from
   * the end and resetFooter clears it.
   */
  private boolean noMoreData = false;
  /**
   * The header animation that is currently running, kept so that a new one can stop it first.
   */
  private ScrollRunnable scrollTask = null;
  /**
   * Runs the scroll and refresh tasks on the thread that created the view.
   */
  private final Handler handler = new Handler();
  LoadMoreListener loadMoreListener = null;
  private boolean pullEnabled = true;
  private boolean footerVisible = true;
  /**
   * When true, refreshing and loading more may overlap: onScroll keeps loading during a refresh,
   * touches go through the pull logic during a load, and the footer stays shown on refresh.
   */
  private boolean alwaysLoad = false;
  private AbsListView.OnScrollListener userScrollListener = null;
  private AdapterView.OnItemClickListener userItemClickListener = null;
  private AdapterView.OnItemLongClickListener userItemLongClickListener = null;
  /**
   * Set when a move is more horizontal than vertical; reset on the next down.
   */
  private boolean horizontalMove = false;
  /**
   * Measured natural height of the header, in pixels; a top padding of -headerHeight hides it
   * exactly.
   */
  private int headerHeight;
  /**
   * Both rotations turn around the arrow's center (type 1 is RELATIVE_TO_SELF) and keep their end
   * angle.
   */
  private RotateAnimation flipUpAnimation;
  private RotateAnimation flipDownAnimation;

  public PullToRefreshListView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    // Calls the base method directly because the override below only stores the caller's listener;
    // without this call onScroll would not run.
    super.setOnScrollListener(this);
    this.headerView = ((LinearLayout)LayoutInflater.from(getContext()).inflate(R.layout.refresh_list_loading_view, null));
    this.headerText = ((TextView)this.headerView.findViewById(R.id.pull_to_refresh_text));
    this.headerArrow = ((ImageView)this.headerView.findViewById(R.id.pull_to_refresh_image));
    this.headerProgress = ((ProgressBar)this.headerView.findViewById(R.id.pull_to_refresh_progress));
    this.headerText.setText(getStringRes(R.string.ptrl_drag_to_refresh));
    this.headerArrow.setImageResource(R.drawable.pull_to_refresh_down_arrow);
    // Not selectable, so taps on the header produce no item click.
    addHeaderView(this.headerView, null, false);
    View header = this.headerView;
    Object params = header.getLayoutParams();
    if (params == null)
      params = new ViewGroup.LayoutParams(-1, -2);
    // The header is not laid out yet, so it is measured unconstrained (mode 0 is UNSPECIFIED)
    // unless its height is fixed, which gives its natural height.
    header.measure(ViewGroup.getChildMeasureSpec(0, 0, ((ViewGroup.LayoutParams)params).width), ((ViewGroup.LayoutParams)params).height > 0 ? View.MeasureSpec.makeMeasureSpec(((ViewGroup.LayoutParams)params).height, MeasureSpec.EXACTLY) : View.MeasureSpec.makeMeasureSpec(0, 0));
    this.headerHeight = this.headerView.getMeasuredHeight();
    // Hides the header above the list; e.g. a 60 px header gets a top padding of -60.
    this.headerView.setPadding(0, -this.headerHeight, 0, 0);
    // Flip up turns the arrow from 0 to -180 degrees in 250 ms when the pull passes the threshold;
    // flip down turns it back in 200 ms.
    this.flipUpAnimation = new RotateAnimation(0.0F, -180.0F, 1, 0.5F, 1, 0.5F);
    this.flipUpAnimation.setInterpolator(new LinearInterpolator());
    this.flipUpAnimation.setDuration(250L);
    this.flipUpAnimation.setFillAfter(true);
    this.flipDownAnimation = new RotateAnimation(-180.0F, 0.0F, 1, 0.5F, 1, 0.5F);
    this.flipDownAnimation.setInterpolator(new LinearInterpolator());
    this.flipDownAnimation.setDuration(200L);
    this.flipDownAnimation.setFillAfter(true);
    setHeaderDividersEnabled(true);
    // The footer is created after headerHeight is known, because setFooterVisible uses it.
    initFooter(getContext());
  }

  private String getStringRes(int resId)
  {
    return getResources().getString(resId);
  }

  private void initFooter(Context context)
  {
    // Builds the load-more footer showing the spinner and the wait text, with the arrow hidden.
    this.footerView = ((LinearLayout)LayoutInflater.from(context).inflate(R.layout.refresh_list_loading_view, null));
    TextView text = (TextView)this.footerView.findViewById(R.id.pull_to_refresh_text);
    ImageView arrow = (ImageView)this.footerView.findViewById(R.id.pull_to_refresh_image);
    ProgressBar progress = (ProgressBar)this.footerView.findViewById(R.id.pull_to_refresh_progress);
    text.setText(getStringRes(R.string.ptrl_refreshing_please_wait));
    arrow.setVisibility(8);
    progress.setVisibility(0);
    // Goes to the base three-argument method, because the overrides here would remove and rebuild
    // this footer again.
    super.addFooterView(this.footerView, null, false);
    setFooterDividersEnabled(true);
    // A footer made again after setFooterVisible(false) stays hidden.
    setFooterVisible(this.footerVisible);
  }

  /**
   * Animates the header's top padding toward target. Any earlier task is stopped first; no new
   * task is posted when the padding already equals the target.
   */
  private final void scrollHeaderTo(int target)
  {
    if (this.scrollTask != null)
      this.scrollTask.stop();
    int from = this.headerView.getPaddingTop();
    if (this.headerView.getPaddingTop() != target)
    {
      this.scrollTask = new ScrollRunnable(this, this.handler, from, target);
      this.handler.post(this.scrollTask);
    }
  }

  /**
   * Returns the footer from the failed state to the loading look and lets onScroll request data
   * again. The click listener set by showLoadFailed is left in place.
   */
  final void resetFooter()
  {
    this.noMoreData = false;
    TextView text = (TextView)this.footerView.findViewById(R.id.pull_to_refresh_text);
    ImageView arrow = (ImageView)this.footerView.findViewById(R.id.pull_to_refresh_image);
    ProgressBar progress = (ProgressBar)this.footerView.findViewById(R.id.pull_to_refresh_progress);
    text.setText(getStringRes(R.string.ptrl_refreshing_please_wait));
    arrow.setVisibility(8);
    progress.setVisibility(0);
  }

  /**
   * Snaps the header hidden at once, without animation, and returns to idle; it does not redraw
   * the header, so onTouchEvent follows it with updateHeaderState.
   */
  void resetHeader()
  {
    this.headerView.setPadding(0, -this.headerHeight, 0, 0);
    this.headerState = 3;
    this.dragging = false;
  }

  /**
   * Redraws the header for headerState; it reads the state and arrowReversed and changes only
   * views, not the state.
   */
  void updateHeaderState()
  {
    switch (this.headerState)
    {
    case 0:
      this.headerText.setText(getStringRes(R.string.ptrl_drag_to_refresh));
      this.headerArrow.setVisibility(0);
      this.headerProgress.setVisibility(8);
      this.headerArrow.clearAnimation();
      // The flip-down plays only when coming back from release-to-refresh; entering pulling from
      // idle leaves the arrow at rest.
      if (this.arrowReversed)
      {
        this.arrowReversed = false;
        this.headerArrow.startAnimation(this.flipDownAnimation);
      }
      break;
    case 1:
      this.headerText.setText(getStringRes(R.string.ptrl_release_to_finish));
      this.headerArrow.setVisibility(0);
      this.headerProgress.setVisibility(8);
      this.headerArrow.clearAnimation();
      // Played each time state 1 is entered; fillAfter keeps the arrow turned.
      this.headerArrow.startAnimation(this.flipUpAnimation);
      break;
    case 2:
      this.headerText.setText(getStringRes(R.string.ptrl_refreshing_please_wait));
      this.headerArrow.clearAnimation();
      this.headerArrow.setVisibility(8);
      this.headerProgress.setVisibility(0);
      break;
    case 3:
      this.headerText.setText(getStringRes(R.string.ptrl_drag_to_refresh));
      this.headerArrow.setVisibility(0);
      this.headerProgress.setVisibility(8);
      // Clearing drops any kept rotation, so the arrow returns to its resting direction without
      // animation.
      this.headerArrow.clearAnimation();
      break;
    default:
      break;
    }
  }

  /**
   * Lets onScroll request the next page; call it when a load started by onLoadMore is done.
   */
  public final void finishLoadMore()
  {
    this.loadingMore = false;
  }

  public final void setLoadMoreListener(LoadMoreListener listener)
  {
    this.loadMoreListener = listener;
  }

  /**
   * Hides the footer by pulling its bottom padding in by headerHeight instead of removing it, so
   * it stays in the list and can be shown again; onScroll does nothing while it is hidden.
   */
  public final void setFooterVisible(boolean visible)
  {
    this.footerVisible = visible;
    if (!visible)
    {
      this.footerView.setPadding(0, 0, 0, -this.headerHeight);
      return;
    }
    this.footerView.setPadding(0, 0, 0, 0);
  }

  @Override
  public void addFooterView(View v)
  {
    // Removes the built-in footer before adding the caller's view and then builds a new one, so
    // the loading footer stays after every other footer.
    removeFooterView(this.footerView);
    // The base one-argument form would call the override below, which adds a second footer.
    super.addFooterView(v, null, true);
    initFooter(getContext());
  }

  @Override
  public void addFooterView(View v, Object data, boolean isSelectable)
  {
    removeFooterView(this.footerView);
    super.addFooterView(v, data, isSelectable);
    initFooter(getContext());
  }

  /**
   * Puts the footer in the failed state with no spinner, the failure text and a new
   * FooterClickListener; loadingMore is cleared so a later load can start.
   */
  public final void showLoadFailed()
  {
    this.noMoreData = true;
    this.loadingMore = false;
    TextView text = (TextView)this.footerView.findViewById(R.id.pull_to_refresh_text);
    ImageView arrow = (ImageView)this.footerView.findViewById(R.id.pull_to_refresh_image);
    ProgressBar progress = (ProgressBar)this.footerView.findViewById(R.id.pull_to_refresh_progress);
    text.setText(getStringRes(R.string.ptrl_refresh_fail));
    arrow.setVisibility(8);
    progress.setVisibility(8);
    this.footerView.setOnClickListener(new FooterClickListener(this));
  }

  /**
   * Turns the pull gesture off: onTouchEvent then goes straight to ListView, and the header is
   * hidden at once.
   */
  public final void disablePull()
  {
    this.pullEnabled = false;
    resetHeader();
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent event)
  {
    boolean intercepted = false;
    float x = event.getX();
    float y = event.getY();
    int action = event.getAction();
    // once a horizontal move is detected, further moves are not intercepted
    if ((action != 2) || (!this.horizontalMove))
    {
      switch (action)
      {
      // Action 0 is DOWN; a new gesture starts as vertical.
      case 0:
        this.downX = x;
        this.downY = y;
        this.horizontalMove = false;
        break;
      case 2:
        // Action 2 is MOVE; e.g. a step of 12 px sideways and 5 px down marks the gesture
        // horizontal.
        if ((int)Math.abs(this.downX - x) > (int)Math.abs(this.downY - y))
          this.horizontalMove = true;
        this.downX = x;
        this.downY = y;
        break;
      default:
        break;
      }
      // Only non-move actions and vertical moves reach ListView's own intercept logic, which
      // decides whether scrolling starts.
      intercepted = super.onInterceptTouchEvent(event);
    }
    return intercepted;
  }

  // positions are shifted by one for the header view
  @Override
  public void onItemClick(AdapterView parent, View view, int position, long id)
  {
    if (this.userItemClickListener != null)
      this.userItemClickListener.onItemClick(parent, view, position - 1, id);
  }

  @Override
  public boolean onItemLongClick(AdapterView parent, View view, int position, long id)
  {
    // False when no caller listener is set, so the long press is not consumed.
    boolean handled = false;
    if (this.userItemLongClickListener != null)
      handled = this.userItemLongClickListener.onItemLongClick(parent, view, position - 1, id);
    return handled;
  }

  @Override
  public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
  {
    // The caller's listener sees every scroll event before the load-more logic returns early.
    if (this.userScrollListener != null)
      this.userScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
    this.firstVisible = firstVisibleItem;
    // No loading while the footer is hidden, or while a refresh runs unless alwaysLoad is true.
    if ((!this.footerVisible) || ((!this.alwaysLoad) && (this.headerState == 2)))
      return;
    if (this.noMoreData)
    {
      // After a failure the footer stays failed while the last visible position is within two of
      // the end; e.g. with 20 items a last visible position of 17 resets it, while 18 or 19 keeps
      // it.
      if (view.getLastVisiblePosition() >= totalItemCount - 2)
        return;
      resetFooter();
      return;
    }
    // Loads only when the very last position, the footer, is visible; loadingMore makes this fire
    // once per load.
    if ((view.getLastVisiblePosition() != totalItemCount - 1) || (this.loadMoreListener == null) || (this.loadingMore))
      return;
    this.loadingMore = true;
    this.loadMoreListener.onLoadMore();
  }

  @Override
  public void onScrollStateChanged(AbsListView view, int scrollState)
  {
    if (this.userScrollListener != null)
      this.userScrollListener.onScrollStateChanged(view, scrollState);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event)
  {
    boolean handled;
    // With pull off, or during a load unless alwaysLoad is true, the event goes straight to
    // ListView.
    if (!this.pullEnabled)
    {
      handled = super.onTouchEvent(event);
    }
    else if ((!this.alwaysLoad) && (this.loadingMore))
    {
      handled = super.onTouchEvent(event);
    }
    else
    {
      // Actions: 0 is DOWN, 1 is UP, 3 is CANCEL and 2 is MOVE. Every branch still passes the
      // event to ListView below, so normal scrolling goes on.
      switch (event.getAction())
      {
      case 0:
        this.lastTouchY = ((int)event.getY());
        break;
      case 1:
      case 3:
        this.dragging = false;
        // Released before the threshold: the header slides back to hidden and the state returns to
        // idle.
        if (this.headerState == 0)
        {
          scrollHeaderTo(-this.headerHeight);
          this.headerState = 3;
          break;
        }
        // Released past the threshold: the header slides to fully shown, the state becomes
        // refreshing, and a RefreshDoneRunnable is posted with a 300 ms delay.
        if (this.headerState == 1)
        {
          scrollHeaderTo(0);
          this.headerState = 2;
          updateHeaderState();
          // Unless alwaysLoad is true, the footer is pulled in by headerHeight during the refresh,
          // so onScroll starts no load.
          if (!this.alwaysLoad)
            this.footerView.setPadding(0, 0, 0, -this.headerHeight);
          this.handler.postDelayed(new RefreshDoneRunnable(this), 300L);
          break;
        }
        // A release during a refresh slides the header back to fully shown if it was dragged
        // further.
        if (this.headerState == 2)
          scrollHeaderTo(0);
        break;
      case 2:
      {
        // A positive dy means the finger moved up. The header padding changes by half the finger
        // movement; e.g. a 40 px drag down gives dy = -40 and adds 20 px.
        int dy = this.lastTouchY - (int)event.getY();
        this.lastTouchY = ((int)event.getY());
        // The drag counts only once the top row is visible; a move that starts deeper in the list
        // just scrolls.
        if ((this.firstVisible == 0) && (!this.dragging))
          this.dragging = true;
        if (!this.dragging)
          break;
        // Idle becomes pulling only on a downward move (dy < 0) at the top.
        if ((this.headerState == 3) && (dy < 0) && (this.firstVisible == 0))
        {
          this.headerState = 0;
          this.arrowReversed = false;
          updateHeaderState();
        }
        if ((this.headerState == 0) || (this.headerState == 1))
        {
          // If the list has left the top, or the header was pushed above its hidden position, the
          // pull is dropped and the header hidden.
          if (this.firstVisible != 0)
          {
            resetHeader();
            updateHeaderState();
          }
          else if (this.headerView.getPaddingTop() + this.headerHeight < 0)
          {
            resetHeader();
            updateHeaderState();
          }
          else
          {
            // On an upward move the list is kept at its first row, so the finger shrinks the
            // header instead of scrolling items.
            if (dy > 0)
              setSelection(0);
            // 10 px of top padding is the switch point; for a 60 px header hidden at -60 it takes
            // more than 70 px of padding, about 140 px of finger travel. On the event that changes
            // the state the padding is left as it is.
            if ((this.headerState == 0) && (this.headerView.getPaddingTop() > 10))
            {
              this.headerState = 1;
              updateHeaderState();
            }
            else if ((this.headerState == 1) && (this.headerView.getPaddingTop() < 10))
            {
              this.headerState = 0;
              // Marks the arrow as turned so that updateHeaderState plays the flip-down.
              this.arrowReversed = true;
              updateHeaderState();
            }
            else
            {
              int top = this.headerView.getPaddingTop();
              // dy / 2 truncates toward zero, so a 1 px step changes nothing and a dy of -3 adds 1
              // px.
              this.headerView.setPadding(0, top - dy / 2, 0, 0);
            }
          }
        }
        else if (this.headerState == 2)
        {
          // During a refresh the header stays fully shown once the list scrolls away from the top,
          // and it can still be stretched by dragging at the top.
          if (this.firstVisible != 0)
          {
            this.headerView.setPadding(0, 0, 0, 0);
          }
          else
          {
            int top = this.headerView.getPaddingTop();
            this.headerView.setPadding(0, top - dy / 2, 0, 0);
          }
        }
        break;
      }
      default:
        break;
      }
      handled = super.onTouchEvent(event);
    }
    return handled;
  }

  @Override
  public void setOnItemClickListener(AdapterView.OnItemClickListener listener)
  {
    // Registers this list as the real listener so that positions can be shifted before the
    // caller's listener runs; passing null still leaves this list registered.
    super.setOnItemClickListener(this);
    this.userItemClickListener = listener;
  }

  @Override
  public void setOnItemLongClickListener(AdapterView.OnItemLongClickListener listener)
  {
    super.setOnItemLongClickListener(this);
    this.userItemLongClickListener = listener;
  }

  @Override
  public void setOnScrollListener(AbsListView.OnScrollListener listener)
  {
    // The base listener stays this list; the caller's listener is called from onScroll and
    // onScrollStateChanged.
    this.userScrollListener = listener;
  }
}
