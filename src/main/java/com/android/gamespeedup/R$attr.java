package com.android.gamespeedup;

/**
 * Type byte 0x01: buttonBarStyle = 2130771968 = 0x7F010000, entry 0.
 */
public final class R$attr {
    public static final int buttonBarButtonStyle = 2130771969;
    public static final int buttonBarStyle = 2130771968;
    public static final int listSelector = 2130771971;
    public static final int pager_height = 2130771970;
}
