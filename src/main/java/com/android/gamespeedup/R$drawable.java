package com.android.gamespeedup;

/**
 * A resource ID has the form 0xPPTTEEEE: package byte 0x7F for the app, type byte 0x02 for
 * drawables here, then a 16-bit entry index. For example, words = 2130837640 = 0x7F020088 is entry
 * 136. Every field is a compile-time constant, so classes compiled against it hold the number
 * itself. Changing a value here without rebuilding those classes leaves them on the old entry. The
 * values must also agree with the packaged resource table, or lookups return the wrong drawable or
 * throw Resources.NotFoundException.
 */
public final class R$drawable {
    /**
     * Entry 0 of this type. Index 0 is a valid entry; only the whole value 0 means no resource.
     */
    public static final int a000000 = 2130837504;
    public static final int about_btn_drawable = 2130837505;
    public static final int about_button_nomarl = 2130837506;
    public static final int about_button_pressed = 2130837507;
    public static final int aboutus_bg = 2130837508;
    /**
     * Entries 137 to 140 come after the alphabetical run that ends at words, so no code may assume
     * IDs follow name order. They are transparent 0x7F020089, alpha_app_background 0x7F02008A,
     * translucence 0x7F02008B and auto_completion_item_pressed 0x7F02008C.
     */
    public static final int alpha_app_background = 2130837642;
    public static final int auto_completion_item_pressed = 2130837644;
    public static final int auto_completion_selector = 2130837509;
    public static final int back_indicator_bg = 2130837510;
    public static final int buhuidang = 2130837511;
    public static final int check_update_bg = 2130837512;
    public static final int custom_indeterminate_drawable = 2130837513;
    public static final int delete_btn_bg = 2130837514;
    public static final int deleted_btn_bg_normal = 2130837515;
    public static final int deleted_btn_bg_pressed = 2130837516;
    public static final int detail_icon_horizontal = 2130837517;
    public static final int detail_icon_vertical = 2130837518;
    public static final int edit_bg_disable = 2130837519;
    public static final int edit_bg_normal = 2130837520;
    public static final int edit_bg_pressed = 2130837521;
    public static final int edit_btn_bg = 2130837522;
    public static final int editor_bg = 2130837523;
    public static final int feedback_bg = 2130837524;
    public static final int focused_application_background = 2130837525;
    public static final int game_delete = 2130837526;
    public static final int game_detail_divider = 2130837527;
    public static final int game_detail_install_btn = 2130837528;
    public static final int game_detail_install_btn_drawable = 2130837529;
    public static final int game_detail_install_btn_pressed = 2130837530;
    public static final int game_detail_introl_image_frame = 2130837531;
    public static final int game_list_item_normal = 2130837532;
    public static final int game_list_item_pressed = 2130837533;
    public static final int game_list_item_selector = 2130837534;
    public static final int grid_selector = 2130837535;
    public static final int home_page_arrow = 2130837536;
    public static final int horizontal_dashed = 2130837537;
    public static final int horizontal_dashed_line = 2130837538;
    public static final int ic_launcher = 2130837539;
    public static final int icon_detail_bg = 2130837540;
    public static final int icon_detail_normal = 2130837541;
    public static final int icon_detail_pressed = 2130837542;
    public static final int icon_install_bg = 2130837543;
    public static final int icon_install_normal = 2130837544;
    public static final int icon_install_pressed = 2130837545;
    public static final int icon_open_bg = 2130837546;
    public static final int icon_open_normal = 2130837547;
    public static final int icon_open_pressed = 2130837548;
    public static final int item_default_icon = 2130837549;
    public static final int listview_divider = 2130837550;
    public static final int loading = 2130837551;
    public static final int loading_text = 2130837552;
    public static final int pager_dot_normal = 2130837553;
    public static final int pager_dot_selected = 2130837554;
    public static final int pager_dots = 2130837555;
    public static final int pop_menu_bg = 2130837556;
    public static final int popup_menu_item_bg = 2130837557;
    public static final int popup_menu_item_bg_normal = 2130837558;
    public static final int popup_menu_item_bg_pressed = 2130837559;
    public static final int pressed_application_background = 2130837560;
    public static final int product_by_us = 2130837561;
    public static final int progress_bar_image = 2130837562;
    public static final int pull_to_refresh_down_arrow = 2130837563;
    public static final int rating_bar_drawable = 2130837564;
    public static final int rating_bg = 2130837565;
    public static final int rating_selected = 2130837566;
    public static final int rating_unselected = 2130837567;
    public static final int rock_big = 2130837568;
    public static final int running_frm = 2130837569;
    public static final int search_btn2_bg = 2130837570;
    public static final int search_btn2_normal = 2130837571;
    public static final int search_btn2_pressed = 2130837572;
    public static final int search_btn_bg = 2130837573;
    public static final int search_btn_disable = 2130837574;
    public static final int search_btn_normal = 2130837575;
    public static final int search_btn_pressed = 2130837576;
    public static final int share_bg = 2130837577;
    public static final int slideing_grid_image_selector = 2130837578;
    public static final int tabbar_bg = 2130837579;
    public static final int tabbar_item_more_bg = 2130837580;
    public static final int tabbar_item_more_focused = 2130837581;
    public static final int tabbar_item_more_normal = 2130837582;
    public static final int tabbar_item_more_pressed = 2130837583;
    public static final int tabbar_item_speedup_bg = 2130837584;
    public static final int tabbar_item_speedup_focused = 2130837585;
    public static final int tabbar_item_speedup_normal = 2130837586;
    public static final int tabbar_item_speedup_pressed = 2130837587;
    public static final int tabbar_vertical_divider = 2130837588;
    public static final int title_bar_bg = 2130837589;
    public static final int title_bar_pressed = 2130837590;
    public static final int title_logo = 2130837591;
    public static final int titlebar_drawable = 2130837592;
    public static final int translucence = 2130837643;
    public static final int transparent = 2130837641;
    public static final int umeng_common_gradient_green = 2130837593;
    public static final int umeng_common_gradient_orange = 2130837594;
    public static final int umeng_common_gradient_red = 2130837595;
    public static final int umeng_fb_arrow_right = 2130837596;
    public static final int umeng_fb_back_normal = 2130837597;
    public static final int umeng_fb_back_selected = 2130837598;
    public static final int umeng_fb_back_selector = 2130837599;
    public static final int umeng_fb_bar_bg = 2130837600;
    public static final int umeng_fb_btn_bg_selector = 2130837601;
    public static final int umeng_fb_conversation_bg = 2130837602;
    public static final int umeng_fb_gradient_green = 2130837603;
    public static final int umeng_fb_gradient_orange = 2130837604;
    public static final int umeng_fb_gray_frame = 2130837605;
    public static final int umeng_fb_list_item = 2130837606;
    public static final int umeng_fb_list_item_pressed = 2130837607;
    public static final int umeng_fb_list_item_selector = 2130837608;
    public static final int umeng_fb_logo = 2130837609;
    public static final int umeng_fb_point_new = 2130837610;
    public static final int umeng_fb_point_normal = 2130837611;
    public static final int umeng_fb_reply_left_bg = 2130837612;
    public static final int umeng_fb_reply_right_bg = 2130837613;
    public static final int umeng_fb_see_list_normal = 2130837614;
    public static final int umeng_fb_see_list_pressed = 2130837615;
    public static final int umeng_fb_see_list_selector = 2130837616;
    public static final int umeng_fb_statusbar_icon = 2130837617;
    public static final int umeng_fb_submit_selector = 2130837618;
    public static final int umeng_fb_tick_normal = 2130837619;
    public static final int umeng_fb_tick_selected = 2130837620;
    public static final int umeng_fb_tick_selector = 2130837621;
    public static final int umeng_fb_top_banner = 2130837622;
    public static final int umeng_fb_user_bubble = 2130837623;
    public static final int umeng_fb_write_normal = 2130837624;
    public static final int umeng_fb_write_pressed = 2130837625;
    public static final int umeng_fb_write_selector = 2130837626;
    public static final int umeng_update_button_cancel_normal = 2130837627;
    public static final int umeng_update_button_cancel_selector = 2130837628;
    public static final int umeng_update_button_cancel_tap = 2130837629;
    /**
     * This name and umeng_update_button_cancel_normal are two separate entries, 0x7F02007E and
     * 0x7F02007B. Renaming one to the other's spelling would make the names collide.
     */
    public static final int umeng_update_button_cancle_normal = 2130837630;
    public static final int umeng_update_button_cancle_tap = 2130837631;
    public static final int umeng_update_button_ok_normal = 2130837632;
    public static final int umeng_update_button_ok_selector = 2130837633;
    public static final int umeng_update_button_ok_tap = 2130837634;
    public static final int umeng_update_cancle_selector = 2130837635;
    public static final int umeng_update_dialog_bg = 2130837636;
    public static final int umeng_update_ok_selector = 2130837637;
    public static final int umeng_update_title_bg = 2130837638;
    public static final int umeng_update_wifi_disable = 2130837639;
    public static final int words = 2130837640;
}
