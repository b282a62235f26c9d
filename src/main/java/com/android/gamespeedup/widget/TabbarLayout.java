/*
 * Lays out tabs side by side with equal widths and puts a divider image between neighbours. Tabs
 * are tracked in a list apart from the child views, so tab indexes skip the dividers. A click or
 * setSelectedIndex marks one tab selected, clears the rest and reports the index to a
 * TabSelectListener.
 */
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

public class TabbarLayout extends LinearLayout
  implements View.OnClickListener
{
  /**
   * -1 until a tab is selected by a click or by setSelectedIndex.
   */
  private int selectedIndex = -1;
  /**
   * Tabs in the order added, without the dividers; e.g. after three addTab calls the children are
   * tab, divider, tab, divider, tab, while the tab indexes are 0 to 2.
   */
  private List tabs;
  private TabSelectListener tabListener;

  public TabbarLayout(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    if (this.tabs != null)
    {
      this.tabs.clear();
      this.tabs = null;
    }
    this.tabs = new ArrayList();
  }

  /**
   * Marks tab selected even if it is not in the list, and clears every listed tab other than
   * it.
   */
  private void selectTab(View tab)
  {
    tab.setSelected(true);
    int count = this.tabs.size();
    for (int i = 0; ; i++)
    {
      if (i >= count)
        return;
      View other = (View)this.tabs.get(i);
      if (other == tab)
        continue;
      other.setSelected(false);
    }
  }

  public final int getSelectedIndex()
  {
    return this.selectedIndex;
  }

  /**
   * index must be a valid tab index, or get throws. The listener is notified even when the
   * index is unchanged.
   */
  public final void setSelectedIndex(int index)
  {
    this.selectedIndex = index;
    selectTab((View)this.tabs.get(index));
    if (this.tabListener != null)
      this.tabListener.onTabSelected(index);
  }

  public final void addTab(View tab)
  {
    // A divider goes before every tab except the first, at full height (-1 is MATCH_PARENT) and
    // stretched by FIT_XY.
    if (this.tabs.size() > 0)
    {
      // divider between tabs
      ImageView divider = new ImageView(getContext());
      divider.setScaleType(ImageView.ScaleType.FIT_XY);
      divider.setImageResource(R.drawable.tabbar_vertical_divider);
      divider.setBackgroundResource(android.R.color.transparent);
      divider.setLayoutParams(new LinearLayout.LayoutParams(-2, -1));
      addView(divider);
    }
    // Width 0 with weight 1 shares the width equally among the tabs; gravity 80 is BOTTOM.
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, -2);
    params.gravity = 80;
    params.weight = 1.0F;
    this.tabs.add(tab);
    // The bar itself handles the tab's clicks, replacing any listener set on the tab before.
    tab.setOnClickListener(this);
    addView(tab, (ViewGroup.LayoutParams)params);
  }

  public final void setTabListener(TabSelectListener listener)
  {
    this.tabListener = listener;
  }

  @Override
  public void onClick(View view)
  {
    selectTab(view);
    // Only tabs get this listener, so the index is found; the listener is told only when the
    // selection actually changes.
    int index = this.tabs.indexOf(view);
    if ((this.tabListener != null) && (this.selectedIndex != index))
    {
      this.tabListener.onTabSelected(index);
    }
    this.selectedIndex = index;
  }
}
