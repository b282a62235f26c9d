package com.android.gamespeedup;

public final class R$styleable {
    public static final int ButtonBarContainerTheme_buttonBarButtonStyle = 1;
    public static final int ButtonBarContainerTheme_buttonBarStyle = 0;
    public static final int SlidingView_listSelector = 1;
    public static final int SlidingView_pager_height = 0;
    /**
     * Keep each array sorted by attribute ID. Each index constant must equal its attribute's
     * position in the array.
     */
    public static final int[] ButtonBarContainerThemeAttrs = {2130771968, 2130771969};
    public static final int[] SlidingViewAttrs = {2130771970, 2130771971};
}
