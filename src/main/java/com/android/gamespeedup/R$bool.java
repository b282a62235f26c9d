package com.android.gamespeedup;

/**
 * Type byte 0x07: config_drawerLabels = 2131165184 = 0x7F070000, entry 0.
 */
public final class R$bool {
    public static final int config_drawerLabels = 2131165184;
    public static final int config_fadeDrawerLabels = 2131165185;
}
