package net.telvinia.play.pokerup.huawei;

/**
 * Table of drawable resource IDs for this package. Each value packs three fields: the top byte is
 * the package (0x7f), the next byte is the resource type (0x07 for every entry here), and the low
 * 16 bits are the entry index. The entries are numbered in alphabetical order of their names, with
 * no gaps. Adding or removing a drawable therefore shifts the IDs of every later name. Never store
 * these numbers or compare them against literals; always look them up by field name.
 */
public final class R$drawable {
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
