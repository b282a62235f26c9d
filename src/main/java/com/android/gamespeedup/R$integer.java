package com.android.gamespeedup;

/**
 * Type byte 0x06: config_notif_size = 2131099648 = 0x7F060000, entry 0.
 */
public final class R$integer {
    public static final int config_drawerColumnsPortrait = 2131099650;
    public static final int config_drawerRowsPortrait = 2131099651;
    public static final int config_notif_size = 2131099648;
    public static final int config_pageHorizontalMargin = 2131099649;
}
