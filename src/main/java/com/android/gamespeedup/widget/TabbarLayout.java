package com.android.gamespeedup.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.gamespeedup.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Horizontal row of equal-width tabs separated by divider images, with one tab marked selected at
 * a time.
 */
public class TabbarLayout extends LinearLayout
  implements View.OnClickListener
{
  private int selectedIndex = -1;
  private List tabs;
  private TabSelectListener tabListener;

  public TabbarLayout(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
    if (this.tabs != null)
    {
      this.tabs.clear();
      this.tabs = null;
    }
    this.tabs = new ArrayList();
  }

  /**
   * Marks paramView selected even if it is not in the list, and clears every listed tab other than
   * it.
   */
  private void selectTab(View paramView)
  {
    paramView.setSelected(true);
    int i = this.tabs.size();
    for (int j = 0; ; j++)
    {
      if (j >= i)
        return;
      View localView = (View)this.tabs.get(j);
      if (localView == paramView)
        continue;
      localView.setSelected(false);
    }
  }

  public final int getSelectedIndex()
  {
    return this.selectedIndex;
  }

  /**
   * paramInt must be a valid tab index, or get throws. The listener is notified even when the
   * index is unchanged.
   */
  public final void setSelectedIndex(int paramInt)
  {
    this.selectedIndex = paramInt;
    selectTab((View)this.tabs.get(paramInt));
    if (this.tabListener != null)
      this.tabListener.onTabSelected(paramInt);
  }

  public final void addTab(View paramView)
  {
    // Dividers are children too, so tab n is child 2n of this layout.
    if (this.tabs.size() > 0)
    {
      // divider between tabs
      ImageView localImageView = new ImageView(getContext());
      localImageView.setScaleType(ImageView.ScaleType.FIT_XY);
      localImageView.setImageResource(R.drawable.tabbar_vertical_divider);
      localImageView.setBackgroundResource(17170445);
      localImageView.setLayoutParams(new LinearLayout.LayoutParams(-2, -1));
      addView(localImageView);
    }
    // Zero width with weight 1 shares the space left after the dividers equally; gravity 80 is
    // BOTTOM.
    LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(0, -2);
    localLayoutParams.gravity = 80;
    localLayoutParams.weight = 1.0F;
    this.tabs.add(paramView);
    paramView.setOnClickListener(this);
    addView(paramView, (ViewGroup.LayoutParams)localLayoutParams);
  }

  public final void setTabListener(TabSelectListener paramMenuCloseListener)
  {
    this.tabListener = paramMenuCloseListener;
  }

  @Override
  public void onClick(View paramView)
  {
    selectTab(paramView);
    int i = this.tabs.indexOf(paramView);
    // Clicking the already selected tab does not notify again.
    if ((this.tabListener != null) && (this.selectedIndex != i))
    {
      this.tabListener.onTabSelected(i);
    }
    this.selectedIndex = i;
  }
}
