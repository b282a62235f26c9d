package com.android.gamespeedup;

/**
 * Type byte 0x05. Entries are not in name order: black_overlay = 2131034112 = 0x7F050000 is entry
 * 0, and app_background = 0x7F050008 is entry 8.
 */
public final class R$color {
    public static final int app_background = 2131034120;
    public static final int black_overlay = 2131034112;
    public static final int bright_text_dark_focused = 2131034127;
    public static final int game_detail_catgory_name = 2131034122;
    public static final int game_detail_gallery_bg = 2131034123;
    public static final int game_detail_game_name = 2131034121;
    public static final int text_color_black = 2131034114;
    public static final int text_color_disable = 2131034119;
    public static final int text_color_gray = 2131034118;
    public static final int text_color_green = 2131034117;
    public static final int text_color_pure_black = 2131034115;
    public static final int text_color_white = 2131034116;
    public static final int title_text_color = 2131034128;
    public static final int umeng_fb_color_btn_normal = 2131034126;
    public static final int umeng_fb_color_btn_pressed = 2131034125;
    public static final int white = 2131034124;
    public static final int window_background = 2131034113;
}
