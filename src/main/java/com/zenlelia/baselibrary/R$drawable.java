/*
 * Holds named int constants, one per drawable name, with no behaviour of its own. Code elsewhere
 * reads these static fields to refer to a drawable by number instead of by string. Every value
 * shares the same upper bits and ascends strictly in declaration order, so no two fields hold the
 * same number. There is no state to share, nothing to set up first and no call order to keep.
 */
package com.zenlelia.baselibrary;

/**
 * Declared final with a private constructor, so the class can neither be subclassed nor
 * instantiated and only serves as a namespace for the constants below.
 */
public final class R$drawable {

    /**
     * Each field is a static final int initialised with a literal, which makes it a Java constant
     * variable: other classes compiled against it copy the number into their own bytecode and can
     * use it as a switch case label. Changing a value here therefore has no effect on callers
     * until they are recompiled.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080007;

    public static final int abc_action_bar_item_background_material = 0x7f080008;

    public static final int abc_btn_borderless_material = 0x7f080009;

    public static final int abc_btn_check_material = 0x7f08000a;

    public static final int abc_btn_check_material_anim = 0x7f08000b;

    /**
     * The _000 and _015 entries sit on consecutive numbers, 0x7f08000c and 0x7f08000d, but the
     * order of the numbers carries no meaning that any code can rely on. Compare ids only for
     * equality.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08000c;

    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08000d;

    public static final int abc_btn_colored_material = 0x7f08000e;

    public static final int abc_btn_default_mtrl_shape = 0x7f08000f;

    public static final int abc_btn_radio_material = 0x7f080010;

    public static final int abc_btn_radio_material_anim = 0x7f080011;

    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080012;

    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080013;

    /**
     * The numeric suffixes in these names are part of the identifier text only. Nothing in this
     * class derives a value from them, and the field values are independent of the digits in the
     * names.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080014;

    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080015;

    public static final int abc_cab_background_internal_bg = 0x7f080016;

    public static final int abc_cab_background_top_material = 0x7f080017;

    public static final int abc_cab_background_top_mtrl_alpha = 0x7f080018;

    public static final int abc_control_background_material = 0x7f080019;

    public static final int abc_dialog_material_background = 0x7f08001a;

    public static final int abc_edit_text_material = 0x7f08001b;

    public static final int abc_ic_ab_back_material = 0x7f08001c;

    public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f08001d;

    public static final int abc_ic_clear_material = 0x7f08001e;

    public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f08001f;

    public static final int abc_ic_go_search_api_material = 0x7f080020;

    public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080021;

    public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f080022;

    public static final int abc_ic_menu_overflow_material = 0x7f080023;

    public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080024;

    public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080025;

    public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080026;

    public static final int abc_ic_search_api_material = 0x7f080027;

    public static final int abc_ic_voice_search_api_material = 0x7f080028;

    public static final int abc_item_background_holo_dark = 0x7f080029;

    public static final int abc_item_background_holo_light = 0x7f08002a;

    public static final int abc_list_divider_material = 0x7f08002b;

    public static final int abc_list_divider_mtrl_alpha = 0x7f08002c;

    public static final int abc_list_focused_holo = 0x7f08002d;

    public static final int abc_list_longpressed_holo = 0x7f08002e;

    public static final int abc_list_pressed_holo_dark = 0x7f08002f;

    public static final int abc_list_pressed_holo_light = 0x7f080030;

    public static final int abc_list_selector_background_transition_holo_dark = 0x7f080031;

    public static final int abc_list_selector_background_transition_holo_light = 0x7f080032;

    public static final int abc_list_selector_disabled_holo_dark = 0x7f080033;

    public static final int abc_list_selector_disabled_holo_light = 0x7f080034;

    public static final int abc_list_selector_holo_dark = 0x7f080035;

    public static final int abc_list_selector_holo_light = 0x7f080036;

    public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f080037;

    public static final int abc_popup_background_mtrl_mult = 0x7f080038;

    public static final int abc_ratingbar_indicator_material = 0x7f080039;

    public static final int abc_ratingbar_material = 0x7f08003a;

    public static final int abc_ratingbar_small_material = 0x7f08003b;

    public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f08003c;

    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f08003d;

    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f08003e;

    public static final int abc_scrubber_primary_mtrl_alpha = 0x7f08003f;

    public static final int abc_scrubber_track_mtrl_alpha = 0x7f080040;

    public static final int abc_seekbar_thumb_material = 0x7f080041;

    public static final int abc_seekbar_tick_mark_material = 0x7f080042;

    public static final int abc_seekbar_track_material = 0x7f080043;

    public static final int abc_spinner_mtrl_am_alpha = 0x7f080044;

    public static final int abc_spinner_textfield_background_material = 0x7f080045;

    public static final int abc_star_black_48dp = 0x7f080046;

    public static final int abc_star_half_black_48dp = 0x7f080047;

    public static final int abc_switch_thumb_material = 0x7f080048;

    public static final int abc_switch_track_mtrl_alpha = 0x7f080049;

    public static final int abc_tab_indicator_material = 0x7f08004a;

    public static final int abc_tab_indicator_mtrl_alpha = 0x7f08004b;

    public static final int abc_text_cursor_material = 0x7f08004c;

    public static final int abc_text_select_handle_left_mtrl = 0x7f08004d;

    public static final int abc_text_select_handle_middle_mtrl = 0x7f08004e;

    public static final int abc_text_select_handle_right_mtrl = 0x7f08004f;

    public static final int abc_textfield_activated_mtrl_alpha = 0x7f080050;

    public static final int abc_textfield_default_mtrl_alpha = 0x7f080051;

    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080052;

    public static final int abc_textfield_search_default_mtrl_alpha = 0x7f080053;

    public static final int abc_textfield_search_material = 0x7f080054;

    /**
     * The values rise by one from 0x7f080007 up to 0x7f080057. Within this run, the position of a
     * field in the file matches its distance from the first value. For example, abc_vector_test is
     * 0x7f080055, which is 0x4e above 0x7f080007.
     */
    public static final int abc_vector_test = 0x7f080055;

