package com.android.gamespeedup;

/**
 * Type byte 0x08: counter_circle_padding = 2131230720 = 0x7F080000, entry 0.
 */
public final class R$dimen {
    public static final int activity_horizontal_margin = 2131230721;
    public static final int counter_circle_padding = 2131230720;
}
