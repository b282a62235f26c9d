package com.android.gamespeedup.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.gamespeedup.R;

/**
 * Title bar with a clickable left area (icon and arrow) followed by a title, and a clickable right
 * area (icon and text) with an edge image to its left. Clicks go to TitleBarListener.
 */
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
  private float density;

  public TitleBarLayout(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
    LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(-2, -2);
    this.density = getResources().getDisplayMetrics().density;
    this.leftIcon = createIcon();
    this.leftIcon.setImageResource(R.drawable.back_indicator_bg);
    // The icon mirrors its container's pressed and enabled state, so state-list drawables react to
    // taps anywhere in the area.
    this.leftIcon.setDuplicateParentStateEnabled(true);
    this.leftArrowIcon = createIcon();
    this.leftArrowIcon.setImageResource(R.drawable.title_logo);
    this.leftTitle = createTitleText();
    this.leftTitle.setTextAppearance(getContext(), R.style.TitleTextStyle);
    this.leftContainer = createContainer();
    // Gravity 16 is CENTER_VERTICAL.
    this.leftContainer.setGravity(16);
    this.leftContainer.setPadding((int)(10.0F * this.density), 0, (int)(10.0F * this.density), 0);
    this.leftContainer.setOnClickListener(this);
    this.leftContainer.addView(this.leftIcon, localLayoutParams);
    this.leftContainer.addView(this.leftArrowIcon, localLayoutParams);
    this.leftContainer.setId(R.id.title_view_left_layout);
    // Rules 9 and 15 pin the left area to the parent's left edge and center it vertically; it
    // spans the full height.
    RelativeLayout.LayoutParams localLayoutParams1 = new RelativeLayout.LayoutParams(-2, -1);
    localLayoutParams1.addRule(9);
    localLayoutParams1.addRule(15);
    addView(this.leftContainer, localLayoutParams1);
    RelativeLayout.LayoutParams localLayoutParams2 = new RelativeLayout.LayoutParams(-2, -2);
    localLayoutParams2.leftMargin = (int)(5.0F * this.density);
    // The title sits right of the left area (rule 1) by 5 dp. It is not inside the container, so
    // it does not take part in its clicks.
    localLayoutParams2.addRule(RelativeLayout.RIGHT_OF, R.id.title_view_left_layout);
    localLayoutParams2.addRule(15);
    addView(this.leftTitle, localLayoutParams2);
    this.rightIcon = createIcon();
    this.rightIcon.setDuplicateParentStateEnabled(true);
    this.rightIcon.setImageResource(R.drawable.edit_btn_bg);
    this.rightTitle = createTitleText();
    this.rightTitle.setTextAppearance(getContext(), R.style.TitleActionTextStyle);
    this.rightTitle.setDuplicateParentStateEnabled(true);
    this.rightContainer = createContainer();
    this.rightContainer.setGravity(16);
    this.rightContainer.setPadding((int)(10.0F * this.density), (int)(0.0F * this.density), (int)(10.0F * this.density), (int)(0.0F * this.density));
    this.rightContainer.setOnClickListener(this);
    this.rightContainer.addView(this.rightIcon, localLayoutParams);
    this.rightContainer.addView(this.rightTitle, localLayoutParams);
    // This id anchors the edge image below; changing it breaks that LEFT_OF rule.
    this.rightContainer.setId(R.id.title_view_divider);
    RelativeLayout.LayoutParams localLayoutParams3 = new RelativeLayout.LayoutParams(-2, -1);
    localLayoutParams3.addRule(11);
    localLayoutParams3.addRule(15);
    addView(this.rightContainer, localLayoutParams3);
    this.rightEdgeIcon = createIcon();
    this.rightEdgeIcon.setImageResource(R.drawable.tabbar_vertical_divider);
    this.rightEdgeIcon.setScaleType(ImageView.ScaleType.FIT_XY);
    RelativeLayout.LayoutParams localLayoutParams4 = new RelativeLayout.LayoutParams(-2, -1);
    // Rule 0 is LEFT_OF, so the image sits against the right area's left side.
    localLayoutParams4.addRule(RelativeLayout.LEFT_OF, R.id.title_view_divider);
    addView(this.rightEdgeIcon, localLayoutParams4);
  }

  private ImageView createIcon()
  {
    ImageView localImageView = new ImageView(getContext());
    localImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
    localImageView.setBackgroundResource(17170445);
    return localImageView;
  }

  private TextView createTitleText()
  {
    TextView localTextView = new TextView(getContext());
    localTextView.setBackgroundResource(17170445);
    return localTextView;
  }

  private LinearLayout createContainer()
  {
    LinearLayout localLinearLayout = new LinearLayout(getContext());
    localLinearLayout.setOrientation(0);
    // Orientation 0 is horizontal, and focus is blocked from the children so the area is focused
    // and clicked as one unit.
    localLinearLayout.setDescendantFocusability(393216);
    return localLinearLayout;
  }

  /**
   * The edge image is hidden as well, so none is left against an empty edge.
   */
  public final void hideRightArea()
  {
    this.rightContainer.setVisibility(8);
    this.rightEdgeIcon.setVisibility(8);
  }

  public final void setLeftTitle(int paramInt)
  {
    if (this.leftTitle != null)
      this.leftTitle.setText(paramInt);
  }

  public final void setTitleBarListener(TitleBarListener paramTitleBarListener)
  {
    this.titleBarListener = paramTitleBarListener;
  }

  /**
   * Only the main icon hides; the arrow stays. Clickability follows the flag, so a hidden left
   * area does not report clicks.
   */
  public final void setLeftVisible(boolean paramBoolean)
  {
    if (paramBoolean)
      this.leftIcon.setVisibility(0);
    else
      this.leftIcon.setVisibility(8);
    this.leftContainer.setClickable(paramBoolean);
  }

  public final void setRightIcon()
  {
    if (this.rightIcon != null)
      this.rightIcon.setImageResource(R.drawable.search_btn_bg);
  }

  public final void setRightTitle(int paramInt)
  {
    if (this.rightTitle != null)
      this.rightTitle.setText(paramInt);
  }

  public final void setRightEnabled(boolean paramBoolean)
  {
    this.rightContainer.setClickable(paramBoolean);
    // Disabling also greys the right icon and text through their duplicated parent state.
    this.rightContainer.setEnabled(paramBoolean);
  }

  public final void setRightBackground()
  {
    if (this.rightContainer != null)
    {
      int i = this.rightContainer.getPaddingLeft();
      int j = this.rightContainer.getPaddingRight();
      int k = this.rightContainer.getPaddingTop();
      int m = this.rightContainer.getPaddingBottom();
      // setting a background resets the padding, so restore it
      this.rightContainer.setBackgroundResource(R.drawable.titlebar_drawable);
      this.rightContainer.setPadding(i, k, j, m);
    }
  }

  /**
   * Same padding restore as setRightBackground.
   */
  public final void setLeftBackground()
  {
    if (this.leftContainer != null)
    {
      int i = this.leftContainer.getPaddingLeft();
      int j = this.leftContainer.getPaddingRight();
      int k = this.leftContainer.getPaddingTop();
      int m = this.leftContainer.getPaddingBottom();
      this.leftContainer.setBackgroundResource(R.drawable.titlebar_drawable);
      this.leftContainer.setPadding(i, k, j, m);
    }
  }

  @Override
  public void onClick(View paramView)
  {
    if (this.titleBarListener != null)
    {
      // The isClickable checks keep a disabled side from reporting even if a click arrives.
      if ((paramView == this.leftContainer) && (this.leftContainer.isClickable()))
        this.titleBarListener.onLeftClick();
      else if ((paramView == this.rightContainer) && (this.rightContainer.isClickable()))
        this.titleBarListener.onRightClick();
    }
  }

  @Override
  protected void onLayout(boolean paramBoolean, int paramInt1, int paramInt2, int paramInt3, int paramInt4)
  {
    // In the layout editor preview, children are not laid out.
    if (!isInEditMode())
      super.onLayout(paramBoolean, paramInt1, paramInt2, paramInt3, paramInt4);
  }
}
