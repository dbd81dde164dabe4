package com.zennolio.usee.module_work;

import android.support.annotation.StringRes;

/**
 * Every field is a static final int set from a literal, so each is a compile-time constant. That
 * lets it appear where Java requires one, such as annotation arguments and switch case labels. The
 * compiler copies the value into each class that reads it. A class compiled against an older value
 * keeps that value until it is rebuilt.
 */
public final class R2 {
  /**
   * The values are consecutive ints sharing the high half 0x7f15. The low half runs from 0x0001 up
   * with no gaps. Names are ordered by character code, so capitalised names sort ahead of every
   * lowercase one.
   */
  public static final class string {
    /**
     * Numbering starts at 0x0001, so no field here equals 0. A check against 0 can therefore tell
     * an unset id apart from any of these constants.
     */
    @StringRes public static final int Fans = 0x7f150001;
    @StringRes public static final int Fans_count = 0x7f150002;
    @StringRes public static final int Supreme_vip = 0x7f150003;
    @StringRes public static final int Unlimited = 0x7f150004;
    /**
     * The lowercase block begins here, directly after the last capitalised name (Unlimited,
     * 0x7f150004). Adding one more capitalised name would push this value and every later one up
     * by one.
     */
    @StringRes public static final int abc_action_bar_home_description = 0x7f150005;
    @StringRes public static final int abc_action_bar_home_description_format = 0x7f150006;
    @StringRes public static final int abc_action_bar_home_subtitle_description_format = 0x7f150007;
    @StringRes public static final int abc_action_bar_up_description = 0x7f150008;
    @StringRes public static final int abc_action_menu_overflow_description = 0x7f150009;
    @StringRes public static final int abc_action_mode_done = 0x7f15000a;
    @StringRes public static final int abc_activity_chooser_view_see_all = 0x7f15000b;
    @StringRes public static final int abc_activitychooserview_choose_application = 0x7f15000c;
    @StringRes public static final int abc_capital_off = 0x7f15000d;
    @StringRes public static final int abc_capital_on = 0x7f15000e;
    /**
     * These names differ only in a middle segment and sit in character-code order. body_1 at
     * 0x7f15000f comes before body_2 at 0x7f150010, and display_1 to display_4 run 0x7f150013 to
     * 0x7f150016.
     */
    @StringRes public static final int abc_font_family_body_1_material = 0x7f15000f;
    @StringRes public static final int abc_font_family_body_2_material = 0x7f150010;
    @StringRes public static final int abc_font_family_button_material = 0x7f150011;
    @StringRes public static final int abc_font_family_caption_material = 0x7f150012;
    @StringRes public static final int abc_font_family_display_1_material = 0x7f150013;
    @StringRes public static final int abc_font_family_display_2_material = 0x7f150014;
    @StringRes public static final int abc_font_family_display_3_material = 0x7f150015;
    @StringRes public static final int abc_font_family_display_4_material = 0x7f150016;
    @StringRes public static final int abc_font_family_headline_material = 0x7f150017;
    @StringRes public static final int abc_font_family_menu_material = 0x7f150018;
    @StringRes public static final int abc_font_family_subhead_material = 0x7f150019;
    @StringRes public static final int abc_font_family_title_material = 0x7f15001a;
    @StringRes public static final int abc_search_hint = 0x7f15001b;
    @StringRes public static final int abc_searchview_description_clear = 0x7f15001c;
    @StringRes public static final int abc_searchview_description_query = 0x7f15001d;
    @StringRes public static final int abc_searchview_description_search = 0x7f15001e;
    @StringRes public static final int abc_searchview_description_submit = 0x7f15001f;
    @StringRes public static final int abc_searchview_description_voice = 0x7f150020;
    @StringRes public static final int abc_shareactionprovider_share_with = 0x7f150021;
    @StringRes public static final int abc_shareactionprovider_share_with_application = 0x7f150022;
    @StringRes public static final int abc_toolbar_collapse_description = 0x7f150023;
    /**
     * Ordering compares whole names character by character, not prefix groups. about_check_new
     * follows abc_toolbar_collapse_description because 'o' sorts after 'c' in the third position.
     */
    @StringRes public static final int about_check_new = 0x7f150024;
    @StringRes public static final int account_certification = 0x7f150025;
    @StringRes public static final int activity = 0x7f150026;
    @StringRes public static final int activity_rules = 0x7f150027;
    @StringRes public static final int add = 0x7f150028;
    @StringRes public static final int addfollow = 0x7f150029;
    @StringRes public static final int age = 0x7f15002a;
    @StringRes public static final int agora_app_id = 0x7f15002b;
    @StringRes public static final int agreement = 0x7f15002c;
    @StringRes public static final int albums = 0x7f15002d;
    @StringRes public static final int alipay = 0x7f15002e;
    @StringRes public static final int all_images = 0x7f15002f;
    @StringRes public static final int all_income_details = 0x7f150030;
    @StringRes public static final int all_sp = 0x7f150031;
    @StringRes public static final int already_new = 0x7f150032;
    @StringRes public static final int anchor_guardian_list = 0x7f150033;
    @StringRes public static final int android_auto_update_download_progress = 0x7f150034;
    @StringRes public static final int android_auto_update_notify_ticker = 0x7f150035;
    @StringRes public static final int answer_your_question = 0x7f150036;
    @StringRes public static final int app_name = 0x7f150037;
    @StringRes public static final int appbar_scrolling_view_behavior = 0x7f150038;
    @StringRes public static final int appupdater_btn_disable = 0x7f150039;
    @StringRes public static final int appupdater_btn_dismiss = 0x7f15003a;
    @StringRes public static final int appupdater_btn_update = 0x7f15003b;
    @StringRes public static final int appupdater_channel = 0x7f15003c;
    @StringRes public static final int appupdater_channel_name = 0x7f15003d;
    @StringRes public static final int appupdater_update_available = 0x7f15003e;
    @StringRes public static final int appupdater_update_available_description_dialog = 0x7f15003f;
    @StringRes public static final int appupdater_update_available_description_dialog_before_release_notes = 0x7f150040;
    @StringRes public static final int appupdater_update_available_description_notification = 0x7f150041;
    @StringRes public static final int appupdater_update_available_description_snackbar = 0x7f150042;
    @StringRes public static final int appupdater_update_not_available = 0x7f150043;
    @StringRes public static final int appupdater_update_not_available_description = 0x7f150044;
    @StringRes public static final int area_code = 0x7f150045;
    @StringRes public static final int armesh_ex = 0x7f150046;
    @StringRes public static final int ask_she_hint = 0x7f150047;
    @StringRes public static final int ask_she_secret = 0x7f150048;
    @StringRes public static final int ask_you_secret = 0x7f150049;
    @StringRes public static final int audio_introduction = 0x7f15004a;
    @StringRes public static final int auth = 0x7f15004b;
    @StringRes public static final int auth_agreement = 0x7f15004c;
    @StringRes public static final int available_coins = 0x7f15004d;
    @StringRes public static final int basic_data = 0x7f15004e;
    @StringRes public static final int be_month_vip_submit_appointment = 0x7f15004f;
    @StringRes public static final int be_vip = 0x7f150050;
    @StringRes public static final int be_vip_add_dynamic = 0x7f150051;
    @StringRes public static final int be_vip_chat = 0x7f150052;
    @StringRes public static final int be_vip_submit_appointment = 0x7f150053;
    @StringRes public static final int beauty_box_blur_level = 0x7f150054;
    @StringRes public static final int beauty_box_cheek_thinning = 0x7f150055;
    @StringRes public static final int beauty_box_color_level = 0x7f150056;
    @StringRes public static final int beauty_box_eye_bright = 0x7f150057;
    @StringRes public static final int beauty_box_eye_enlarge = 0x7f150058;
    @StringRes public static final int beauty_box_face_shape = 0x7f150059;
    @StringRes public static final int beauty_box_heavy_blur_double = 0x7f15005a;
    @StringRes public static final int beauty_box_heavy_blur_double_text = 0x7f15005b;
    @StringRes public static final int beauty_box_heavy_blur_normal = 0x7f15005c;
    @StringRes public static final int beauty_box_heavy_blur_normal_text = 0x7f15005d;
    @StringRes public static final int beauty_box_intensity_chin = 0x7f15005e;
    @StringRes public static final int beauty_box_intensity_forehead = 0x7f15005f;
    @StringRes public static final int beauty_box_intensity_mouth = 0x7f150060;
    @StringRes public static final int beauty_box_intensity_nose = 0x7f150061;
    @StringRes public static final int beauty_box_level = 0x7f150062;
    @StringRes public static final int beauty_box_red_level = 0x7f150063;
    @StringRes public static final int beauty_box_skin_detect = 0x7f150064;
    @StringRes public static final int beauty_box_skin_detect_close = 0x7f150065;
    @StringRes public static final int beauty_box_skin_detect_open = 0x7f150066;
    @StringRes public static final int beauty_box_tooth_whiten = 0x7f150067;
    @StringRes public static final int beauty_radio_beauty_filter = 0x7f150068;
    @StringRes public static final int beauty_radio_face_shape = 0x7f150069;
    @StringRes public static final int beauty_radio_filter = 0x7f15006a;
    @StringRes public static final int beauty_radio_skin_beauty = 0x7f15006b;
    @StringRes public static final int been_received_info = 0x7f15006c;
    @StringRes public static final int belle_ = 0x7f15006d;
    @StringRes public static final int big_gift = 0x7f15006e;
    @StringRes public static final int big_gift_window_manager = 0x7f15006f;
    @StringRes public static final int big_gift_window_manager_error = 0x7f150070;
    @StringRes public static final int big_gift_window_manager_hint = 0x7f150071;
    @StringRes public static final int biggif_popwindow_msg = 0x7f150072;
    @StringRes public static final int bind_phone_number = 0x7f150073;
    @StringRes public static final int bind_phone_number_success = 0x7f150074;
    @StringRes public static final int binding = 0x7f150075;
    @StringRes public static final int binding_agreement = 0x7f150076;
    @StringRes public static final int binding_phone_number = 0x7f150077;
    @StringRes public static final int binding_phone_number_or_wechat = 0x7f150078;
    @StringRes public static final int binding_right_now = 0x7f150079;
    @StringRes public static final int binding_tips = 0x7f15007a;
    @StringRes public static final int birth_date = 0x7f15007b;
    @StringRes public static final int birth_date_default = 0x7f15007c;
    @StringRes public static final int birthday = 0x7f15007d;
    @StringRes public static final int bottom_sheet_behavior = 0x7f15007e;
    @StringRes public static final int btn_start_recording = 0x7f15007f;
    @StringRes public static final int btn_stop_recording = 0x7f150080;
    @StringRes public static final int btn_switch_mirror_video_preview = 0x7f150081;
    @StringRes public static final int btn_switch_video_view = 0x7f150082;
    @StringRes public static final int bust = 0x7f150083;
    @StringRes public static final int call_center = 0x7f150084;
    @StringRes public static final int call_ended = 0x7f150085;
    @StringRes public static final int camera_dialog_back = 0x7f150086;
    @StringRes public static final int camera_dialog_message = 0x7f150087;
    @StringRes public static final int camera_dialog_open = 0x7f150088;
    @StringRes public static final int camera_dialog_title = 0x7f150089;
    @StringRes public static final int can_not_get = 0x7f15008a;
    @StringRes public static final int can_not_send_more = 0x7f15008b;
    @StringRes public static final int can_not_set_video_cover = 0x7f15008c;
    @StringRes public static final int cancel = 0x7f15008d;
    @StringRes public static final int cbx_dynamic_comment = 0x7f15008e;
    @StringRes public static final int cbx_dynamic_gift = 0x7f15008f;
    @StringRes public static final int cbx_dynamic_zan = 0x7f150090;
    @StringRes public static final int character_counter_pattern = 0x7f150091;
    @StringRes public static final int chat_by_voice = 0x7f150092;
    @StringRes public static final int check_in = 0x7f150093;
    @StringRes public static final int check_in_reward = 0x7f150094;
    @StringRes public static final int chongzhi = 0x7f150095;
    @StringRes public static final int choose = 0x7f150096;
    @StringRes public static final int chose_chat_no_vip = 0x7f150097;
    @StringRes public static final int city = 0x7f150098;
    @StringRes public static final int clean_cache = 0x7f150099;
    @StringRes public static final int clear_empty = 0x7f15009a;
    @StringRes public static final int click_to_see = 0x7f15009b;
    @StringRes public static final int cm = 0x7f15009c;
    @StringRes public static final int coins_ = 0x7f15009d;
    @StringRes public static final int coins_min = 0x7f15009e;
    @StringRes public static final int coins_picture = 0x7f15009f;
    @StringRes public static final int coins_picture_to_vip = 0x7f1500a0;
    @StringRes public static final int coins_video = 0x7f1500a1;
    @StringRes public static final int coins_video_to_vip = 0x7f1500a2;
    @StringRes public static final int come_soon = 0x7f1500a3;
    @StringRes public static final int commented_on_you = 0x7f1500a4;
    @StringRes public static final int common_google_play_services_enable_button = 0x7f1500a5;
    @StringRes public static final int common_google_play_services_enable_text = 0x7f1500a6;
    @StringRes public static final int common_google_play_services_enable_title = 0x7f1500a7;
    @StringRes public static final int common_google_play_services_install_button = 0x7f1500a8;
    @StringRes public static final int common_google_play_services_install_text = 0x7f1500a9;
    @StringRes public static final int common_google_play_services_install_title = 0x7f1500aa;
    @StringRes public static final int common_google_play_services_notification_channel_name = 0x7f1500ab;
    @StringRes public static final int common_google_play_services_notification_ticker = 0x7f1500ac;
    @StringRes public static final int common_google_play_services_unknown_issue = 0x7f1500ad;
    @StringRes public static final int common_google_play_services_unsupported_text = 0x7f1500ae;
    @StringRes public static final int common_google_play_services_update_button = 0x7f1500af;
    @StringRes public static final int common_google_play_services_update_text = 0x7f1500b0;
    @StringRes public static final int common_google_play_services_update_title = 0x7f1500b1;
    @StringRes public static final int common_google_play_services_updating_text = 0x7f1500b2;
    @StringRes public static final int common_google_play_services_wear_update_text = 0x7f1500b3;
    @StringRes public static final int common_open_on_phone = 0x7f1500b4;
    @StringRes public static final int common_signin_button_text = 0x7f1500b5;
    @StringRes public static final int common_signin_button_text_long = 0x7f1500b6;
    @StringRes public static final int complete = 0x7f1500b7;
    @StringRes public static final int concern_you = 0x7f1500b8;
    @StringRes public static final int confirm = 0x7f1500b9;
    @StringRes public static final int confirm_ask = 0x7f1500ba;
    @StringRes public static final int confirm_code_edit_hint = 0x7f1500bb;
    @StringRes public static final int congratulations = 0x7f1500bc;
    @StringRes public static final int consumption = 0x7f1500bd;
    @StringRes public static final int contact_us = 0x7f1500be;
    @StringRes public static final int cost_you = 0x7f1500bf;
    @StringRes public static final int cost_you_to_vip = 0x7f1500c0;
    @StringRes public static final int country = 0x7f1500c1;
    @StringRes public static final int crop = 0x7f1500c2;
    @StringRes public static final int customer_service_QQ = 0x7f1500c3;
    @StringRes public static final int danya = 0x7f1500c4;
    @StringRes public static final int define_appupdater = 0x7f1500c5;
    /**
     * delete and delete_ are two distinct fields with adjacent values (0x7f1500c6 and 0x7f1500c7).
     * Renaming one to the other's name would not compile, since a class cannot declare the same
     * field twice.
     */
    @StringRes public static final int delete = 0x7f1500c6;
    /**
     * Because values follow name order, inserting a new name anywhere shifts every later value up
     * by one. A value saved as a number outside compiled code, such as in a preference or a
     * bundle, would then point at a different entry. Only references made through these field
     * names stay correct.
     */
    @StringRes public static final int delete_ = 0x7f1500c7;
    @StringRes public static final int delete_success = 0x7f1500c8;
    @StringRes public static final int delta = 0x7f1500c9;
    @StringRes public static final int description_record = 0x7f1500ca;
    @StringRes public static final int dialog_pay_chose_alipay = 0x7f1500cb;
    @StringRes public static final int dialog_pay_chose_pay = 0x7f1500cc;
    @StringRes public static final int dialog_pay_chose_pay_fail = 0x7f1500cd;
    @StringRes public static final int dialog_pay_chose_pay_success = 0x7f1500ce;
    @StringRes public static final int dialog_pay_chose_title = 0x7f1500cf;
    @StringRes public static final int dialog_pay_chose_wx_pay = 0x7f1500d0;
    @StringRes public static final int dialog_tips_need_recharge = 0x7f1500d1;
    @StringRes public static final int do_cancel = 0x7f1500d2;
    @StringRes public static final int do_confirm = 0x7f1500d3;
    @StringRes public static final int down_failure = 0x7f1500d4;
    @StringRes public static final int down_ing = 0x7f1500d5;
    @StringRes public static final int dynamic = 0x7f1500d6;
    @StringRes public static final int dynamic_coins_picture_to_vip = 0x7f1500d7;
    @StringRes public static final int dynamic_coins_video_to_vip = 0x7f1500d8;
    @StringRes public static final int dynamic_coins_voice_to_vip = 0x7f1500d9;
    @StringRes public static final int e_mail_facebook = 0x7f1500da;
    @StringRes public static final int edit_ = 0x7f1500db;
    @StringRes public static final int edit_profile = 0x7f1500dc;
    @StringRes public static final int electric = 0x7f1500dd;
    @StringRes public static final int eliminate = 0x7f1500de;
    @StringRes public static final int emotional_state = 0x7f1500df;
    @StringRes public static final int empty = 0x7f1500e0;
    @StringRes public static final int enter_comment = 0x7f1500e1;
    @StringRes public static final int enter_the_price = 0x7f1500e2;
    @StringRes public static final int enter_your_height = 0x7f1500e3;
    @StringRes public static final int enter_your_real_name = 0x7f1500e4;
    @StringRes public static final int evaluation = 0x7f1500e5;
    @StringRes public static final int evalution_more_than_2_tag = 0x7f1500e6;
    @StringRes public static final int exit_app_msg = 0x7f1500e7;
    @StringRes public static final int exit_app_title = 0x7f1500e8;
    @StringRes public static final int exit_tips = 0x7f1500e9;
    @StringRes public static final int exo_controls_fastforward_description = 0x7f1500ea;
    @StringRes public static final int exo_controls_fullscreen_description = 0x7f1500eb;
    @StringRes public static final int exo_controls_next_description = 0x7f1500ec;
    @StringRes public static final int exo_controls_pause_description = 0x7f1500ed;
    @StringRes public static final int exo_controls_play_description = 0x7f1500ee;
    @StringRes public static final int exo_controls_previous_description = 0x7f1500ef;
    @StringRes public static final int exo_controls_repeat_all_description = 0x7f1500f0;
    @StringRes public static final int exo_controls_repeat_off_description = 0x7f1500f1;
    @StringRes public static final int exo_controls_repeat_one_description = 0x7f1500f2;
    @StringRes public static final int exo_controls_rewind_description = 0x7f1500f3;
    @StringRes public static final int exo_controls_shuffle_description = 0x7f1500f4;
    @StringRes public static final int exo_controls_stop_description = 0x7f1500f5;
    @StringRes public static final int exo_download_completed = 0x7f1500f6;
    @StringRes public static final int exo_download_description = 0x7f1500f7;
    @StringRes public static final int exo_download_downloading = 0x7f1500f8;
    @StringRes public static final int exo_download_failed = 0x7f1500f9;
    @StringRes public static final int exo_download_notification_channel_name = 0x7f1500fa;
    @StringRes public static final int exo_download_removing = 0x7f1500fb;
    @StringRes public static final int exo_item_list = 0x7f1500fc;
    @StringRes public static final int exo_track_bitrate = 0x7f1500fd;
    @StringRes public static final int exo_track_mono = 0x7f1500fe;
    @StringRes public static final int exo_track_resolution = 0x7f1500ff;
    @StringRes public static final int exo_track_selection_auto = 0x7f150100;
    @StringRes public static final int exo_track_selection_none = 0x7f150101;
    @StringRes public static final int exo_track_selection_title_audio = 0x7f150102;
    @StringRes public static final int exo_track_selection_title_text = 0x7f150103;
    @StringRes public static final int exo_track_selection_title_video = 0x7f150104;
    @StringRes public static final int exo_track_stereo = 0x7f150105;
    @StringRes public static final int exo_track_surround = 0x7f150106;
    @StringRes public static final int exo_track_surround_5_point_1 = 0x7f150107;
    @StringRes public static final int exo_track_surround_7_point_1 = 0x7f150108;
    @StringRes public static final int exo_track_unknown = 0x7f150109;
    @StringRes public static final int expression_calibrating = 0x7f15010a;
    /**
     * The digit in each name fixes its place here. face_shape_0 through face_shape_4 hold
     * 0x7f15010b through 0x7f15010f in that order. Code that steps from one to the next by adding
     * 1 relies on this contiguous run staying unbroken.
     */
    @StringRes public static final int face_shape_0_nvshen = 0x7f15010b;
    @StringRes public static final int face_shape_1_wanghong = 0x7f15010c;
    @StringRes public static final int face_shape_2_ziran = 0x7f15010d;
    @StringRes public static final int face_shape_3_default = 0x7f15010e;
    @StringRes public static final int face_shape_4 = 0x7f15010f;
    @StringRes public static final int failed_verification = 0x7f150110;
    @StringRes public static final int fcm_fallback_notification_channel_label = 0x7f150111;
    @StringRes public static final int female = 0x7f150112;
    @StringRes public static final int fengjin = 0x7f150113;
    @StringRes public static final int fennen = 0x7f150114;
    @StringRes public static final int fgh_mask_bottom = 0x7f150115;
    @StringRes public static final int fgh_mask_top_pull = 0x7f150116;
    @StringRes public static final int fgh_mask_top_release = 0x7f150117;
    @StringRes public static final int fgh_text_game_over = 0x7f150118;
    @StringRes public static final int fgh_text_loading = 0x7f150119;
    @StringRes public static final int fgh_text_loading_failed = 0x7f15011a;
    @StringRes public static final int fgh_text_loading_finish = 0x7f15011b;
    @StringRes public static final int folder_image_count = 0x7f15011c;
    @StringRes public static final int follow = 0x7f15011d;
    @StringRes public static final int following = 0x7f15011e;
    @StringRes public static final int free_ = 0x7f15011f;
    @StringRes public static final int fu_base_debug = 0x7f150120;
    @StringRes public static final int fu_base_height = 0x7f150121;
    @StringRes public static final int fu_base_input_type_double = 0x7f150122;
    @StringRes public static final int fu_base_input_type_single = 0x7f150123;
    @StringRes public static final int fu_base_is_tracking_text = 0x7f150124;
    @StringRes public static final int fu_live_demo = 0x7f150125;
    @StringRes public static final int fu_lm_koreaheart = 0x7f150126;
    @StringRes public static final int fu_zh_baoquan = 0x7f150127;
    @StringRes public static final int fu_zh_hezxiong = 0x7f150128;
    @StringRes public static final int fu_ztt_live520 = 0x7f150129;
    @StringRes public static final int future_warrior = 0x7f15012a;
    @StringRes public static final int gallery_invalid = 0x7f15012b;
    @StringRes public static final int ge = 0x7f15012c;
    @StringRes public static final int gender = 0x7f15012d;
    @StringRes public static final int gift_award = 0x7f15012e;
    @StringRes public static final int gifts = 0x7f15012f;
    @StringRes public static final int go_recharge = 0x7f150130;
    @StringRes public static final int go_to_call = 0x7f150131;
    @StringRes public static final int go_to_charge = 0x7f150132;
    @StringRes public static final int go_to_open = 0x7f150133;
    @StringRes public static final int go_to_open_location = 0x7f150134;
    @StringRes public static final int go_to_open_right_now = 0x7f150135;
    @StringRes public static final int go_to_upload_dynamic = 0x7f150136;
    @StringRes public static final int go_to_upload_photo = 0x7f150137;
    @StringRes public static final int go_to_upload_video = 0x7f150138;
    @StringRes public static final int go_to_vip_known_who_see_you = 0x7f150139;
    @StringRes public static final int go_to_vip_to_wechat = 0x7f15013a;
    @StringRes public static final int go_to_watch_wechat = 0x7f15013b;
    @StringRes public static final int gold_balance = 0x7f15013c;
    @StringRes public static final int google_server_unusual = 0x7f15013d;
    @StringRes public static final int gravity_center = 0x7f15013e;
    @StringRes public static final int gravity_left = 0x7f15013f;
    @StringRes public static final int gravity_right = 0x7f150140;
    /**
     * This is the last entry: 0x141 is 321, matching the 321 fields above from Fans at 0x0001 to
     * here. A new name sorting after this one would take 0x7f150142 without moving any existing
     * value.
     */
    @StringRes public static final int haode = 0x7f150141;
  }
}
