package com.android.gamespeedup;

/**
 * Type byte 0x0B: AppBaseTheme = 2131427328 = 0x7F0B0000, entry 0. These are style IDs for
 * setTheme or a style argument, and they are distinct from the attr IDs of type 0x01.
 */
public final class R$style {
    public static final int AppBaseTheme = 2131427328;
    public static final int AppTextStyle = 2131427335;
    public static final int AppTheme = 2131427329;
    public static final int AutoCompleteTextViewStyle = 2131427342;
    public static final int ButtonBar = 2131427331;
    public static final int ButtonBarButton = 2131427332;
    public static final int FullscreenTheme = 2131427330;
    public static final int GameDetailCatgoryTextStyle = 2131427338;
    public static final int GameDetailNameTextStyle = 2131427337;
    public static final int GameRatingBarStyle = 2131427341;
    public static final int ListViewItemDescTextStyle = 2131427340;
    public static final int ListViewItemTextStyle = 2131427336;
    public static final int PopupMenuAnimation = 2131427343;
    public static final int PopupMenuItemStyle = 2131427344;
    public static final int SlidingGridViewItemTextStyle = 2131427339;
    public static final int TitleActionTextStyle = 2131427334;
    public static final int TitleTextStyle = 2131427333;
}
