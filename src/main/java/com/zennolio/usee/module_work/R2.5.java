package com.zennolio.usee.module_work;

import android.support.annotation.DimenRes;
import android.support.annotation.DrawableRes;

/**
 * Holds resource IDs as static final int constants. Because they are compile-time constants, javac
 * copies each value into every class that reads it. A changed value therefore takes effect only
 * after those classes are recompiled, and a stale copy keeps pointing at the old ID. Being
 * constants, they can also appear where Java requires constant expressions, such as annotation
 * arguments and switch case labels.
 */
public final class R2 {

  public static final class dimen {
    /**
     * An Android resource ID packs a package byte, a type byte and a 16-bit entry index. For
     * example, 0x7f080001 is package 0x7f, type 0x08, entry 0x0001. The entries here run without
     * gaps from 0x0001 to 0x00ba, which is 0xba = 186 constants. Each ID has to match the resource
     * table the app is built with. A mismatched ID resolves to a different dimension, or makes the
     * Resources lookup throw Resources.NotFoundException.
     */
    @DimenRes public static final int abc_action_bar_content_inset_material = 0x7f080001;
    @DimenRes public static final int abc_action_bar_content_inset_with_nav = 0x7f080002;
    @DimenRes public static final int abc_action_bar_default_height_material = 0x7f080003;
    @DimenRes public static final int abc_action_bar_default_padding_end_material = 0x7f080004;
    @DimenRes public static final int abc_action_bar_default_padding_start_material = 0x7f080005;
    @DimenRes public static final int abc_action_bar_elevation_material = 0x7f080006;
    @DimenRes public static final int abc_action_bar_icon_vertical_padding_material = 0x7f080007;
    @DimenRes public static final int abc_action_bar_overflow_padding_end_material = 0x7f080008;
    @DimenRes public static final int abc_action_bar_overflow_padding_start_material = 0x7f080009;
    @DimenRes public static final int abc_action_bar_progress_bar_size = 0x7f08000a;
    @DimenRes public static final int abc_action_bar_stacked_max_height = 0x7f08000b;
    @DimenRes public static final int abc_action_bar_stacked_tab_max_width = 0x7f08000c;
    @DimenRes public static final int abc_action_bar_subtitle_bottom_margin_material = 0x7f08000d;
    @DimenRes public static final int abc_action_bar_subtitle_top_margin_material = 0x7f08000e;
    @DimenRes public static final int abc_action_button_min_height_material = 0x7f08000f;
    @DimenRes public static final int abc_action_button_min_width_material = 0x7f080010;
    @DimenRes public static final int abc_action_button_min_width_overflow_material = 0x7f080011;
    @DimenRes public static final int abc_alert_dialog_button_bar_height = 0x7f080012;
    @DimenRes public static final int abc_alert_dialog_button_dimen = 0x7f080013;
    @DimenRes public static final int abc_button_inset_horizontal_material = 0x7f080014;
    @DimenRes public static final int abc_button_inset_vertical_material = 0x7f080015;
    @DimenRes public static final int abc_button_padding_horizontal_material = 0x7f080016;
    @DimenRes public static final int abc_button_padding_vertical_material = 0x7f080017;
    @DimenRes public static final int abc_cascading_menus_min_smallest_width = 0x7f080018;
    @DimenRes public static final int abc_config_prefDialogWidth = 0x7f080019;
    @DimenRes public static final int abc_control_corner_material = 0x7f08001a;
    @DimenRes public static final int abc_control_inset_material = 0x7f08001b;
    @DimenRes public static final int abc_control_padding_material = 0x7f08001c;
    @DimenRes public static final int abc_dialog_fixed_height_major = 0x7f08001d;
    @DimenRes public static final int abc_dialog_fixed_height_minor = 0x7f08001e;
    @DimenRes public static final int abc_dialog_fixed_width_major = 0x7f08001f;
    @DimenRes public static final int abc_dialog_fixed_width_minor = 0x7f080020;
    @DimenRes public static final int abc_dialog_list_padding_bottom_no_buttons = 0x7f080021;
    @DimenRes public static final int abc_dialog_list_padding_top_no_title = 0x7f080022;
    @DimenRes public static final int abc_dialog_min_width_major = 0x7f080023;
    @DimenRes public static final int abc_dialog_min_width_minor = 0x7f080024;
    @DimenRes public static final int abc_dialog_padding_material = 0x7f080025;
    @DimenRes public static final int abc_dialog_padding_top_material = 0x7f080026;
    @DimenRes public static final int abc_dialog_title_divider_material = 0x7f080027;
    @DimenRes public static final int abc_disabled_alpha_material_dark = 0x7f080028;
    @DimenRes public static final int abc_disabled_alpha_material_light = 0x7f080029;
    @DimenRes public static final int abc_dropdownitem_icon_width = 0x7f08002a;
    @DimenRes public static final int abc_dropdownitem_text_padding_left = 0x7f08002b;
    @DimenRes public static final int abc_dropdownitem_text_padding_right = 0x7f08002c;
    @DimenRes public static final int abc_edit_text_inset_bottom_material = 0x7f08002d;
    @DimenRes public static final int abc_edit_text_inset_horizontal_material = 0x7f08002e;
    @DimenRes public static final int abc_edit_text_inset_top_material = 0x7f08002f;
    @DimenRes public static final int abc_floating_window_z = 0x7f080030;
    @DimenRes public static final int abc_list_item_padding_horizontal_material = 0x7f080031;
    @DimenRes public static final int abc_panel_menu_list_width = 0x7f080032;
    @DimenRes public static final int abc_progress_bar_height_material = 0x7f080033;
    @DimenRes public static final int abc_search_view_preferred_height = 0x7f080034;
    @DimenRes public static final int abc_search_view_preferred_width = 0x7f080035;
    @DimenRes public static final int abc_seekbar_track_background_height_material = 0x7f080036;
    @DimenRes public static final int abc_seekbar_track_progress_height_material = 0x7f080037;
    @DimenRes public static final int abc_select_dialog_padding_start_material = 0x7f080038;
    @DimenRes public static final int abc_switch_padding = 0x7f080039;
    @DimenRes public static final int abc_text_size_body_1_material = 0x7f08003a;
    @DimenRes public static final int abc_text_size_body_2_material = 0x7f08003b;
    @DimenRes public static final int abc_text_size_button_material = 0x7f08003c;
    @DimenRes public static final int abc_text_size_caption_material = 0x7f08003d;
    @DimenRes public static final int abc_text_size_display_1_material = 0x7f08003e;
    @DimenRes public static final int abc_text_size_display_2_material = 0x7f08003f;
    @DimenRes public static final int abc_text_size_display_3_material = 0x7f080040;
    @DimenRes public static final int abc_text_size_display_4_material = 0x7f080041;
    @DimenRes public static final int abc_text_size_headline_material = 0x7f080042;
    @DimenRes public static final int abc_text_size_large_material = 0x7f080043;
    @DimenRes public static final int abc_text_size_medium_material = 0x7f080044;
    @DimenRes public static final int abc_text_size_menu_header_material = 0x7f080045;
    @DimenRes public static final int abc_text_size_menu_material = 0x7f080046;
    @DimenRes public static final int abc_text_size_small_material = 0x7f080047;
    @DimenRes public static final int abc_text_size_subhead_material = 0x7f080048;
    @DimenRes public static final int abc_text_size_subtitle_material_toolbar = 0x7f080049;
    @DimenRes public static final int abc_text_size_title_material = 0x7f08004a;
    @DimenRes public static final int abc_text_size_title_material_toolbar = 0x7f08004b;
    /**
     * The abc_ names end at 0x7f08004b, and this entry continues at 0x7f08004c. Name order, not
     * prefix, decides the position of each ID.
     */
    @DimenRes public static final int action_bar_height = 0x7f08004c;
    @DimenRes public static final int activity_horizontal_margin = 0x7f08004d;
    @DimenRes public static final int activity_vertical_margin = 0x7f08004e;
    @DimenRes public static final int big_space = 0x7f08004f;
    @DimenRes public static final int big_text_size = 0x7f080050;
    @DimenRes public static final int blur_circle_size = 0x7f080051;
    @DimenRes public static final int bottom_component_margin_horizontal = 0x7f080052;
    @DimenRes public static final int bottom_component_margin_vertical = 0x7f080053;
    @DimenRes public static final int brightness_icon = 0x7f080054;
    @DimenRes public static final int cardview_compat_inset_shadow = 0x7f080055;
    @DimenRes public static final int cardview_default_elevation = 0x7f080056;
    @DimenRes public static final int cardview_default_radius = 0x7f080057;
    @DimenRes public static final int compat_button_inset_horizontal_material = 0x7f080058;
    @DimenRes public static final int compat_button_inset_vertical_material = 0x7f080059;
    @DimenRes public static final int compat_button_padding_horizontal_material = 0x7f08005a;
    @DimenRes public static final int compat_button_padding_vertical_material = 0x7f08005b;
    @DimenRes public static final int compat_control_corner_material = 0x7f08005c;
    @DimenRes public static final int custom_dialog_padding_vertical = 0x7f08005d;
    @DimenRes public static final int dark_line_size = 0x7f08005e;
    @DimenRes public static final int def_height = 0x7f08005f;
    @DimenRes public static final int design_appbar_elevation = 0x7f080060;
    @DimenRes public static final int design_bottom_navigation_active_item_max_width = 0x7f080061;
    @DimenRes public static final int design_bottom_navigation_active_text_size = 0x7f080062;
    @DimenRes public static final int design_bottom_navigation_elevation = 0x7f080063;
    @DimenRes public static final int design_bottom_navigation_height = 0x7f080064;
    @DimenRes public static final int design_bottom_navigation_item_max_width = 0x7f080065;
    @DimenRes public static final int design_bottom_navigation_item_min_width = 0x7f080066;
    @DimenRes public static final int design_bottom_navigation_margin = 0x7f080067;
    @DimenRes public static final int design_bottom_navigation_shadow_height = 0x7f080068;
    @DimenRes public static final int design_bottom_navigation_text_size = 0x7f080069;
    @DimenRes public static final int design_bottom_sheet_modal_elevation = 0x7f08006a;
    @DimenRes public static final int design_bottom_sheet_peek_height_min = 0x7f08006b;
    @DimenRes public static final int design_fab_border_width = 0x7f08006c;
    @DimenRes public static final int design_fab_elevation = 0x7f08006d;
    @DimenRes public static final int design_fab_image_size = 0x7f08006e;
    @DimenRes public static final int design_fab_size_mini = 0x7f08006f;
    @DimenRes public static final int design_fab_size_normal = 0x7f080070;
    @DimenRes public static final int design_fab_translation_z_pressed = 0x7f080071;
    @DimenRes public static final int design_navigation_elevation = 0x7f080072;
    @DimenRes public static final int design_navigation_icon_padding = 0x7f080073;
    @DimenRes public static final int design_navigation_icon_size = 0x7f080074;
    @DimenRes public static final int design_navigation_max_width = 0x7f080075;
    @DimenRes public static final int design_navigation_padding_bottom = 0x7f080076;
    @DimenRes public static final int design_navigation_separator_vertical_padding = 0x7f080077;
    @DimenRes public static final int design_snackbar_action_inline_max_width = 0x7f080078;
    @DimenRes public static final int design_snackbar_background_corner_radius = 0x7f080079;
    @DimenRes public static final int design_snackbar_elevation = 0x7f08007a;
    @DimenRes public static final int design_snackbar_extra_spacing_horizontal = 0x7f08007b;
    @DimenRes public static final int design_snackbar_max_width = 0x7f08007c;
    @DimenRes public static final int design_snackbar_min_width = 0x7f08007d;
    @DimenRes public static final int design_snackbar_padding_horizontal = 0x7f08007e;
    @DimenRes public static final int design_snackbar_padding_vertical = 0x7f08007f;
    @DimenRes public static final int design_snackbar_padding_vertical_2lines = 0x7f080080;
    @DimenRes public static final int design_snackbar_text_size = 0x7f080081;
    @DimenRes public static final int design_tab_max_width = 0x7f080082;
    @DimenRes public static final int design_tab_scrollable_min_width = 0x7f080083;
    @DimenRes public static final int design_tab_text_size = 0x7f080084;
    @DimenRes public static final int design_tab_text_size_2line = 0x7f080085;
    @DimenRes public static final int dialog_padding_vertical = 0x7f080086;
    @DimenRes public static final int dialog_text_margin_horizontal = 0x7f080087;
    @DimenRes public static final int disabled_alpha_material_dark = 0x7f080088;
    @DimenRes public static final int disabled_alpha_material_light = 0x7f080089;
    /**
     * Names are ordered by plain character comparison, not by the number inside them. So dp_10
     * (0x7f08008a) comes before dp_2 (0x7f08008b), and dp_29 (0x7f08008c) before dp_4
     * (0x7f08008d). The number in a name says nothing about the size of its ID.
     */
    @DimenRes public static final int dp_10 = 0x7f08008a;
    @DimenRes public static final int dp_2 = 0x7f08008b;
    @DimenRes public static final int dp_29 = 0x7f08008c;
    @DimenRes public static final int dp_4 = 0x7f08008d;
    @DimenRes public static final int dp_40 = 0x7f08008e;
    @DimenRes public static final int dp_72 = 0x7f08008f;
    @DimenRes public static final int dp_progress = 0x7f080090;
    @DimenRes public static final int effect_type_item_height = 0x7f080091;
    @DimenRes public static final int effect_type_item_width = 0x7f080092;
    @DimenRes public static final int exo_media_button_height = 0x7f080093;
    @DimenRes public static final int exo_media_button_width = 0x7f080094;
    @DimenRes public static final int fastscroll_default_thickness = 0x7f080095;
    @DimenRes public static final int fastscroll_margin = 0x7f080096;
    @DimenRes public static final int fastscroll_minimum_range = 0x7f080097;
    @DimenRes public static final int highlight_alpha_material_colored = 0x7f080098;
    @DimenRes public static final int highlight_alpha_material_dark = 0x7f080099;
    @DimenRes public static final int highlight_alpha_material_light = 0x7f08009a;
    @DimenRes public static final int hint_alpha_material_dark = 0x7f08009b;
    @DimenRes public static final int hint_alpha_material_light = 0x7f08009c;
    @DimenRes public static final int hint_pressed_alpha_material_dark = 0x7f08009d;
    @DimenRes public static final int hint_pressed_alpha_material_light = 0x7f08009e;
    @DimenRes public static final int input_panel_image_margin_bottom = 0x7f08009f;
    @DimenRes public static final int input_panel_image_margin_top = 0x7f0800a0;
    @DimenRes public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f0800a1;
    @DimenRes public static final int item_touch_helper_swipe_escape_max_velocity = 0x7f0800a2;
    @DimenRes public static final int item_touch_helper_swipe_escape_velocity = 0x7f0800a3;
    /**
     * left6 sorts before left_right_margin because '6' (0x36) precedes '_' (0x5f). Its ID
     * 0x7f0800a4 is one less than the next one.
     */
    @DimenRes public static final int left6 = 0x7f0800a4;
    @DimenRes public static final int left_right_margin = 0x7f0800a5;
    @DimenRes public static final int light_line_size = 0x7f0800a6;
    @DimenRes public static final int max_space = 0x7f0800a7;
    @DimenRes public static final int message_bottom_function_viewpager_height = 0x7f0800a8;
    @DimenRes public static final int min_space = 0x7f0800a9;
    @DimenRes public static final int nano_space = 0x7f0800aa;
    @DimenRes public static final int normal_space = 0x7f0800ab;
    @DimenRes public static final int normal_text_size = 0x7f0800ac;
    @DimenRes public static final int notification_action_icon_size = 0x7f0800ad;
    @DimenRes public static final int notification_action_text_size = 0x7f0800ae;
    @DimenRes public static final int notification_big_circle_margin = 0x7f0800af;
    @DimenRes public static final int notification_content_margin_start = 0x7f0800b0;
    @DimenRes public static final int notification_large_icon_height = 0x7f0800b1;
    @DimenRes public static final int notification_large_icon_width = 0x7f0800b2;
    @DimenRes public static final int notification_main_column_padding_top = 0x7f0800b3;
    @DimenRes public static final int notification_media_narrow_margin = 0x7f0800b4;
    @DimenRes public static final int notification_right_icon_size = 0x7f0800b5;
    @DimenRes public static final int notification_right_side_padding_top = 0x7f0800b6;
    @DimenRes public static final int notification_small_icon_background_padding = 0x7f0800b7;
    @DimenRes public static final int notification_small_icon_size_as_large = 0x7f0800b8;
    @DimenRes public static final int notification_subtext_size = 0x7f0800b9;
    @DimenRes public static final int notification_top_pad = 0x7f0800ba;
  }

