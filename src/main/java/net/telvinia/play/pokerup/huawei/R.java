package net.telvinia.play.pokerup.huawei;

public final class R {

    /**
     * Table of drawable resource IDs for this package. Each value packs three fields: the top byte is
     * the package (0x7f), the next byte is the resource type (0x07 for every entry here), and the low
     * 16 bits are the entry index. The entries are numbered in alphabetical order of their names, with
     * no gaps. Adding or removing a drawable therefore shifts the IDs of every later name. Never store
     * these numbers or compare them against literals; always look them up by field name.
     */
    public static final class drawable {
        /**
         * The first entry has index 0. 0x7f070000 splits into package 0x7f, type 0x07 and entry
         * 0x0000. Fields declared as static final int are compile-time constants, so the compiler
         * copies their values into every class that reads them. If the values here change, any code
         * that uses them must be recompiled, or it will keep the old numbers.
         */
        public static final int abc_ab_share_pack_mtrl_alpha = 0x7f070000;
        public static final int abc_action_bar_item_background_material = 0x7f070001;
        public static final int abc_btn_borderless_material = 0x7f070002;
        public static final int abc_btn_check_material = 0x7f070003;
        /**
         * The numeric suffixes in names such as _000 and _015 are part of the resource name. They sort
         * as text, not as numbers, and that text order is what sets each entry's index.
         */
        public static final int abc_btn_check_to_on_mtrl_000 = 0x7f070004;
        public static final int abc_btn_check_to_on_mtrl_015 = 0x7f070005;
        public static final int abc_btn_colored_material = 0x7f070006;
        public static final int abc_btn_default_mtrl_shape = 0x7f070007;
        public static final int abc_btn_radio_material = 0x7f070008;
        public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f070009;
        public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f07000a;
        public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f07000b;
        public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f07000c;
        public static final int abc_cab_background_internal_bg = 0x7f07000d;
        public static final int abc_cab_background_top_material = 0x7f07000e;
        public static final int abc_cab_background_top_mtrl_alpha = 0x7f07000f;
        public static final int abc_control_background_material = 0x7f070010;
        public static final int abc_dialog_material_background = 0x7f070011;
        public static final int abc_edit_text_material = 0x7f070012;
        public static final int abc_ic_ab_back_material = 0x7f070013;
        public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f070014;
        public static final int abc_ic_clear_material = 0x7f070015;
        public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f070016;
        public static final int abc_ic_go_search_api_material = 0x7f070017;
        public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f070018;
        public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f070019;
        public static final int abc_ic_menu_overflow_material = 0x7f07001a;
        public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f07001b;
        public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f07001c;
        public static final int abc_ic_menu_share_mtrl_alpha = 0x7f07001d;
        public static final int abc_ic_search_api_material = 0x7f07001e;
        public static final int abc_ic_star_black_16dp = 0x7f07001f;
        public static final int abc_ic_star_black_36dp = 0x7f070020;
        public static final int abc_ic_star_black_48dp = 0x7f070021;
        public static final int abc_ic_star_half_black_16dp = 0x7f070022;
        public static final int abc_ic_star_half_black_36dp = 0x7f070023;
        public static final int abc_ic_star_half_black_48dp = 0x7f070024;
        public static final int abc_ic_voice_search_api_material = 0x7f070025;
        public static final int abc_item_background_holo_dark = 0x7f070026;
        public static final int abc_item_background_holo_light = 0x7f070027;
        public static final int abc_list_divider_material = 0x7f070028;
        public static final int abc_list_divider_mtrl_alpha = 0x7f070029;
        public static final int abc_list_focused_holo = 0x7f07002a;
        public static final int abc_list_longpressed_holo = 0x7f07002b;
        public static final int abc_list_pressed_holo_dark = 0x7f07002c;
        public static final int abc_list_pressed_holo_light = 0x7f07002d;
        public static final int abc_list_selector_background_transition_holo_dark = 0x7f07002e;
        public static final int abc_list_selector_background_transition_holo_light = 0x7f07002f;
        public static final int abc_list_selector_disabled_holo_dark = 0x7f070030;
        public static final int abc_list_selector_disabled_holo_light = 0x7f070031;
        public static final int abc_list_selector_holo_dark = 0x7f070032;
        public static final int abc_list_selector_holo_light = 0x7f070033;
        public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f070034;
        public static final int abc_popup_background_mtrl_mult = 0x7f070035;
        public static final int abc_ratingbar_indicator_material = 0x7f070036;
        public static final int abc_ratingbar_material = 0x7f070037;
        public static final int abc_ratingbar_small_material = 0x7f070038;
        public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f070039;
        public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f07003a;
        public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f07003b;
        public static final int abc_scrubber_primary_mtrl_alpha = 0x7f07003c;
        public static final int abc_scrubber_track_mtrl_alpha = 0x7f07003d;
        public static final int abc_seekbar_thumb_material = 0x7f07003e;
        public static final int abc_seekbar_tick_mark_material = 0x7f07003f;
        public static final int abc_seekbar_track_material = 0x7f070040;
        public static final int abc_spinner_mtrl_am_alpha = 0x7f070041;
        public static final int abc_spinner_textfield_background_material = 0x7f070042;
        public static final int abc_switch_thumb_material = 0x7f070043;
        public static final int abc_switch_track_mtrl_alpha = 0x7f070044;
        public static final int abc_tab_indicator_material = 0x7f070045;
        public static final int abc_tab_indicator_mtrl_alpha = 0x7f070046;
        public static final int abc_text_cursor_material = 0x7f070047;
        public static final int abc_text_select_handle_left_mtrl_dark = 0x7f070048;
        public static final int abc_text_select_handle_left_mtrl_light = 0x7f070049;
        public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f07004a;
        public static final int abc_text_select_handle_middle_mtrl_light = 0x7f07004b;
        public static final int abc_text_select_handle_right_mtrl_dark = 0x7f07004c;
        public static final int abc_text_select_handle_right_mtrl_light = 0x7f07004d;
        public static final int abc_textfield_activated_mtrl_alpha = 0x7f07004e;
        public static final int abc_textfield_default_mtrl_alpha = 0x7f07004f;
        public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f070050;
        public static final int abc_textfield_search_default_mtrl_alpha = 0x7f070051;
        public static final int abc_textfield_search_material = 0x7f070052;
        public static final int abc_vector_test = 0x7f070053;
        /**
         * Names with different prefixes continue the same sequence. This entry is index 0x54 = 84,
         * right after abc_vector_test at 0x53. No prefix group has a reserved range, so a new abc_
         * drawable would renumber everything from this point on.
         */
        public static final int background_dialog_xieyi = 0x7f070054;
        public static final int btn_normal = 0x7f070055;
        public static final int btn_selector = 0x7f070056;
        public static final int c_buoycircle_hide_float_eye_off_gray = 0x7f070057;
        public static final int c_buoycircle_hide_float_top = 0x7f070058;
        public static final int c_buoycircle_hide_guide = 0x7f070059;
        public static final int c_buoycircle_hide_shape = 0x7f07005a;
        public static final int c_buoycircle_hide_shape_red = 0x7f07005b;
        public static final int c_buoycircle_icon = 0x7f07005c;
        public static final int c_buoycircle_icon_normal = 0x7f07005d;
        public static final int c_buoycircle_red_dot = 0x7f07005e;
        public static final int hiad_app_down_btn_installing = 0x7f07005f;
        public static final int hiad_app_down_btn_installing_hm = 0x7f070060;
        public static final int hiad_app_down_btn_normal = 0x7f070061;
        public static final int hiad_app_down_btn_normal_hm = 0x7f070062;
        public static final int hiad_app_down_btn_processing = 0x7f070063;
        public static final int hiad_app_down_btn_processing_hm = 0x7f070064;
        public static final int hiad_banner_close_btn = 0x7f070065;
        public static final int hiad_banner_skip_whythisad = 0x7f070066;
        public static final int hiad_bg_ad_label = 0x7f070067;
        public static final int hiad_bg_permission_circle = 0x7f070068;
        public static final int hiad_bg_skip_text = 0x7f070069;
        public static final int hiad_btn_continue = 0x7f07006a;
        public static final int hiad_btn_continue_pressed = 0x7f07006b;
        public static final int hiad_choices_adchoice = 0x7f07006c;
        public static final int hiad_choices_feedback_background = 0x7f07006d;
        public static final int hiad_choices_feedback_close = 0x7f07006e;
        public static final int hiad_choices_feedback_focus = 0x7f07006f;
        public static final int hiad_choices_feedback_normal = 0x7f070070;
        public static final int hiad_choices_feedback_press = 0x7f070071;
        public static final int hiad_choices_feedback_special = 0x7f070072;
        public static final int hiad_choices_feedback_x = 0x7f070073;
        public static final int hiad_choices_whythisad_x = 0x7f070074;
        public static final int hiad_default_slogan = 0x7f070075;
        public static final int hiad_hm_bg_ad_label = 0x7f070076;
        public static final int hiad_hm_bg_skip_text = 0x7f070077;
        public static final int hiad_hm_close_btn = 0x7f070078;
        public static final int hiad_hm_info = 0x7f070079;
        public static final int hiad_ic_pro_icon = 0x7f07007a;
        public static final int hiad_pause = 0x7f07007b;
        public static final int hiad_play = 0x7f07007c;
        public static final int hiad_scan = 0x7f07007d;
        public static final int hiad_selector_bg_btn_continue = 0x7f07007e;
        public static final int hiad_selector_ic_sound_check = 0x7f07007f;
        public static final int hiad_splash_pro_bg = 0x7f070080;
        public static final int hiad_splash_pro_bg_scan = 0x7f070081;
        public static final int hiad_video_buffer_progress = 0x7f070082;
        public static final int hiad_video_mute = 0x7f070083;
        public static final int hiad_video_unmute = 0x7f070084;
        public static final int hms_game_achievement_bg_shape = 0x7f070085;
        public static final int hms_game_achievement_finish = 0x7f070086;
        public static final int hwid_auth_button_background = 0x7f070087;
        public static final int hwid_auth_button_normal = 0x7f070088;
        public static final int hwid_auth_button_round_black = 0x7f070089;
        public static final int hwid_auth_button_round_normal = 0x7f07008a;
        public static final int hwid_auth_button_round_white = 0x7f07008b;
        public static final int hwid_auth_button_white = 0x7f07008c;
        public static final int ic_action_search = 0x7f07008d;
        public static final int ic_icon_delete = 0x7f07008e;
        public static final int ic_launcher = 0x7f07008f;
        public static final int ic_menu = 0x7f070090;
        public static final int notification_action_background = 0x7f070091;
        public static final int notification_bg = 0x7f070092;
        public static final int notification_bg_low = 0x7f070093;
        public static final int notification_bg_low_normal = 0x7f070094;
        public static final int notification_bg_low_pressed = 0x7f070095;
        public static final int notification_bg_normal = 0x7f070096;
        public static final int notification_bg_normal_pressed = 0x7f070097;
        public static final int notification_icon_background = 0x7f070098;
        public static final int notification_template_icon_bg = 0x7f070099;
        public static final int notification_template_icon_low_bg = 0x7f07009a;
        public static final int notification_tile_bg = 0x7f07009b;
        public static final int notify_panel_notification_icon_bg = 0x7f07009c;
        /**
         * This name and the one below differ by one letter. They are two separate entries with
         * distinct IDs (0x9d = 157 and 0x9e = 158), so do not merge them as duplicates. Removing
         * either one shifts the index of every entry after it.
         */
        public static final int shengji72 = 0x7f07009d;
        public static final int shenji72 = 0x7f07009e;
        public static final int tooltip_frame_dark = 0x7f07009f;
        public static final int tooltip_frame_light = 0x7f0700a0;
        public static final int upsdk_cancel_bg = 0x7f0700a1;
        public static final int upsdk_cancel_normal = 0x7f0700a2;
        public static final int upsdk_cancel_pressed_bg = 0x7f0700a3;
        /**
         * This is the last and highest entry: 0x7f0700a4 has index 0xa4 = 164, so the table holds 165
         * drawables (indices 0 to 164). The same type byte 0x07 holds all of them. Every ID is nonzero
         * because the package byte is 0x7f, so 0 can never match any drawable listed here.
         */
        public static final int upsdk_third_download_bg = 0x7f0700a4;
    }