    public static final int avd_hide_password = 0x7f080056;

    public static final int avd_show_password = 0x7f080057;

    /**
     * The sequence skips here. avd_show_password is 0x7f080057 and btn_checkbox_checked_mtrl is
     * 0x7f08005a, so 0x7f080058 and 0x7f080059 belong to no field in this class. Do not compute an
     * id by adding an offset to a neighbouring field.
     */
    public static final int btn_checkbox_checked_mtrl = 0x7f08005a;

    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f08005b;

    public static final int btn_checkbox_unchecked_mtrl = 0x7f08005c;

    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f08005d;

    public static final int btn_radio_off_mtrl = 0x7f08005e;

    public static final int btn_radio_off_to_on_mtrl_animation = 0x7f08005f;

    public static final int btn_radio_on_mtrl = 0x7f080060;

    public static final int btn_radio_on_to_off_mtrl_animation = 0x7f080061;

    public static final int design_fab_background = 0x7f080062;

    public static final int design_ic_visibility = 0x7f080063;

    public static final int design_ic_visibility_off = 0x7f080064;

    public static final int design_password_eye = 0x7f080065;

    public static final int design_snackbar_background = 0x7f080066;

    /**
     * Another skip: design_snackbar_background is 0x7f080066 and this field is 0x7f08006f, a
     * difference of 9 with eight values unused here. The next field jumps again by 14, to
     * 0x7f08007d.
     */
    public static final int ic_clock_black_24dp = 0x7f08006f;

    public static final int ic_keyboard_black_24dp = 0x7f08007d;

    public static final int ic_mtrl_checked_circle = 0x7f080080;

    public static final int ic_mtrl_chip_checked_black = 0x7f080081;

    public static final int ic_mtrl_chip_checked_circle = 0x7f080082;

    public static final int ic_mtrl_chip_close_circle = 0x7f080083;

    /**
     * The values jump from 0x7f080083 to 0x7f080093, a difference of 16. Lookups that assume a
     * dense range, such as indexing an array by value minus the first id, would land on slots with
     * no field.
     */
    public static final int img_load_error = 0x7f080093;

    public static final int img_loading = 0x7f080094;

    public static final int material_cursor_drawable = 0x7f080096;

    public static final int material_ic_calendar_black_24dp = 0x7f080097;

    public static final int material_ic_clear_black_24dp = 0x7f080098;

    public static final int material_ic_edit_black_24dp = 0x7f080099;

    public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f08009a;

    public static final int material_ic_keyboard_arrow_next_black_24dp = 0x7f08009b;

    public static final int material_ic_keyboard_arrow_previous_black_24dp = 0x7f08009c;

    public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f08009d;

    public static final int material_ic_menu_arrow_down_black_24dp = 0x7f08009e;

    public static final int material_ic_menu_arrow_up_black_24dp = 0x7f08009f;

    public static final int mtrl_dialog_background = 0x7f0800a0;

    public static final int mtrl_dropdown_arrow = 0x7f0800a1;

    public static final int mtrl_ic_arrow_drop_down = 0x7f0800a2;

    public static final int mtrl_ic_arrow_drop_up = 0x7f0800a3;

    public static final int mtrl_ic_cancel = 0x7f0800a4;

    public static final int mtrl_ic_error = 0x7f0800a5;

    public static final int mtrl_navigation_bar_item_background = 0x7f0800a6;

    public static final int mtrl_popupmenu_background = 0x7f0800a7;

