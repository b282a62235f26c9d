/*
 * Builds, in code, a centered panel with a logo above a small spinning progress bar and a text
 * label, and forwards clicks on that panel to a ClickCallback. The constructor creates the views
 * and keeps the bar, the label and the container in fields. showLoading, hideLoading and
 * showStatus then switch the bar and the text and decide whether the panel reacts to clicks. Of
 * these three methods only hideLoading makes the panel clickable, so the callback runs after
 * loading has been ended that way.
 */
package com.android.gamespeedup.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.gamespeedup.R;

public class LoadingView extends RelativeLayout
  implements View.OnClickListener
{
  /**
   * Receives clicks on the container; it may be null, and then clicks are ignored.
   */
  private ClickCallback clickCallback;
  private RelativeLayout container;
  private ProgressBar progressBar;
  private TextView loadingText;

  public LoadingView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    // Scale factor from dp to pixels; e.g. at density 2.0 the 15 dp bottom padding becomes 30 px
    // and the progress bar 44 px square.
    float density = getResources().getDisplayMetrics().density;
    // 393216 is FOCUS_BLOCK_DESCENDANTS, so the logo, bar and label never take focus away from the
    // container.
    Object localObject1 = new RelativeLayout(getContext());
    ((RelativeLayout)localObject1).setDescendantFocusability(393216);
    this.container = ((RelativeLayout)localObject1);
    localObject1 = new RelativeLayout.LayoutParams(-2, -2);
    // Registering the listener also makes the container clickable, so clicks pass through until a
    // state method changes that.
    this.container.setOnClickListener(this);
    this.container.setLayoutParams((ViewGroup.LayoutParams)localObject1);
    this.container.setPadding(0, 0, 0, (int)(15.0F * density));
    ((RelativeLayout.LayoutParams)localObject1).addRule(13);
    // Rule 13 is CENTER_IN_PARENT, so the container sits in the middle of this view.
    addView(this.container, (ViewGroup.LayoutParams)localObject1);
    ImageView logo = new ImageView(getContext());
    logo.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
    logo.setBackgroundResource(android.R.color.transparent);
    logo.setId(R.id.loading_view_logo);
    logo.setImageResource(R.drawable.title_logo);
    // Rules 10 and 14 pin the logo to the container's top and center it horizontally; its id is
    // the anchor for the bar and the label below it.
    localObject1 = new RelativeLayout.LayoutParams(-2, -2);
    ((RelativeLayout.LayoutParams)localObject1).addRule(10);
    ((RelativeLayout.LayoutParams)localObject1).addRule(14);
    ((RelativeLayout.LayoutParams)localObject1).bottomMargin = (int)(5.0F * density);
    this.container.addView(logo, (ViewGroup.LayoutParams)localObject1);
    localObject1 = new ProgressBar(getContext());
    ((ProgressBar)localObject1).setIndeterminate(true);
    ((ProgressBar)localObject1).setIndeterminateDrawable(getResources().getDrawable(R.drawable.custom_indeterminate_drawable));
    this.progressBar = ((ProgressBar)localObject1);
    this.progressBar.setId(R.id.loading_view_progressbar);
    // A fixed 22 dp square, placed under the logo at the container's left edge.
    localObject1 = new RelativeLayout.LayoutParams((int)(22.0F * density), (int)(22.0F * density));
    ((RelativeLayout.LayoutParams)localObject1).addRule(RelativeLayout.BELOW, R.id.loading_view_logo);
    this.container.addView(this.progressBar, (ViewGroup.LayoutParams)localObject1);
    localObject1 = new TextView(getContext());
    ((TextView)localObject1).setBackgroundResource(android.R.color.transparent);
    ((TextView)localObject1).setTextColor(getResources().getColor(R.color.text_color_white));
    this.loadingText = ((TextView)localObject1);
    this.loadingText.setId(R.id.loading_view_text);
    this.loadingText.setText("正在加载...");
    // The label also sits under the logo, to the right of the bar with a 10 dp gap, so it lines up
    // with the spinner.
    localObject1 = new RelativeLayout.LayoutParams(-2, -2);
    ((RelativeLayout.LayoutParams)localObject1).leftMargin = (int)(10.0F * density);
    ((RelativeLayout.LayoutParams)localObject1).addRule(RelativeLayout.BELOW, R.id.loading_view_logo);
    ((RelativeLayout.LayoutParams)localObject1).addRule(RelativeLayout.RIGHT_OF, R.id.loading_view_progressbar);
    this.container.addView(this.loadingText, (ViewGroup.LayoutParams)localObject1);
  }

  public final void setClickCallback(ClickCallback callback)
  {
    this.clickCallback = callback;
  }

  public final void showLoading(String text)
  {
    // 0 is VISIBLE; clicks are switched off while work is in progress.
    this.progressBar.setVisibility(0);
    this.loadingText.setText(text);
    this.container.setClickable(false);
  }

  public final void hideLoading(String text)
  {
    // 8 is GONE; the panel becomes clickable so a click reaches the callback.
    this.progressBar.setVisibility(8);
    this.loadingText.setText(text);
    this.container.setClickable(true);
  }

  public final void showStatus(String text)
  {
    // Same display as hideLoading, but the panel stays unclickable, so a message shown this way
    // does not trigger the callback.
    this.progressBar.setVisibility(8);
    this.loadingText.setText(text);
    this.container.setClickable(false);
  }

  @Override
  public void onClick(View view)
  {
    // The callback is optional and may be set after construction, hence the null check.
    if (this.clickCallback != null)
      this.clickCallback.onClick(view);
  }
}
