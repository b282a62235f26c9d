/*
 * Callback interface that receives the view whose click a widget forwards.
 */
package com.android.gamespeedup.widget;

import android.view.View;

public abstract interface ClickCallback
{
  public abstract void onClick(View view);
}
