/*
 * A Gallery subclass that adds only the constructor used for inflation from XML.
 */
package com.android.gamespeedup.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

public class UnFilpGallery extends Gallery
{
  public UnFilpGallery(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }
}
