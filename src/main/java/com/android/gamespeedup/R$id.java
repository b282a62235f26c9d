package com.android.gamespeedup;

/**
 * Type byte 0x09. Entry indexes are not alphabetical: title_view_divider = 2131296256 = 0x7F090000
 * is entry 0, and action_settings = 2131296352 = 0x7F090060 is entry 96, the highest here. An ID
 * only names a view. findViewById returns null when the current layout holds no view with that ID,
 * so the same number can appear in several layouts.
 */
public final class R$id {
    public static final int action_settings = 2131296352;
    public static final int click_view = 2131296283;
    public static final int container = 2131296299;
    public static final int content_view = 2131296273;
    public static final int delete_icon = 2131296286;
    public static final int editor_search_keyword = 2131296316;
    public static final int game_catgory_size_text_view = 2131296276;
    public static final int game_detail_container = 2131296272;
    public static final int game_detail_gallery = 2131296278;
    public static final int game_detail_rating_view = 2131296277;
    public static final int game_detail_text = 2131296280;
    public static final int game_icon_image_view = 2131296274;
    public static final int game_image_intro_view = 2131296261;
    public static final int game_image_page_contoller_view = 2131296284;
    public static final int game_intro_image_view_pager = 2131296282;
    public static final int game_list_item_layout_action = 2131296292;
    public static final int game_list_item_layout_desc = 2131296290;
    public static final int game_list_item_layout_icon = 2131296288;
    public static final int game_list_item_layout_name = 2131296289;
    public static final int game_list_item_layout_rating = 2131296291;
    public static final int game_name_text_view = 2131296275;
    public static final int game_version_text = 2131296279;
    public static final int game_view_pager_intro_image = 2131296264;
    public static final int home_page_content_view = 2131296298;
    public static final int home_page_layout_tabbar = 2131296300;
    public static final int install_btn = 2131296281;
    public static final int loading_text = 2131296301;
    public static final int loading_view = 2131296270;
    public static final int loading_view_logo = 2131296257;
    public static final int loading_view_progressbar = 2131296258;
    public static final int loading_view_text = 2131296259;
    public static final int more_game_arrow_view = 2131296271;
    public static final int more_game_layout_loading_view = 2131296303;
    public static final int more_game_layout_title_bar = 2131296302;
    public static final int page_contoller_view = 2131296269;
    public static final int play_song_btn = 2131296266;
    public static final int popup_menu_layout_container = 2131296304;
    /**
     * The five popup items have consecutive entries 49 to 53 (0x7F090031 to 0x7F090035). Nothing
     * in the format guarantees this, so item IDs should not be computed by adding to item0.
     */
    public static final int popup_menu_layout_item0 = 2131296305;
    public static final int popup_menu_layout_item1 = 2131296306;
    public static final int popup_menu_layout_item2 = 2131296307;
    public static final int popup_menu_layout_item3 = 2131296308;
    public static final int popup_menu_layout_item4 = 2131296309;
    public static final int pull_to_refresh_image = 2131296313;
    public static final int pull_to_refresh_listview = 2131296310;
    public static final int pull_to_refresh_progress = 2131296312;
    public static final int pull_to_refresh_text = 2131296311;
    public static final int search_bar = 2131296314;
    public static final int search_layout_delete_keyword = 2131296315;
    public static final int search_layout_start = 2131296317;
    public static final int search_result_container = 2131296318;
    public static final int search_result_layout_loading_view = 2131296319;
    public static final int search_result_layout_title_bar = 2131296265;
    public static final int slid_grid_item_image_view = 2131296285;
    public static final int slid_grid_item_text_view = 2131296287;
    public static final int sliding_grid_container = 2131296268;
    public static final int speed_rock_view = 2131296294;
    public static final int speed_rock_view_container = 2131296293;
    public static final int speed_text_view = 2131296297;
    public static final int speed_view_logo = 2131296296;
    public static final int speed_view_refresh_frame = 2131296295;
    /**
     * Used as keys for View.setTag(int, Object), these must stay real resource IDs. That method
     * rejects keys whose top byte is zero, and 0x7F090007 passes.
     */
    public static final int tag_slid_grid_anim = 2131296263;
    public static final int tag_slid_grid_holder = 2131296262;
    public static final int test1_btn = 2131296321;
    public static final int test2_btn = 2131296322;
    public static final int title_bar = 2131296267;
    public static final int title_view_divider = 2131296256;
    public static final int title_view_left_layout = 2131296260;
    public static final int umeng_common_app = 2131296323;
    public static final int umeng_common_appIcon = 2131296324;
    public static final int umeng_common_description = 2131296331;
    public static final int umeng_common_notification = 2131296329;
    public static final int umeng_common_notification_controller = 2131296326;
    public static final int umeng_common_progress_bar = 2131296332;
    public static final int umeng_common_progress_text = 2131296325;
    public static final int umeng_common_rich_notification_cancel = 2131296328;
    public static final int umeng_common_rich_notification_continue = 2131296327;
    public static final int umeng_common_title = 2131296330;
    public static final int umeng_fb_back = 2131296334;
    public static final int umeng_fb_contact_header = 2131296333;
    public static final int umeng_fb_contact_info = 2131296336;
    public static final int umeng_fb_contact_update_at = 2131296337;
    public static final int umeng_fb_conversation_contact_entry = 2131296339;
    public static final int umeng_fb_conversation_header = 2131296338;
    public static final int umeng_fb_conversation_list_wrapper = 2131296340;
    public static final int umeng_fb_conversation_umeng_logo = 2131296345;
    public static final int umeng_fb_list_reply_header = 2131296346;
    public static final int umeng_fb_reply_content = 2131296344;
    public static final int umeng_fb_reply_content_wrapper = 2131296342;
    public static final int umeng_fb_reply_date = 2131296347;
    public static final int umeng_fb_reply_list = 2131296341;
    public static final int umeng_fb_save = 2131296335;
    public static final int umeng_fb_send = 2131296343;
    public static final int umeng_update_content = 2131296349;
    public static final int umeng_update_id_cancel = 2131296351;
    public static final int umeng_update_id_ok = 2131296350;
    public static final int umeng_update_wifi_indicator = 2131296348;
    public static final int view_pager = 2131296320;
}