    public static final class string {
        public static final int abc_action_bar_home_description = 2131689472;
        public static final int abc_action_bar_up_description = 2131689473;
        public static final int abc_action_menu_overflow_description = 2131689474;
        public static final int abc_action_mode_done = 2131689475;
        public static final int abc_activity_chooser_view_see_all = 2131689476;
        public static final int abc_activitychooserview_choose_application = 2131689477;
        public static final int abc_capital_off = 2131689478;
        public static final int abc_capital_on = 2131689479;
        public static final int abc_font_family_body_1_material = 2131689480;
        public static final int abc_font_family_body_2_material = 2131689481;
        public static final int abc_font_family_button_material = 2131689482;
        public static final int abc_font_family_caption_material = 2131689483;
        public static final int abc_font_family_display_1_material = 2131689484;
        public static final int abc_font_family_display_2_material = 2131689485;
        public static final int abc_font_family_display_3_material = 2131689486;
        public static final int abc_font_family_display_4_material = 2131689487;
        public static final int abc_font_family_headline_material = 2131689488;
        public static final int abc_font_family_menu_material = 2131689489;
        public static final int abc_font_family_subhead_material = 2131689490;
        public static final int abc_font_family_title_material = 2131689491;
        public static final int abc_menu_alt_shortcut_label = 2131689492;
        public static final int abc_menu_ctrl_shortcut_label = 2131689493;
        public static final int abc_menu_delete_shortcut_label = 2131689494;
        public static final int abc_menu_enter_shortcut_label = 2131689495;
        public static final int abc_menu_function_shortcut_label = 2131689496;
        public static final int abc_menu_meta_shortcut_label = 2131689497;
        public static final int abc_menu_shift_shortcut_label = 2131689498;
        public static final int abc_menu_space_shortcut_label = 2131689499;
        public static final int abc_menu_sym_shortcut_label = 2131689500;
        public static final int abc_prepend_shortcut_label = 2131689501;
        public static final int abc_search_hint = 2131689502;
        public static final int abc_searchview_description_clear = 2131689503;
        public static final int abc_searchview_description_query = 2131689504;
        public static final int abc_searchview_description_search = 2131689505;
        public static final int abc_searchview_description_submit = 2131689506;
        public static final int abc_searchview_description_voice = 2131689507;
        public static final int abc_shareactionprovider_share_with = 2131689508;
        public static final int abc_shareactionprovider_share_with_application = 2131689509;
        public static final int abc_toolbar_collapse_description = 2131689510;
        public static final int agc_109B7B0344C0EDE50A1F3332C0015C78281E801719F522B4F20FDF815A5BCC3F = 2131689511;
        public static final int agc_1F79ACBA9BD8A7666759524C3052C88689CBB5873811854517CBBE65DC268EAA = 2131689512;
        public static final int agc_2CF9BE2236D08368B0649449A8546AA52B2038D467F630312C146F9EA821AC2E = 2131689513;
        public static final int agc_3C5E7223FA10AEB1FFA081C86F85F3C23A0526877FBC6A3A77C4D36A7BA9AAB3 = 2131689514;
        public static final int agc_42CFA4FE0F87541B3B3F9793F5D829BE381703BB99853CCC25D018996F251536 = 2131689515;
        public static final int agc_52C6C717F2BEA9936D7DEDC27E412B9E7AC9A6642A6D0AEE353B2B14737100F5 = 2131689516;
        public static final int agc_5B5AF298A58B98DB86A04DB0E3B1924F7EAC7A14CA781F042E5F999BD413CC9E = 2131689517;
        public static final int agc_69589FA8E5257AA8E3C477503B5586F4B4981C77F69B612318E3FC7AF1B00890 = 2131689518;
        public static final int agc_6C6B3B93A39A541F47CB95B8F08281F4958C96852C1DF3FBF88375A342464B0F = 2131689519;
        public static final int agc_943F28EFD067BBA193A2BABED8B2DCC2AB346B483A7A7FFE4EEF97B6A6E8E95B = 2131689520;
        public static final int agc_B306EDA810E24A85B9E96B29457CBA22E7AB7624F9F2D241D325EAA1B74DAB4B = 2131689521;
        public static final int agc_B9EAB77AB7FDFB9A9577EEAC5B15C13D00CD198883FD8D2BCF6CD048B1DB8EAC = 2131689522;
        public static final int agc_D96112F0F656550C8068DE16CF313478D253DDAF4E18EEE01F6D94CA6DD5013F = 2131689523;
        public static final int agc_F56D9E20C47154729D3F411FD73FA2BDDF0330EB0A9873ACC352CC371FC5A767 = 2131689524;
        public static final int app = 2131689525;
        public static final int app_cancel = 2131689526;
        public static final int app_name = 2131689527;
        public static final int app_ok = 2131689528;
        public static final int c_buoycircle_auto_hide_notice = 2131689532;
        public static final int c_buoycircle_cancel = 2131689533;
        public static final int c_buoycircle_confirm = 2131689536;
        public static final int c_buoycircle_floatwindow_click_fail_toast = 2131689541;
        public static final int c_buoycircle_hide_guide_btn_cancel = 2131689542;
        public static final int c_buoycircle_hide_guide_btn_confirm = 2131689543;
        public static final int c_buoycircle_hide_guide_content_nosensor = 2131689544;
        public static final int c_buoycircle_hide_guide_content_sensor = 2131689545;
        public static final int c_buoycircle_hide_guide_noremind = 2131689546;
        public static final int c_buoycircle_hide_guide_title = 2131689547;
        public static final int c_buoycircle_install = 2131689548;
        public static final int click_to_retry = 2131689552;
        public static final int copyright_info = 2131689553;
        public static final int hello_world = 2131689554;
        public static final int hiad_ad_label = 2131689555;
        public static final int hiad_ad_label_new = 2131689556;
        public static final int hiad_app_installed = 2131689557;
        public static final int hiad_app_open_notification = 2131689558;
        public static final int hiad_app_permission = 2131689559;
        public static final int hiad_choices_ad_closed = 2131689560;
        public static final int hiad_choices_ad_no_interest = 2131689561;
        public static final int hiad_choices_hide = 2131689562;
        public static final int hiad_choices_whythisad = 2131689563;
        public static final int hiad_confirm_download_app = 2131689564;
        public static final int hiad_consume_data_to_play_video = 2131689565;
        public static final int hiad_consume_data_to_play_video_no_data_size = 2131689566;
        public static final int hiad_continue_download = 2131689567;
        public static final int hiad_continue_download_new = 2131689568;
        public static final int hiad_continue_to_play = 2131689569;
        public static final int hiad_copy_link = 2131689570;
        public static final int hiad_data_size_prompt = 2131689571;
        public static final int hiad_default_app_name = 2131689572;
        public static final int hiad_default_skip_text = 2131689573;
        public static final int hiad_default_skip_text_time = 2131689574;
        public static final int hiad_detail = 2131689575;
        public static final int hiad_detail_download_now = 2131689576;
        public static final int hiad_dialog_accept = 2131689577;
        public static final int hiad_dialog_allow = 2131689578;
        public static final int hiad_dialog_cancel = 2131689579;
        public static final int hiad_dialog_close = 2131689580;
        public static final int hiad_dialog_continue = 2131689581;
        public static final int hiad_dialog_dismiss = 2131689582;
        public static final int hiad_dialog_install_desc = 2131689583;
        public static final int hiad_dialog_install_source = 2131689584;
        public static final int hiad_dialog_ok = 2131689585;
        public static final int hiad_dialog_open = 2131689586;
        public static final int hiad_dialog_reject = 2131689587;
        public static final int hiad_dialog_title = 2131689588;
        public static final int hiad_dialog_title_tip = 2131689589;
        public static final int hiad_download_app_via_mobile_data = 2131689590;
        public static final int hiad_download_download = 2131689591;
        public static final int hiad_download_download_with_size = 2131689592;
        public static final int hiad_download_failed_toast_content = 2131689593;
        public static final int hiad_download_file_corrupted = 2131689594;
        public static final int hiad_download_file_not_exist = 2131689595;
        public static final int hiad_download_install = 2131689596;
        public static final int hiad_download_installing = 2131689597;
        public static final int hiad_download_no_space = 2131689598;
        public static final int hiad_download_open = 2131689599;
        public static final int hiad_download_resume = 2131689600;
        public static final int hiad_download_retry_toast_content = 2131689601;
        public static final int hiad_download_use_mobile_network = 2131689602;
        public static final int hiad_download_use_mobile_network_zh = 2131689603;
        public static final int hiad_install_completed = 2131689604;
        public static final int hiad_installed_description = 2131689605;
        public static final int hiad_landing_page_open_app = 2131689606;
        public static final int hiad_link_already_copied = 2131689607;
        public static final int hiad_loading_tips = 2131689608;
        public static final int hiad_mobile_download_prompt = 2131689609;
        public static final int hiad_net_error = 2131689610;
        public static final int hiad_network_error = 2131689611;
        public static final int hiad_network_no_available = 2131689612;
        public static final int hiad_no_more_remind = 2131689613;
        public static final int hiad_non_wifi_download_prompt = 2131689614;
        public static final int hiad_non_wifi_download_prompt_zh = 2131689615;
        public static final int hiad_open_in_browser = 2131689616;
        public static final int hiad_page_load_failed = 2131689617;
        public static final int hiad_permission_dialog_title = 2131689618;
        public static final int hiad_preorder_download = 2131689619;
        public static final int hiad_prepare_download = 2131689620;
        public static final int hiad_prepare_download_title = 2131689621;
        public static final int hiad_prepare_download_zh = 2131689622;
        public static final int hiad_refresh = 2131689623;
        public static final int hiad_reminder_app_over_size = 2131689624;
        public static final int hiad_reward_close_dialog_close = 2131689625;
        public static final int hiad_reward_close_dialog_continue = 2131689626;
        public static final int hiad_reward_close_dialog_message = 2131689627;
        public static final int hiad_splash_pro_desc = 2131689628;
        public static final int hiad_whether_download = 2131689629;
        public static final int hiad_wifi_loaded_already = 2131689630;
        public static final int hiad_wifi_loaded_already_zh = 2131689631;
        public static final int hidden_level = 2131689632;
        public static final int hidden_level_has_been_purchsed = 2131689633;
        public static final int hms_abort = 2131689634;
        public static final int hms_abort_message = 2131689635;
        public static final int hms_bindfaildlg_message = 2131689636;
        public static final int hms_bindfaildlg_title = 2131689637;
        public static final int hms_cancel = 2131689638;
        public static final int hms_check_failure = 2131689639;
        public static final int hms_checking = 2131689640;
        public static final int hms_confirm = 2131689641;
        public static final int hms_download_failure = 2131689642;
        public static final int hms_download_no_space = 2131689643;
        public static final int hms_download_retry = 2131689644;
        public static final int hms_downloading_loading = 2131689645;
        public static final int hms_game_achievement_finish_notice = 2131689646;
        public static final int hms_game_check_update_failed_content = 2131689647;
        public static final int hms_game_check_update_success_content = 2131689648;
        public static final int hms_game_login_notice = 2131689649;
        public static final int hms_install = 2131689650;
        public static final int hms_install_message = 2131689651;
        public static final int hms_is_spoof = 2131689652;
        public static final int hms_retry = 2131689653;
        public static final int hms_spoof_hints = 2131689654;
        public static final int hms_update = 2131689655;
        public static final int hms_update_continue = 2131689656;
        public static final int hms_update_message = 2131689657;
        public static final int hms_update_message_new = 2131689658;
        public static final int hms_update_nettype = 2131689659;
        public static final int hms_update_title = 2131689660;
        public static final int hwid_huawei_login_button_text = 2131689661;
        public static final int menu_begin = 2131689662;
        public static final int menu_exit = 2131689663;
        public static final int menu_options = 2131689664;
        public static final int pay_fail = 2131689665;
        public static final int pay_success = 2131689666;
        public static final int pay_success_signfail = 2131689667;
        public static final int search_menu_title = 2131689668;
        public static final int sitem0 = 2131689669;
        public static final int sitem1 = 2131689670;
        public static final int sitem2 = 2131689671;
        public static final int sitem3 = 2131689672;
        public static final int sitem4 = 2131689673;
        public static final int sitem5 = 2131689674;
        public static final int sitem6 = 2131689675;
        public static final int status_bar_notification_info_overflow = 2131689676;
        public static final int upsdk_app_download_info_new = 2131689677;
        public static final int upsdk_app_download_installing = 2131689678;
        public static final int upsdk_app_size = 2131689679;
        public static final int upsdk_app_version = 2131689680;
        public static final int upsdk_appstore_install = 2131689681;
        public static final int upsdk_cancel = 2131689682;
        public static final int upsdk_checking_update_prompt = 2131689683;
        public static final int upsdk_choice_update = 2131689684;
        public static final int upsdk_detail = 2131689685;
        public static final int upsdk_getting_message_fail_prompt_toast = 2131689686;
        public static final int upsdk_mobile_dld_warn = 2131689687;
        public static final int upsdk_no_available_network_prompt_toast = 2131689688;
        public static final int upsdk_ota_app_name = 2131689689;
        public static final int upsdk_ota_cancel = 2131689690;
        public static final int upsdk_ota_force_cancel_new = 2131689691;
        public static final int upsdk_ota_notify_updatebtn = 2131689692;
        public static final int upsdk_ota_title = 2131689693;
        public static final int upsdk_storage_utils = 2131689694;
        public static final int upsdk_store_url = 2131689695;
        public static final int upsdk_third_app_dl_cancel_download_prompt_ex = 2131689696;
        public static final int upsdk_third_app_dl_install_failed = 2131689697;
        public static final int upsdk_third_app_dl_sure_cancel_download = 2131689698;
        public static final int upsdk_update_check_no_new_version = 2131689699;
        public static final int verify_signature_fail = 2131689700;
        public static final int yszc = 2131689701;
    }

    public static final class xml {
        public static final int bd_file_paths = 2131886080;
        public static final int file_paths = 2131886081;
        public static final int gdt_file_path = 2131886082;
        public static final int network_security_config = 2131886083;
        public static final int options = 2131886084;
    }
}
