package com.android.gamespeedup;

/**
 * Each ID packs package 0x7F, type 0x04 and an entry index: alpha1 = 2130968576 = 0x7F040000,
 * entry 0. Values must match the compiled resource table, and callers inline them as constants.
 */
public final class R$anim {
    public static final int alpha1 = 2130968576;
    public static final int alpha2 = 2130968577;
    public static final int apps_fade_in = 2130968578;
    public static final int apps_fade_out = 2130968579;
    public static final int fade = 2130968580;
    public static final int fade_in_fast = 2130968581;
    public static final int fade_out_fast = 2130968582;
    public static final int layout_grid_fade = 2130968583;
    public static final int left_in = 2130968584;
    public static final int left_out = 2130968585;
    public static final int popup_menu_entry = 2130968586;
    public static final int popup_menu_exit = 2130968587;
    public static final int right_in = 2130968588;
    public static final int right_out = 2130968589;
    public static final int umeng_fb_slide_in_from_left = 2130968590;
    public static final int umeng_fb_slide_in_from_right = 2130968591;
    public static final int umeng_fb_slide_out_from_left = 2130968592;
    public static final int umeng_fb_slide_out_from_right = 2130968593;
    public static final int zoom_in = 2130968594;
    public static final int zoom_out = 2130968595;
}