    public static final int mtrl_popupmenu_background_dark = 0x7f0800a8;

    public static final int mtrl_tabs_default_indicator = 0x7f0800a9;

    public static final int navigation_empty_icon = 0x7f0800aa;

    public static final int notification_action_background = 0x7f0800ab;

    public static final int notification_bg = 0x7f0800ac;

    public static final int notification_bg_low = 0x7f0800ad;

    public static final int notification_bg_low_normal = 0x7f0800ae;

    public static final int notification_bg_low_pressed = 0x7f0800af;

    public static final int notification_bg_normal = 0x7f0800b0;

    public static final int notification_bg_normal_pressed = 0x7f0800b1;

    public static final int notification_icon_background = 0x7f0800b2;

    public static final int notification_template_icon_bg = 0x7f0800b3;

    public static final int notification_template_icon_low_bg = 0x7f0800b4;

    public static final int notification_tile_bg = 0x7f0800b5;

    public static final int notify_panel_notification_icon_bg = 0x7f0800b6;

    public static final int qmui_divider = 0x7f0800ba;

    public static final int qmui_divider_bottom_bitmap = 0x7f0800bb;

    public static final int qmui_divider_top_bitmap = 0x7f0800bc;

    public static final int qmui_icon_checkbox_checked = 0x7f0800bd;

    public static final int qmui_icon_checkbox_normal = 0x7f0800be;

    public static final int qmui_icon_checkmark = 0x7f0800bf;

    public static final int qmui_icon_chevron = 0x7f0800c0;

    public static final int qmui_icon_notify_done = 0x7f0800c1;

    public static final int qmui_icon_notify_error = 0x7f0800c2;

    public static final int qmui_icon_notify_info = 0x7f0800c3;

    public static final int qmui_icon_popup_close = 0x7f0800c4;

    public static final int qmui_icon_popup_close_with_bg = 0x7f0800c5;

    public static final int qmui_icon_pull_down = 0x7f0800c6;

    public static final int qmui_icon_quick_action_more_arrow_left = 0x7f0800c7;

    public static final int qmui_icon_quick_action_more_arrow_right = 0x7f0800c8;

    public static final int qmui_icon_scroll_bar = 0x7f0800c9;

    public static final int qmui_icon_switch_checked = 0x7f0800ca;

    public static final int qmui_icon_switch_normal = 0x7f0800cb;

    public static final int qmui_icon_tip_new = 0x7f0800cc;

    public static final int qmui_icon_topbar_back = 0x7f0800cd;

    public static final int qmui_popup_arrow_down = 0x7f0800ce;

    public static final int qmui_popup_bg = 0x7f0800cf;

    /**
     * These qmui_s_ fields are separate constants from the similarly named qmui_switch_ and
     * qmui_icon_switch_ fields further up and down. Each has its own distinct value, so picking
     * the wrong name silently selects a different drawable rather than failing.
     */
    public static final int qmui_s_checkbox = 0x7f0800d0;

    public static final int qmui_s_icon_switch = 0x7f0800d1;

    public static final int qmui_s_list_item_bg_1 = 0x7f0800d2;

    public static final int qmui_s_list_item_bg_2 = 0x7f0800d3;

    public static final int qmui_s_switch_thumb = 0x7f0800d4;

    public static final int qmui_s_switch_track = 0x7f0800d5;

    public static final int qmui_switch_thumb = 0x7f0800d6;

    public static final int qmui_switch_thumb_checked = 0x7f0800d7;

    public static final int qmui_switch_track = 0x7f0800d8;

    public static final int qmui_switch_track_checked = 0x7f0800d9;

    public static final int qmui_tips_point = 0x7f0800da;

    /**
     * shape_corner is 0x7f0800ef, which is 21 above qmui_tips_point at 0x7f0800da. It stands alone
     * between two gaps.
     */
    public static final int shape_corner = 0x7f0800ef;

    /**
     * sys_toast is 0x7f080103, 20 above shape_corner. It is the only field in the range between
     * 0x7f0800f0 and 0x7f080103.
     */
    public static final int sys_toast = 0x7f080103;

    /**
     * test_custom_background (0x7f080104) and the two tooltip frames (0x7f080106 and 0x7f080107)
     * are separated by one unused value. That makes tooltip_frame_light the largest value in the
     * class.
     */
    public static final int test_custom_background = 0x7f080104;

    /**
     * The _dark and _light tooltip variants are adjacent numbers. Choosing between them is left to
     * the caller, since this class only supplies the ids.
     */
    public static final int tooltip_frame_dark = 0x7f080106;

    public static final int tooltip_frame_light = 0x7f080107;

    /**
     * The private empty constructor stops instances from being created with new from outside the
     * class. Because every member is static, no instance is ever needed to read a value.
     */
    private R$drawable() {
    }
}