  public static final class drawable {
    /**
     * The entries here start at index 0x0334, not 0x0001, and run without gaps to 0x0399 at ziran.
     * That gives 0x399 - 0x334 + 1 = 102 constants, each exactly one above the previous one.
     */
    @DrawableRes public static final int ssdk_oks_classic_youtube = 0x7f090334;
    @DrawableRes public static final int ssdk_oks_ptr_ptr = 0x7f090335;
    @DrawableRes public static final int ssdk_title_div = 0x7f090336;
    @DrawableRes public static final int ssdk_weibo_common_shadow_top = 0x7f090337;
    @DrawableRes public static final int ssdk_weibo_empty_failed = 0x7f090338;
    @DrawableRes public static final int star = 0x7f090339;
    @DrawableRes public static final int submit_appointment_add = 0x7f09033a;
    @DrawableRes public static final int success_verif = 0x7f09033b;
    @DrawableRes public static final int sv_ic_close = 0x7f09033c;
    @DrawableRes public static final int system_msg_dlg_bg = 0x7f09033d;
    @DrawableRes public static final int text_indicator = 0x7f09033e;
    @DrawableRes public static final int tittle_bg = 0x7f09033f;
    @DrawableRes public static final int toast_shape = 0x7f090340;
    @DrawableRes public static final int tokyo = 0x7f090341;
    @DrawableRes public static final int tooltip_frame_dark = 0x7f090342;
    @DrawableRes public static final int tooltip_frame_light = 0x7f090343;
    @DrawableRes public static final int top_fans = 0x7f090344;
    @DrawableRes public static final int top_fans_default = 0x7f090345;
    /**
     * topfansdefaulthead comes after top_fans_default because '_' (0x5f) sorts before 'f' (0x66)
     * at the fourth character. top_fans precedes top_fans_default because a shorter prefix sorts
     * first.
     */
    @DrawableRes public static final int topfansdefaulthead = 0x7f090346;
    @DrawableRes public static final int ucrop_ic_angle = 0x7f090347;
    @DrawableRes public static final int ucrop_ic_crop = 0x7f090348;
    @DrawableRes public static final int ucrop_ic_cross = 0x7f090349;
    @DrawableRes public static final int ucrop_ic_done = 0x7f09034a;
    @DrawableRes public static final int ucrop_ic_next = 0x7f09034b;
    @DrawableRes public static final int ucrop_ic_reset = 0x7f09034c;
    @DrawableRes public static final int ucrop_ic_rotate = 0x7f09034d;
    @DrawableRes public static final int ucrop_ic_scale = 0x7f09034e;
    @DrawableRes public static final int ucrop_shadow_upside = 0x7f09034f;
    @DrawableRes public static final int ucrop_vector_ic_crop = 0x7f090350;
    @DrawableRes public static final int ucrop_vector_loader = 0x7f090351;
    @DrawableRes public static final int ucrop_vector_loader_animated = 0x7f090352;
    @DrawableRes public static final int unlock = 0x7f090353;
    @DrawableRes public static final int update = 0x7f090354;
    @DrawableRes public static final int verification = 0x7f090355;
    @DrawableRes public static final int vertical_line = 0x7f090356;
    /**
     * vide_bofang (0x7f090357) sorts before video_auth (0x7f090358) because '_' (0x5f) precedes
     * 'o' (0x6f) after the shared "vide".
     */
    @DrawableRes public static final int vide_bofang = 0x7f090357;
    @DrawableRes public static final int video_auth = 0x7f090358;
    @DrawableRes public static final int video_back = 0x7f090359;
    @DrawableRes public static final int video_backward_icon = 0x7f09035a;
    @DrawableRes public static final int video_brightness_6_white_36dp = 0x7f09035b;
    @DrawableRes public static final int video_call_background = 0x7f09035c;
    @DrawableRes public static final int video_call_required = 0x7f09035d;
    @DrawableRes public static final int video_click_error_selector = 0x7f09035e;
    @DrawableRes public static final int video_click_pause_selector = 0x7f09035f;
    @DrawableRes public static final int video_click_play_selector = 0x7f090360;
    @DrawableRes public static final int video_cover_add_follow = 0x7f090361;
    @DrawableRes public static final int video_cover_gift = 0x7f090362;
    @DrawableRes public static final int video_cover_has_follow = 0x7f090363;
    @DrawableRes public static final int video_cover_is_or_not_online_background = 0x7f090364;
    @DrawableRes public static final int video_cover_send_message = 0x7f090365;
    @DrawableRes public static final int video_cover_video_call = 0x7f090366;
    @DrawableRes public static final int video_cover_voice_call = 0x7f090367;
    @DrawableRes public static final int video_dialog_progress = 0x7f090368;
    @DrawableRes public static final int video_dialog_progress_bg = 0x7f090369;
    @DrawableRes public static final int video_enlarge = 0x7f09036a;
    @DrawableRes public static final int video_error_normal = 0x7f09036b;
    @DrawableRes public static final int video_error_pressed = 0x7f09036c;
    @DrawableRes public static final int video_forward_icon = 0x7f09036d;
    @DrawableRes public static final int video_home_call = 0x7f09036e;
    @DrawableRes public static final int video_jump_btn_bg = 0x7f09036f;
    @DrawableRes public static final int video_loading = 0x7f090370;
    @DrawableRes public static final int video_loading_bg = 0x7f090371;
    @DrawableRes public static final int video_not_selected = 0x7f090372;
    @DrawableRes public static final int video_or_voice_home_background = 0x7f090373;
    @DrawableRes public static final int video_pause_normal = 0x7f090374;
    @DrawableRes public static final int video_pause_pressed = 0x7f090375;
    @DrawableRes public static final int video_play_call = 0x7f090376;
    @DrawableRes public static final int video_play_gift = 0x7f090377;
    @DrawableRes public static final int video_play_normal = 0x7f090378;
    @DrawableRes public static final int video_play_pressed = 0x7f090379;
    @DrawableRes public static final int video_progress = 0x7f09037a;
    @DrawableRes public static final int video_seek_progress = 0x7f09037b;
    @DrawableRes public static final int video_seek_thumb = 0x7f09037c;
    @DrawableRes public static final int video_seek_thumb_normal = 0x7f09037d;
    @DrawableRes public static final int video_seek_thumb_pressed = 0x7f09037e;
    @DrawableRes public static final int video_selected = 0x7f09037f;
    @DrawableRes public static final int video_shrink = 0x7f090380;
    @DrawableRes public static final int video_small_close = 0x7f090381;
    @DrawableRes public static final int video_stop = 0x7f090382;
    @DrawableRes public static final int video_suo = 0x7f090383;
    @DrawableRes public static final int video_title_bg = 0x7f090384;
    @DrawableRes public static final int video_volume_icon = 0x7f090385;
    @DrawableRes public static final int video_volume_progress_bg = 0x7f090386;
    @DrawableRes public static final int video_webp = 0x7f090387;
    /**
     * videodefault follows video_webp for the same reason: after "video", '_' (0x5f) sorts before
     * 'd' (0x64).
     */
    @DrawableRes public static final int videodefault = 0x7f090388;
    @DrawableRes public static final int vip = 0x7f090389;
    @DrawableRes public static final int vip_logo = 0x7f09038a;
    @DrawableRes public static final int vip_privileges = 0x7f09038b;
    @DrawableRes public static final int visitor_record_icon = 0x7f09038c;
    @DrawableRes public static final int voice_bottom_personal_info_new = 0x7f09038d;
    @DrawableRes public static final int voice_home_call = 0x7f09038e;
    @DrawableRes public static final int voice_left = 0x7f09038f;
    @DrawableRes public static final int voice_or_video_call = 0x7f090390;
    @DrawableRes public static final int voice_personal_info = 0x7f090391;
    @DrawableRes public static final int voice_right = 0x7f090392;
    @DrawableRes public static final int warm = 0x7f090393;
    @DrawableRes public static final int webp_appointment = 0x7f090394;
    @DrawableRes public static final int webview_progressbar_bg = 0x7f090395;
    @DrawableRes public static final int wx_pay = 0x7f090396;
    @DrawableRes public static final int x = 0x7f090397;
    @DrawableRes public static final int yulan = 0x7f090398;
    /**
     * ziran holds the highest drawable ID in this class, 0x7f090399, at the end of the
     * character-ordered run.
     */
    @DrawableRes public static final int ziran = 0x7f090399;
  }
}
