/*
 * Builds a title bar in code: a clickable left group with a back indicator and a logo, a title
 * label beside it, and on the right a clickable group with an icon and an action label, with a
 * divider image just left of that group. Clicks on either group come to onClick, which passes them
 * to a TitleBarListener only while that group is clickable. The public setters change texts,
 * icons, backgrounds and the clickable state of the two groups after construction.
 */
package com.android.gamespeedup.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.gamespeedup.R;

public class TitleBarLayout extends RelativeLayout
  implements View.OnClickListener
{
  private TitleBarListener titleBarListener;
  private ImageView leftIcon;
  private ImageView leftArrowIcon;
  private TextView leftTitle;
  private LinearLayout leftContainer;
  private ImageView rightIcon;
  private TextView rightTitle;
  private LinearLayout rightContainer;
  private ImageView rightEdgeIcon;
  /**
   * Scale from dp to pixels; e.g. at 1.5 the 10 dp side padding of both groups becomes 15 px.
   */
  private float density;

  public TitleBarLayout(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    // One wrap-content params object is shared by the four icons and labels placed in the groups.
    LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(-2, -2);
    this.density = getResources().getDisplayMetrics().density;
    this.leftIcon = createIcon();
    this.leftIcon.setImageResource(R.drawable.back_indicator_bg);
    // The icon takes its pressed look from the left group, so the whole group reacts as one
    // button.
    this.leftIcon.setDuplicateParentStateEnabled(true);
    this.leftArrowIcon = createIcon();
    this.leftArrowIcon.setImageResource(R.drawable.title_logo);
    this.leftTitle = createTitleText();
    this.leftTitle.setTextAppearance(getContext(), R.style.TitleTextStyle);
    this.leftContainer = createContainer();
    // 16 is CENTER_VERTICAL.
    this.leftContainer.setGravity(16);
    this.leftContainer.setPadding((int)(10.0F * this.density), 0, (int)(10.0F * this.density), 0);
    this.leftContainer.setOnClickListener(this);
    this.leftContainer.addView(this.leftIcon, itemParams);
    this.leftContainer.addView(this.leftArrowIcon, itemParams);
    this.leftContainer.setId(R.id.title_view_left_layout);
    // Full height, pinned to the left edge and centered vertically (rules 9 and 15).
    RelativeLayout.LayoutParams leftParams = new RelativeLayout.LayoutParams(-2, -1);
    leftParams.addRule(9);
    leftParams.addRule(15);
    addView(this.leftContainer, leftParams);
    RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(-2, -2);
    titleParams.leftMargin = (int)(5.0F * this.density);
    // The title starts 5 dp right of the left group, so it moves when the group's width changes.
    titleParams.addRule(RelativeLayout.RIGHT_OF, R.id.title_view_left_layout);
    titleParams.addRule(15);
    addView(this.leftTitle, titleParams);
    this.rightIcon = createIcon();
    this.rightIcon.setDuplicateParentStateEnabled(true);
    this.rightIcon.setImageResource(R.drawable.edit_btn_bg);
    this.rightTitle = createTitleText();
    this.rightTitle.setTextAppearance(getContext(), R.style.TitleActionTextStyle);
    // The icon and the label copy the right group's pressed and enabled state.
    this.rightTitle.setDuplicateParentStateEnabled(true);
    this.rightContainer = createContainer();
    this.rightContainer.setGravity(16);
    this.rightContainer.setPadding((int)(10.0F * this.density), (int)(0.0F * this.density), (int)(10.0F * this.density), (int)(0.0F * this.density));
    this.rightContainer.setOnClickListener(this);
    this.rightContainer.addView(this.rightIcon, itemParams);
    this.rightContainer.addView(this.rightTitle, itemParams);
    // This id is the anchor for the divider image placed just left of the group.
    this.rightContainer.setId(R.id.title_view_divider);
    RelativeLayout.LayoutParams rightParams = new RelativeLayout.LayoutParams(-2, -1);
    // Rule 11 pins the group to the right edge.
    rightParams.addRule(11);
    rightParams.addRule(15);
    addView(this.rightContainer, rightParams);
    this.rightEdgeIcon = createIcon();
    this.rightEdgeIcon.setImageResource(R.drawable.tabbar_vertical_divider);
    // Stretched to the bar's full height next to the right group.
    this.rightEdgeIcon.setScaleType(ImageView.ScaleType.FIT_XY);
    RelativeLayout.LayoutParams edgeParams = new RelativeLayout.LayoutParams(-2, -1);
    edgeParams.addRule(RelativeLayout.LEFT_OF, R.id.title_view_divider);
    addView(this.rightEdgeIcon, edgeParams);
  }

  private ImageView createIcon()
  {
    ImageView icon = new ImageView(getContext());
    icon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
    icon.setBackgroundResource(android.R.color.transparent);
    return icon;
  }

  private TextView createTitleText()
  {
    TextView title = new TextView(getContext());
    title.setBackgroundResource(android.R.color.transparent);
    return title;
  }

  private LinearLayout createContainer()
  {
    LinearLayout container = new LinearLayout(getContext());
    container.setOrientation(0);
    // 393216 is FOCUS_BLOCK_DESCENDANTS, so only the group takes focus, not its icons and labels;
    // orientation 0 is horizontal.
    container.setDescendantFocusability(393216);
    return container;
  }

  /**
   * Removes the right group and its divider from the layout (8 is GONE).
   */
  public final void hideRightArea()
  {
    this.rightContainer.setVisibility(8);
    this.rightEdgeIcon.setVisibility(8);
  }

  public final void setLeftTitle(int resId)
  {
    if (this.leftTitle != null)
      this.leftTitle.setText(resId);
  }

  public final void setTitleBarListener(TitleBarListener listener)
  {
    this.titleBarListener = listener;
  }

  /**
   * Hiding the back indicator also makes the left group non-clickable, so onClick ignores it; the
   * logo stays visible.
   */
  public final void setLeftVisible(boolean visible)
  {
    if (visible)
      this.leftIcon.setVisibility(0);
    else
      this.leftIcon.setVisibility(8);
    this.leftContainer.setClickable(visible);
  }

  /**
   * Replaces the right icon with the search image; it takes no argument.
   */
  public final void setRightIcon()
  {
    if (this.rightIcon != null)
      this.rightIcon.setImageResource(R.drawable.search_btn_bg);
  }

  public final void setRightTitle(int resId)
  {
    if (this.rightTitle != null)
      this.rightTitle.setText(resId);
  }

  /**
   * When not clickable, onClick sends no right click; when disabled, the icon and label that copy
   * the group's state draw it as disabled.
   */
  public final void setRightEnabled(boolean enabled)
  {
    this.rightContainer.setClickable(enabled);
    this.rightContainer.setEnabled(enabled);
  }

  public final void setRightBackground()
  {
    if (this.rightContainer != null)
    {
      int left = this.rightContainer.getPaddingLeft();
      int right = this.rightContainer.getPaddingRight();
      int top = this.rightContainer.getPaddingTop();
      int bottom = this.rightContainer.getPaddingBottom();
      // setting a background resets the padding, so restore it
      this.rightContainer.setBackgroundResource(R.drawable.titlebar_drawable);
      this.rightContainer.setPadding(left, top, right, bottom);
    }
  }

  /**
   * Keeps the left group's 10 dp side padding across the background change, as setRightBackground
   * does for the right group.
   */
  public final void setLeftBackground()
  {
    if (this.leftContainer != null)
    {
      int left = this.leftContainer.getPaddingLeft();
      int right = this.leftContainer.getPaddingRight();
      int top = this.leftContainer.getPaddingTop();
      int bottom = this.leftContainer.getPaddingBottom();
      this.leftContainer.setBackgroundResource(R.drawable.titlebar_drawable);
      this.leftContainer.setPadding(left, top, right, bottom);
    }
  }

  @Override
  public void onClick(View view)
  {
    if (this.titleBarListener != null)
    {
      // Both groups share this handler, so the view is compared; isClickable is checked so that a
      // group turned off by setLeftVisible or setRightEnabled sends nothing.
      if ((view == this.leftContainer) && (this.leftContainer.isClickable()))
        this.titleBarListener.onLeftClick();
      else if ((view == this.rightContainer) && (this.rightContainer.isClickable()))
        this.titleBarListener.onRightClick();
    }
  }

  @Override
  protected void onLayout(boolean changed, int left, int top, int right, int bottom)
  {
    // In the layout editor's preview the children are not positioned.
    if (!isInEditMode())
      super.onLayout(changed, left, top, right, bottom);
  }
}
