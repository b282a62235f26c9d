package com.android.gamespeedup;

/**
 * Type byte 0x0A. app_name = 2131361792 = 0x7F0A0000 is entry 0, and UMDialog_InstallAPK =
 * 2131361853 = 0x7F0A003D is entry 61, the highest. Entries are not in name order. Each constant
 * names a string, not its text; Context.getString(int) resolves it against the current locale.
 */
public final class R$string {
    /**
     * The UM* entries fill 0x7F0A0032 (UMBreak_Network) to 0x7F0A003D, the last block of this
     * type.
     */
    public static final int UMAppUpdate = 2131361850;
    public static final int UMBreak_Network = 2131361842;
    public static final int UMDialog_InstallAPK = 2131361853;
    public static final int UMGprsCondition = 2131361848;
    public static final int UMNewVersion = 2131361844;
    public static final int UMNotNow = 2131361851;
    public static final int UMTargetSize = 2131361847;
    public static final int UMToast_IsUpdating = 2131361852;
    public static final int UMUpdateContent = 2131361845;
    public static final int UMUpdateNow = 2131361849;
    public static final int UMUpdateSize = 2131361846;
    public static final int UMUpdateTitle = 2131361843;
    public static final int about_dream = 2131361819;
    public static final int app_name = 2131361792;
    public static final int cancel_scanning = 2131361809;
    public static final int done = 2131361801;
    public static final int dummy_button = 2131361794;
    public static final int dummy_content = 2131361795;
    public static final int edit = 2131361800;
    public static final int empty_listview = 2131361806;
    public static final int empty_search_result = 2131361813;
    public static final int friends_share = 2131361817;
    public static final int game_detail = 2131361814;
    public static final int game_intro = 2131361815;
    public static final int game_speedup = 2131361793;
    public static final int loading_more_game = 2131361805;
    public static final int more_game = 2131361803;
    public static final int network_error = 2131361807;
    public static final int please_input_search_keyword = 2131361816;
    public static final int ptrl_drag_to_refresh = 2131361796;
    public static final int ptrl_refresh_fail = 2131361799;
    public static final int ptrl_refreshing_please_wait = 2131361798;
    public static final int ptrl_release_to_finish = 2131361797;
    public static final int scaned = 2131361810;
    public static final int search = 2131361802;
    public static final int search_result = 2131361811;
    public static final int searching = 2131361812;
    public static final int server_internal_error = 2131361808;
    public static final int share_str = 2131361818;
    public static final int umeng_common_action_cancel = 2131361824;
    public static final int umeng_common_action_continue = 2131361823;
    public static final int umeng_common_action_info_exist = 2131361820;
    public static final int umeng_common_action_pause = 2131361822;
    public static final int umeng_common_download_failed = 2131361827;
    public static final int umeng_common_download_notification_prefix = 2131361825;
    public static final int umeng_common_info_interrupt = 2131361821;
    public static final int umeng_common_network_break_alert = 2131361826;
    public static final int umeng_fb_back = 2131361830;
    public static final int umeng_fb_contact_info = 2131361833;
    public static final int umeng_fb_contact_info_hint = 2131361828;
    public static final int umeng_fb_contact_title = 2131361832;
    public static final int umeng_fb_contact_update_at = 2131361829;
    public static final int umeng_fb_notification_content_formatter_multiple_msg = 2131361841;
    public static final int umeng_fb_notification_content_formatter_single_msg = 2131361840;
    public static final int umeng_fb_notification_ticker_text = 2131361839;
    public static final int umeng_fb_powered_by = 2131361838;
    public static final int umeng_fb_reply_content_default = 2131361836;
    public static final int umeng_fb_reply_content_hint = 2131361834;
    public static final int umeng_fb_reply_date_default = 2131361837;
    public static final int umeng_fb_send = 2131361835;
    public static final int umeng_fb_title = 2131361831;
    public static final int waitting_for_get_game = 2131361804;
}
