package com.android.gamespeedup;

/**
 * Type byte 0x03. Entries are in name order, from about_dream_activity_layout = 2130903040 =
 * 0x7F030000 (entry 0) to umeng_update_dialog = 2130903067 = 0x7F03001B (entry 27). A layout ID
 * given where a view or drawable ID is expected resolves to nothing, because the type byte
 * differs.
 */
public final class R$layout {
    public static final int about_dream_activity_layout = 2130903040;
    public static final int activity_main = 2130903041;
    public static final int game_box_layout = 2130903042;
    public static final int game_detail_activity_layout = 2130903043;
    public static final int game_detail_intro_image_item = 2130903044;
    public static final int game_detail_intro_image_layout = 2130903045;
    public static final int game_item_layout = 2130903046;
    public static final int game_list_item_layout = 2130903047;
    public static final int game_speedup_anim_layout = 2130903048;
    public static final int home_page_layout = 2130903049;
    public static final int loading_activity_layout = 2130903050;
    public static final int more_game_layout = 2130903051;
    public static final int popup_menu_layout = 2130903052;
    public static final int pull_to_refresh_listview_layout = 2130903053;
    public static final int refresh_list_loading_view = 2130903054;
    public static final int search_layout = 2130903055;
    public static final int search_result_layout = 2130903056;
    public static final int simple_item_layout = 2130903057;
    public static final int sliding_grid_view_layout = 2130903058;
    public static final int tabbar_item_layout = 2130903059;
    public static final int test_layout = 2130903060;
    public static final int umeng_common_download_notification = 2130903061;
    public static final int umeng_fb_activity_contact = 2130903062;
    public static final int umeng_fb_activity_conversation = 2130903063;
    public static final int umeng_fb_list_header = 2130903064;
    public static final int umeng_fb_list_item = 2130903065;
    public static final int umeng_fb_new_reply_alert_dialog = 2130903066;
    public static final int umeng_update_dialog = 2130903067;
}
