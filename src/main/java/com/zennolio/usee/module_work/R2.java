/*
 * Maps resource names to integer identifiers, with one nested class per resource type (string, id,
 * drawable, dimen, color, attr, array) and one public static final int per resource. Each value
 * follows the Android 0xPPTTEEEE layout: package byte 0x7f, a type byte that is the same for every
 * field of one nested class, and a 16-bit entry index. Within each run the fields are listed in
 * ASCII order of their names and the entry index climbs by one from field to field. Every
 * initializer is a literal, so each field is a compile-time constant that annotation arguments can
 * use and that javac copies into the classes that read it. There are no methods and no mutable
 * state.
 */
package com.zennolio.usee.module_work;

import android.support.annotation.ArrayRes;
import android.support.annotation.AttrRes;
import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.annotation.StringRes;

public final class R2 {
  public static final class string {
    /**
     * Index 0x0001 goes to Fans because the order is by character code and not case-insensitive.
     * Uppercase letters (0x41 to 0x5A) come before lowercase ones, so Fans, Fans_count,
     * Supreme_vip and Unlimited take indexes 1 to 4, ahead of every name that starts with a
     * lowercase letter. Fans comes before Fans_count because a name that is a prefix of a longer
     * one always sorts first.
     */
    @StringRes public static final int Fans = 0x7f150001;
    @StringRes public static final int Fans_count = 0x7f150002;
    @StringRes public static final int Supreme_vip = 0x7f150003;
    @StringRes public static final int Unlimited = 0x7f150004;
    /**
     * This is the first lowercase name. It takes index 0x0005, right after Unlimited at 0x0004,
     * and so marks the boundary between the uppercase and lowercase groups. Because the sort
     * groups shared prefixes together, all abc_ strings sit in one block from 0x0005 to 0x0023. A
     * name placed anywhere else in the file would not get its value from its position, because
     * every value here is a literal.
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
     * Twelve abc_font_family_ keys take 0x000f through 0x001a in a row. Digit characters also
     * compare by code inside the run: body_1 (0x000f) comes before body_2 (0x0010), and display_1
     * through display_4 climb by one each. For example, display_3 is 0x0015 and display_4 is
     * 0x0016, and headline follows display because 'h' sorts after 'd'.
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
    /**
     * abc_search_hint sits at 0x001b, before abc_searchview_description_clear at 0x001c. The two
     * names match up to "abc_search", and the next characters differ: '_' is 0x5F and 'v' is 0x76.
     * The underscore wins, so the shorter stem with an underscore comes first, even though "hint"
     * would sort after "description" if the underscore were ignored.
     */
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
     * about_check_new takes 0x0024, right after abc_toolbar_collapse_description at 0x0023. Both
     * names start with "ab". The third characters decide the order: 'c' (0x63) comes before 'o'
     * (0x6F), so every abc_ key, however long, lands before this one. This is why the
     * library-style abc_ keys fill the start of the lowercase range.
     */
    @StringRes public static final int about_check_new = 0x7f150024;
    @StringRes public static final int account_certification = 0x7f150025;
    @StringRes public static final int activity = 0x7f150026;
    @StringRes public static final int activity_rules = 0x7f150027;
    /**
     * add (0x0028) is a prefix of addfollow (0x0029), so it comes first. They are two separate
     * keys with two separate values. Renaming or reordering these lines does not change either
     * value, because each value is written out as a literal. Only editing the literal changes what
     * a caller receives.
     */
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
    /**
     * android_auto_update_download_progress and android_auto_update_notify_ticker take 0x0034 and
     * 0x0035. They sit between anchor_guardian_list (0x0033) and answer_your_question (0x0036)
     * because "and" sorts after "anc" ('d' after 'c') and before "ans" ('d' before 's'). Inside
     * the pair, "download" comes before "notify" because 'd' comes before 'n'.
     */
    @StringRes public static final int android_auto_update_download_progress = 0x7f150034;
    @StringRes public static final int android_auto_update_notify_ticker = 0x7f150035;
    @StringRes public static final int answer_your_question = 0x7f150036;
    @StringRes public static final int app_name = 0x7f150037;
    @StringRes public static final int appbar_scrolling_view_behavior = 0x7f150038;
    /**
     * Twelve appupdater_ keys fill 0x0039 to 0x0044. update_available (0x003e) comes before
     * update_available_description_dialog (0x003f), which comes before
     * ..._dialog_before_release_notes (0x0040), because each is a prefix of the next.
     * update_not_available (0x0043) follows every update_available variant because 'n' sorts after
     * 'a' at the first point where they differ.
     */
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
    /**
     * be_month_vip_submit_appointment (0x004f) comes before be_vip (0x0050) because "be_m" sorts
     * before "be_v". be_vip is then a prefix of be_vip_add_dynamic, be_vip_chat and
     * be_vip_submit_appointment, so those follow at 0x0051 to 0x0053. This gives five be_ keys in
     * one unbroken block.
     */
    @StringRes public static final int be_month_vip_submit_appointment = 0x7f15004f;
    @StringRes public static final int be_vip = 0x7f150050;
    @StringRes public static final int be_vip_add_dynamic = 0x7f150051;
    @StringRes public static final int be_vip_chat = 0x7f150052;
    @StringRes public static final int be_vip_submit_appointment = 0x7f150053;
    /**
     * Twenty beauty_box_ keys fill 0x0054 to 0x0067. heavy_blur_double (0x005a) and
     * heavy_blur_double_text (0x005b) are adjacent because of the prefix rule, and the same holds
     * for heavy_blur_normal and its _text key. skin_detect, skin_detect_close and skin_detect_open
     * follow the same pattern at 0x0064 to 0x0066.
     */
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
    /**
     * The four beauty_radio_ keys take 0x0068 to 0x006b, after the whole beauty_box_ block,
     * because "beauty_b" sorts before "beauty_r". been_received_info then follows at 0x006c,
     * because "bea" sorts before "bee" at the third character, so the beauty_ prefix ends here.
     */
    @StringRes public static final int beauty_radio_beauty_filter = 0x7f150068;
    @StringRes public static final int beauty_radio_face_shape = 0x7f150069;
    @StringRes public static final int beauty_radio_filter = 0x7f15006a;
    @StringRes public static final int beauty_radio_skin_beauty = 0x7f15006b;
    @StringRes public static final int been_received_info = 0x7f15006c;
    /**
     * belle_ ends in an underscore, which is legal in a Java identifier, and it is a distinct key
     * at 0x006d. It follows been_received_info because "bee" sorts before "bel". The same
     * trailing-underscore form appears in coins_, delete_, edit_ and free_. Each of those is
     * separate from any key without the underscore, as delete at 0x00c6 and delete_ at 0x00c7
     * show.
     */
    @StringRes public static final int belle_ = 0x7f15006d;
    /**
     * big_gift (0x006e) begins a prefix chain: big_gift_window_manager (0x006f), then ..._error
     * (0x0070) and ..._hint (0x0071), where "error" sorts before "hint". biggif_popwindow_msg
     * (0x0072) comes after the whole chain because the fourth characters are '_' (0x5F) and 'g'
     * (0x67), and the underscore sorts first.
     */
    @StringRes public static final int big_gift = 0x7f15006e;
    @StringRes public static final int big_gift_window_manager = 0x7f15006f;
    @StringRes public static final int big_gift_window_manager_error = 0x7f150070;
    @StringRes public static final int big_gift_window_manager_hint = 0x7f150071;
    @StringRes public static final int biggif_popwindow_msg = 0x7f150072;
    /**
     * bind_phone_number (0x0073) and bind_phone_number_success (0x0074) come before binding
     * (0x0075) because "bind_" sorts before "bindi". binding is then a prefix of five longer keys,
     * from binding_agreement to binding_tips, which take 0x0076 to 0x007a, so all eight bind keys
     * form one unbroken block.
     */
    @StringRes public static final int bind_phone_number = 0x7f150073;
    @StringRes public static final int bind_phone_number_success = 0x7f150074;
    @StringRes public static final int binding = 0x7f150075;
    @StringRes public static final int binding_agreement = 0x7f150076;
    @StringRes public static final int binding_phone_number = 0x7f150077;
    @StringRes public static final int binding_phone_number_or_wechat = 0x7f150078;
    @StringRes public static final int binding_right_now = 0x7f150079;
    @StringRes public static final int binding_tips = 0x7f15007a;
    /**
     * birth_date (0x007b) and birth_date_default (0x007c) come before birthday (0x007d). "birth_"
     * and "birthd" differ at the sixth character, and '_' (0x5F) sorts before 'd' (0x64). A reader
     * looking for birthday next to birth_date must allow for this underscore rule.
     */
    @StringRes public static final int birth_date = 0x7f15007b;
    @StringRes public static final int birth_date_default = 0x7f15007c;
    @StringRes public static final int birthday = 0x7f15007d;
    @StringRes public static final int bottom_sheet_behavior = 0x7f15007e;
    @StringRes public static final int btn_start_recording = 0x7f15007f;
    @StringRes public static final int btn_stop_recording = 0x7f150080;
    @StringRes public static final int btn_switch_mirror_video_preview = 0x7f150081;
    @StringRes public static final int btn_switch_video_view = 0x7f150082;
    /**
     * The string key bust is 0x7f150083. The id class holds a separate field named bust_edit with
     * 0x7f0c0510, and the two share only a stem. The type bytes 0x15 and 0x0c keep string and id
     * values apart even where the lower halves would match, so a value cannot be read as the wrong
     * type by its number alone.
     */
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
    /**
     * cancel (0x008d) and do_cancel (0x00d2) are separate keys. So are confirm (0x00b9) and
     * do_confirm (0x00d3). Nothing in this class ties one to the other. Code that shows one in a
     * dialog and the other on a button must pick each field by name, because the values are 69 and
     * 26 entries apart.
     */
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
    /**
     * coins_ (0x009d) is a prefix of coins_min (0x009e), coins_picture (0x009f) and the rest, so
     * it comes first in the group. coins_picture_to_vip (0x00a0) follows coins_picture directly,
     * and coins_video_to_vip (0x00a2) follows coins_video (0x00a1). Each _to_vip key sits right
     * after its stem because of the prefix rule.
     */
    @StringRes public static final int coins_ = 0x7f15009d;
    @StringRes public static final int coins_min = 0x7f15009e;
    @StringRes public static final int coins_picture = 0x7f15009f;
    @StringRes public static final int coins_picture_to_vip = 0x7f1500a0;
    @StringRes public static final int coins_video = 0x7f1500a1;
    @StringRes public static final int coins_video_to_vip = 0x7f1500a2;
    @StringRes public static final int come_soon = 0x7f1500a3;
    @StringRes public static final int commented_on_you = 0x7f1500a4;
    /**
     * Fifteen common_google_play_services_ keys take 0x00a5 to 0x00b3. After them come
     * common_open_on_phone (0x00b4), common_signin_button_text (0x00b5) and
     * common_signin_button_text_long (0x00b6). This holds because "common_g" sorts before
     * "common_o", which sorts before "common_s", and the _long key sorts right after its prefix.
     */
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
    /**
     * confirm (0x00b9) is a prefix of confirm_ask (0x00ba) and confirm_code_edit_hint (0x00bb), so
     * the three sit together. congratulations (0x00bc) follows because "conf" sorts before "cong".
     * The keys complete and concern_you (0x00b7 and 0x00b8) come before confirm because "comp"
     * sorts before "conc" and "conc" sorts before "conf".
     */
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
     * Three keys show the prefix rule in one place: delete at 0x00c6, delete_ at 0x00c7 and
     * delete_success at 0x00c8. Each is a prefix of the next, so they climb by one. delta follows
     * at 0x00c9 because "dele" sorts before "delt". Java tells delete and delete_ apart only by
     * the trailing underscore, so a typo between them compiles without error.
     */
    @StringRes public static final int delete = 0x7f1500c6;
    @StringRes public static final int delete_ = 0x7f1500c7;
    @StringRes public static final int delete_success = 0x7f1500c8;
    @StringRes public static final int delta = 0x7f1500c9;
    @StringRes public static final int description_record = 0x7f1500ca;
    /**
     * Six dialog_pay_chose_ keys fill 0x00cb to 0x00d0: alipay, pay, pay_fail, pay_success, title
     * and wx_pay. pay is a prefix of pay_fail and pay_success, and "fail" sorts before "success".
     * The key dialog_tips_need_recharge (0x00d1) follows because "dialog_p" sorts before
     * "dialog_t".
     */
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
    /**
     * dynamic (0x00d6) is followed by dynamic_coins_picture_to_vip, dynamic_coins_video_to_vip and
     * dynamic_coins_voice_to_vip at 0x00d7 to 0x00d9. "picture" sorts before "video" at the first
     * character, and "video" sorts before "voice" at the second ('i' before 'o'). These keys are
     * separate from coins_picture_to_vip and coins_video_to_vip at 0x00a0 and 0x00a2.
     */
    @StringRes public static final int dynamic_coins_picture_to_vip = 0x7f1500d7;
    @StringRes public static final int dynamic_coins_video_to_vip = 0x7f1500d8;
    @StringRes public static final int dynamic_coins_voice_to_vip = 0x7f1500d9;
    /**
     * e_mail_facebook (0x00da) comes before edit_ (0x00db) because "e_" and "ed" differ at the
     * second character and '_' (0x5F) sorts before 'd' (0x64). edit_ is a prefix of edit_profile
     * (0x00dc). Both come before electric (0x00dd) because "ed" sorts before "el".
     */
    @StringRes public static final int e_mail_facebook = 0x7f1500da;
    @StringRes public static final int edit_ = 0x7f1500db;
    @StringRes public static final int edit_profile = 0x7f1500dc;
    @StringRes public static final int electric = 0x7f1500dd;
    @StringRes public static final int eliminate = 0x7f1500de;
    /**
     * The string key emotional_state is 0x7f1500df. The id class has a field with the same name,
     * emotional_state, at 0x7f0c0108. They do not clash because they live in different nested
     * classes. A caller that writes only the simple name after a static import of both classes
     * would get an ambiguity error, so the class prefix should stay in place.
     */
    @StringRes public static final int emotional_state = 0x7f1500df;
    @StringRes public static final int empty = 0x7f1500e0;
    @StringRes public static final int enter_comment = 0x7f1500e1;
    @StringRes public static final int enter_the_price = 0x7f1500e2;
    @StringRes public static final int enter_your_height = 0x7f1500e3;
    @StringRes public static final int enter_your_real_name = 0x7f1500e4;
    @StringRes public static final int evaluation = 0x7f1500e5;
    /**
     * evalution_more_than_2_tag (0x00e6) follows evaluation (0x00e5). The names agree up to
     * "evalu", and then 'a' sorts before 't'. The name is used exactly as written. A reference
     * spelled "evaluation_more_than_2_tag" would fail to compile rather than reach this value.
     */
    @StringRes public static final int evalution_more_than_2_tag = 0x7f1500e6;
    @StringRes public static final int exit_app_msg = 0x7f1500e7;
    @StringRes public static final int exit_app_title = 0x7f1500e8;
    @StringRes public static final int exit_tips = 0x7f1500e9;
    /**
     * Twelve exo_controls_ keys fill 0x00ea to 0x00f5, ordered by the word after the prefix, from
     * fastforward to stop. Within them, repeat_all, repeat_off and repeat_one are adjacent: "all"
     * sorts first, and "off" sorts before "one" because 'f' comes before 'n' at the second
     * character.
     */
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
    /**
     * Six exo_download_ keys take 0x00f6 to 0x00fb. Then exo_item_list takes 0x00fc, because
     * "exo_d" sorts before "exo_i". The notification_channel_name key (0x00fa) sits between failed
     * and removing because 'f' sorts before 'n', which sorts before 'r'.
     */
    @StringRes public static final int exo_download_completed = 0x7f1500f6;
    @StringRes public static final int exo_download_description = 0x7f1500f7;
    @StringRes public static final int exo_download_downloading = 0x7f1500f8;
    @StringRes public static final int exo_download_failed = 0x7f1500f9;
    @StringRes public static final int exo_download_notification_channel_name = 0x7f1500fa;
    @StringRes public static final int exo_download_removing = 0x7f1500fb;
    @StringRes public static final int exo_item_list = 0x7f1500fc;
    /**
     * Thirteen exo_track_ keys take 0x00fd to 0x0109. The five exo_track_selection_ keys (0x0100
     * to 0x0104) come before exo_track_stereo (0x0105) because "se" sorts before "st". surround
     * (0x0106) is a prefix of surround_5_point_1 (0x0107) and surround_7_point_1 (0x0108), and '5'
     * sorts before '7'.
     */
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
     * These five face_shape_ string keys take 0x7f15010b to 0x7f15010f. Id fields with the same
     * five names sit at 0x7f0c0130 to 0x7f0c0134. In both classes the order is 0 through 4,
     * because the digit right after "face_shape_" decides it, so the nth string key and the nth id
     * field have matching positions.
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
    /**
     * Seven fgh_ string keys take 0x0115 to 0x011b. mask_bottom comes before mask_top_pull and
     * mask_top_release, and the text_ keys run game_over, loading, loading_failed, loading_finish.
     * The attr class has camelCase fgh names such as fghTextLoading at 0x7f040127. Those are
     * different names with a different type byte.
     */
    @StringRes public static final int fgh_mask_bottom = 0x7f150115;
    @StringRes public static final int fgh_mask_top_pull = 0x7f150116;
    @StringRes public static final int fgh_mask_top_release = 0x7f150117;
    @StringRes public static final int fgh_text_game_over = 0x7f150118;
    @StringRes public static final int fgh_text_loading = 0x7f150119;
    @StringRes public static final int fgh_text_loading_failed = 0x7f15011a;
    @StringRes public static final int fgh_text_loading_finish = 0x7f15011b;
    @StringRes public static final int folder_image_count = 0x7f15011c;
    /**
     * follow (0x011d) is a prefix of following (0x011e), so they are adjacent. The key following
     * sits before free_ (0x011f) because "fo" sorts before "fr". The id class uses following_llt
     * and fans_llt as separate names, which do not affect these string indexes.
     */
    @StringRes public static final int follow = 0x7f15011d;
    @StringRes public static final int following = 0x7f15011e;
    @StringRes public static final int free_ = 0x7f15011f;
    /**
     * The fu_ keys fill 0x0120 to 0x0129. Five fu_base_ keys come first, then fu_live_demo,
     * fu_lm_koreaheart, two fu_zh_ keys and fu_ztt_live520. "fu_zh" sorts before "fu_zt" because
     * 'h' comes before 't'. future_warrior follows at 0x012a because "fu_" sorts before "fut".
     */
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
    /**
     * go_recharge takes 0x0130. Eleven go_to_ keys then fill 0x0131 to 0x013b, from go_to_call to
     * go_to_watch_wechat. go_to_open (0x0133) is a prefix of go_to_open_location (0x0134) and
     * go_to_open_right_now (0x0135). gold_balance comes next at 0x013c because "go_" sorts before
     * "gol".
     */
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
     * haode is the last string key, at 0x0141 or 321 in decimal. That is exactly the number of
     * fields in this class, since the indexes start at 1 and never skip. A key added by hand would
     * need a literal that does not collide with any of these 321 values.
     */
    @StringRes public static final int haode = 0x7f150141;
  }

  public static final class id {
    /**
     * The first id field has entry 0x00f8, 248 in decimal. The next four easy_dialog_ fields climb
     * by one to 0x00fc, and easy_edit_dialog_root follows at 0x00fd because "easy_d" sorts before
     * "easy_e". From here, the value of any field in this run equals 0x7f0c00f8 plus the number of
     * fields above it in the run.
     */
    @IdRes
    public static final int easy_dialog_negative_btn = 0x7f0c00f8;

    @IdRes
    public static final int easy_dialog_positive_btn = 0x7f0c00f9;

    @IdRes
    public static final int easy_dialog_title_button = 0x7f0c00fa;

    @IdRes
    public static final int easy_dialog_title_text_view = 0x7f0c00fb;

    @IdRes
    public static final int easy_dialog_title_view = 0x7f0c00fc;

    @IdRes
    public static final int easy_edit_dialog_root = 0x7f0c00fd;

    /**
     * ed_input (0x00fe) comes before editTextMessage (0x00ff). "ed_" and "edi" differ at the third
     * character, and '_' (0x5F) sorts before 'i' (0x69). This is the same underscore rule the
     * string keys follow, and it applies to ids too.
     */
    @IdRes
    public static final int ed_input = 0x7f0c00fe;

    /**
     * editTextMessage (0x00ff) comes before edit_query (0x0100) and edit_text_length (0x0101).
     * After "edit", the next characters are 'T' (0x54) and '_' (0x5F), so the camelCase name wins.
     * Java names are case-sensitive, so editTextMessage and a field spelled edittextmessage would
     * be two different fields.
     */
    @IdRes
    public static final int editTextMessage = 0x7f0c00ff;

    @IdRes
    public static final int edit_query = 0x7f0c0100;

    @IdRes
    public static final int edit_text_length = 0x7f0c0101;

    @IdRes
    public static final int effect_recycler_img = 0x7f0c0102;

    /**
     * emoj_tab_view (0x0103) and emoj_tab_view_container (0x0104) come before emojiLayout
     * (0x0105), which comes before emoji_button (0x0106). "emoj_" sorts before "emoji" because '_'
     * comes before 'i', and "emojiL" sorts before "emoji_" because 'L' (0x4C) comes before '_'
     * (0x5F). Uppercase letters sit below the underscore, and the underscore sits below lowercase
     * letters.
     */
    @IdRes
    public static final int emoj_tab_view = 0x7f0c0103;

    @IdRes
    public static final int emoj_tab_view_container = 0x7f0c0104;

    @IdRes
    public static final int emojiLayout = 0x7f0c0105;

    @IdRes
    public static final int emoji_button = 0x7f0c0106;

    @IdRes
    public static final int emoticon_picker_view = 0x7f0c0107;

    /**
     * The emotional_state id (0x0108) is followed by emotional_state_right_image (0x0109) and
     * emotional_state_text (0x010a). That suffix order, _right_image before _text, recurs for
     * gender_, height_, introduction_ and tag_, because "r" sorts before "t". A layout row built
     * from these three ids gets three consecutive values.
     */
    @IdRes
    public static final int emotional_state = 0x7f0c0108;

    @IdRes
    public static final int emotional_state_right_image = 0x7f0c0109;

    @IdRes
    public static final int emotional_state_text = 0x7f0c010a;

    /**
     * end (0x010b) is a prefix of end_padder (0x010c), so they are adjacent. enterAlways (0x010d)
     * follows because "end" sorts before "ent". The id class holds plain words like end, start,
     * left and top next to view-specific names. All of them are ordinary int constants with
     * nothing special about their values.
     */
    @IdRes
    public static final int end = 0x7f0c010b;

    @IdRes
    public static final int end_padder = 0x7f0c010c;

    /**
     * enterAlways (0x010d) is a prefix of enterAlwaysCollapsed (0x010e). enter_commit (0x010f)
     * comes after both because 'A' (0x41) sorts before '_' (0x5F) at the sixth character. The
     * three enter_ ids with underscores follow in the order commit, invite_code, submit.
     */
    @IdRes
    public static final int enterAlways = 0x7f0c010d;

    @IdRes
    public static final int enterAlwaysCollapsed = 0x7f0c010e;

    @IdRes
    public static final int enter_commit = 0x7f0c010f;

    @IdRes
    public static final int enter_invite_code = 0x7f0c0110;

    @IdRes
    public static final int enter_submit = 0x7f0c0111;

    /**
     * Six et_ ids fill 0x0112 to 0x0117, ordered appointment_topic, comment, message, price, pwd,
     * username. price sorts before pwd because 'r' (0x72) comes before 'w' (0x77) at the second
     * character. exitUntilCollapsed follows at 0x0118 because "et" sorts before "ex".
     */
    @IdRes
    public static final int et_appointment_topic = 0x7f0c0112;

    @IdRes
    public static final int et_comment = 0x7f0c0113;

    @IdRes
    public static final int et_message = 0x7f0c0114;

    @IdRes
    public static final int et_price = 0x7f0c0115;

    @IdRes
    public static final int et_pwd = 0x7f0c0116;

    @IdRes
    public static final int et_username = 0x7f0c0117;

    @IdRes
    public static final int exitUntilCollapsed = 0x7f0c0118;

    /**
     * Twenty-one exo_ ids fill 0x0119 to 0x012d, from exo_artwork to exo_track_selection_view.
     * exo_controller (0x011c) is a prefix of exo_controller_placeholder (0x011d), so the two are
     * adjacent. The exo_ string keys at 0x7f1500ea and above share the prefix but differ in type
     * byte, so no id here equals any of them.
     */
    @IdRes
    public static final int exo_artwork = 0x7f0c0119;

    @IdRes
    public static final int exo_buffering = 0x7f0c011a;

    @IdRes
    public static final int exo_content_frame = 0x7f0c011b;

    @IdRes
    public static final int exo_controller = 0x7f0c011c;

    @IdRes
    public static final int exo_controller_placeholder = 0x7f0c011d;

    @IdRes
    public static final int exo_duration = 0x7f0c011e;

    @IdRes
    public static final int exo_error_message = 0x7f0c011f;

    @IdRes
    public static final int exo_ffwd = 0x7f0c0120;

    @IdRes
    public static final int exo_next = 0x7f0c0121;

    @IdRes
    public static final int exo_overlay = 0x7f0c0122;

    @IdRes
    public static final int exo_pause = 0x7f0c0123;

    @IdRes
    public static final int exo_play = 0x7f0c0124;

    @IdRes
    public static final int exo_position = 0x7f0c0125;

    @IdRes
    public static final int exo_prev = 0x7f0c0126;

    @IdRes
    public static final int exo_progress = 0x7f0c0127;

    @IdRes
    public static final int exo_repeat_toggle = 0x7f0c0128;

    @IdRes
    public static final int exo_rew = 0x7f0c0129;

    @IdRes
    public static final int exo_shuffle = 0x7f0c012a;

    @IdRes
    public static final int exo_shutter = 0x7f0c012b;

    @IdRes
    public static final int exo_subtitles = 0x7f0c012c;

    @IdRes
    public static final int exo_track_selection_view = 0x7f0c012d;

    /**
     * expand_activities_button (0x012e) comes before expanded_menu (0x012f). "expand_" and
     * "expande" differ at the seventh character, and '_' sorts before 'e'. These two end the ex-
     * ids. face_shape_0_nvshen follows at 0x0130 because 'e' sorts before 'f'.
     */
    @IdRes
    public static final int expand_activities_button = 0x7f0c012e;

    @IdRes
    public static final int expanded_menu = 0x7f0c012f;

    /**
     * These five face_shape_ ids take 0x7f0c0130 to 0x7f0c0134. String keys with the same names
     * take 0x7f15010b to 0x7f15010f. Subtracting the two values gives a constant offset only by
     * chance of the sort. The gap is 0x0130 - 0x010b = 0x25 for all five, but no code here relies
     * on it.
     */
    @IdRes
    public static final int face_shape_0_nvshen = 0x7f0c0130;

    @IdRes
    public static final int face_shape_1_wanghong = 0x7f0c0131;

    @IdRes
    public static final int face_shape_2_ziran = 0x7f0c0132;

    @IdRes
    public static final int face_shape_3_default = 0x7f0c0133;

    @IdRes
    public static final int face_shape_4 = 0x7f0c0134;

    /**
     * face_shape_radio_group (0x0135), face_shape_radio_layout (0x0136) and
     * face_shape_select_block (0x0137) follow the numbered face_shape_ ids. Digits (0x30 to 0x39)
     * sort before lowercase letters, so face_shape_4 comes before face_shape_radio_group. "radio"
     * then sorts before "select".
     */
    @IdRes
    public static final int face_shape_radio_group = 0x7f0c0135;

    @IdRes
    public static final int face_shape_radio_layout = 0x7f0c0136;

    @IdRes
    public static final int face_shape_select_block = 0x7f0c0137;

    @IdRes
    public static final int factory_frame = 0x7f0c0138;

    /**
     * Four fade ids show the prefix rule: fade at 0x0139, fade_in at 0x013a, fade_in_out at 0x013b
     * and fade_out at 0x013c. fade_in is a prefix of fade_in_out, so they stay adjacent, and
     * fade_out comes last because 'i' sorts before 'o'. factory_frame (0x0138) comes before fade
     * because "fac" sorts before "fad".
     */
    @IdRes
    public static final int fade = 0x7f0c0139;

    @IdRes
    public static final int fade_in = 0x7f0c013a;

    @IdRes
    public static final int fade_in_out = 0x7f0c013b;

    @IdRes
    public static final int fade_out = 0x7f0c013c;

    /**
     * failed_verification_rel (0x013d) and failed_verification_text (0x013e) pair with
     * successful_verification_rel and successful_verification_text at 0x03ed and 0x03ee. The two
     * pairs are far apart because "f" and "s" are far apart in the sort. The string key
     * failed_verification is 0x7f150110, a different type.
     */
    @IdRes
    public static final int failed_verification_rel = 0x7f0c013d;

    @IdRes
    public static final int failed_verification_text = 0x7f0c013e;

    @IdRes
    public static final int fans_llt = 0x7f0c013f;

    @IdRes
    public static final int fans_recy = 0x7f0c0140;

    /**
     * fill (0x0141) is a prefix of fill_horizontal (0x0142) and fill_vertical (0x0143).
     * filter_recycle_view follows at 0x0144 because "fill" sorts before "filt". Ids with plain
     * layout words such as fill are still app-level constants here, with the same 0x7f package
     * byte as every other field.
     */
    @IdRes
    public static final int fill = 0x7f0c0141;

    @IdRes
    public static final int fill_horizontal = 0x7f0c0142;

    @IdRes
    public static final int fill_vertical = 0x7f0c0143;

    @IdRes
    public static final int filter_recycle_view = 0x7f0c0144;

    /**
     * The fit family shows mixed case: fit at 0x0145, fitBottomStart at 0x0146, fitCenter at
     * 0x0147, fitEnd at 0x0148, fitStart at 0x0149 and fitXY at 0x014a. The fourth characters B,
     * C, E, S and X are all uppercase and compare by code. fixed follows at 0x014b because "fit"
     * sorts before "fix".
     */
    @IdRes
    public static final int fit = 0x7f0c0145;

    @IdRes
    public static final int fitBottomStart = 0x7f0c0146;

    @IdRes
    public static final int fitCenter = 0x7f0c0147;

    @IdRes
    public static final int fitEnd = 0x7f0c0148;

    @IdRes
    public static final int fitStart = 0x7f0c0149;

    @IdRes
    public static final int fitXY = 0x7f0c014a;

    @IdRes
    public static final int fixed = 0x7f0c014b;

    @IdRes
    public static final int fixed_height = 0x7f0c014c;

    @IdRes
    public static final int fixed_width = 0x7f0c014d;

    /**
     * fl_video (0x014e) comes before flip (0x014f). "fl_" and "fli" differ at the third character,
     * and '_' sorts before 'i'. The prefix fl_ is used as it stands. Its value comes from the
     * underscore rule and not from any grouping with other fl names.
     */
    @IdRes
    public static final int fl_video = 0x7f0c014e;

    @IdRes
    public static final int flip = 0x7f0c014f;

    @IdRes
    public static final int focusCrop = 0x7f0c0150;

    @IdRes
    public static final int following_llt = 0x7f0c0151;

    @IdRes
    public static final int footer_bar = 0x7f0c0152;

    @IdRes
    public static final int forever = 0x7f0c0153;

    /**
     * fr_gift_container (0x0154) comes before frame_bottom (0x0155) because "fr_" sorts before
     * "fra". free_no and free_yes follow at 0x0156 and 0x0157, since "fra" sorts before "fre" and
     * "no" sorts before "yes".
     */
    @IdRes
    public static final int fr_gift_container = 0x7f0c0154;

    @IdRes
    public static final int frame_bottom = 0x7f0c0155;

    @IdRes
    public static final int free_no = 0x7f0c0156;

    @IdRes
    public static final int free_yes = 0x7f0c0157;

    /**
     * fromUserHead (0x0158) comes before fromUser_gift (0x0159). After "fromUser", 'H' (0x48)
     * sorts before '_' (0x5F). The same pair shape appears later as toUser (0x0424) and
     * toUser_gift (0x0425), where toUser is a plain prefix rather than an uppercase case.
     */
    @IdRes
    public static final int fromUserHead = 0x7f0c0158;

    @IdRes
    public static final int fromUser_gift = 0x7f0c0159;

    /**
     * fu_beauty_control (0x015a) comes before full_id (0x015b), which comes before fullscreen
     * (0x015c). "fu_" sorts before "ful", and "full_" sorts before "fulls". These ids are separate
     * from the fu_ string keys at 0x7f150120 and above, despite the shared stem.
     */
    @IdRes
    public static final int fu_beauty_control = 0x7f0c015a;

    @IdRes
    public static final int full_id = 0x7f0c015b;

    @IdRes
    public static final int fullscreen = 0x7f0c015c;

    /**
     * gender_rel (0x015d), gender_right_image (0x015e) and gender_text (0x015f) follow the _rel,
     * _right_image, _text suffix order. "_re" sorts before "_ri" because 'e' comes before 'i', and
     * both sort before "_t". The same three suffixes give height_ its values at 0x0170 to 0x0172.
     */
    @IdRes
    public static final int gender_rel = 0x7f0c015d;

    @IdRes
    public static final int gender_right_image = 0x7f0c015e;

    @IdRes
    public static final int gender_text = 0x7f0c015f;

    @IdRes
    public static final int ghost_view = 0x7f0c0160;

    /**
     * gift (0x0161) is followed by giftCountView (0x0162), then the gift_ ids from gift_panel
     * (0x0163) to gift_viewpager (0x0166), then giftcontent (0x0167). The fifth character decides
     * the order: 'C' is 0x43, '_' is 0x5F and 'c' is 0x63. So uppercase comes first, the
     * underscore group second and lowercase last.
     */
    @IdRes
    public static final int gift = 0x7f0c0161;

    @IdRes
    public static final int giftCountView = 0x7f0c0162;

    @IdRes
    public static final int gift_panel = 0x7f0c0163;

    @IdRes
    public static final int gift_send = 0x7f0c0164;

    @IdRes
    public static final int gift_to = 0x7f0c0165;

    @IdRes
    public static final int gift_viewpager = 0x7f0c0166;

    @IdRes
    public static final int giftcontent = 0x7f0c0167;

    @IdRes
    public static final int gone = 0x7f0c0168;

    /**
     * grid_item_img (0x0169) and grid_item_price (0x016a) come before gridview (0x016b) because
     * "grid_" sorts before "gridv". group_layouttransition_backup then takes 0x016c, because "gri"
     * sorts before "gro".
     */
    @IdRes
    public static final int grid_item_img = 0x7f0c0169;

    @IdRes
    public static final int grid_item_price = 0x7f0c016a;

    @IdRes
    public static final int gridview = 0x7f0c016b;

    @IdRes
    public static final int group_layouttransition_backup = 0x7f0c016c;

    /**
     * head_dynamic (0x016d) and head_image (0x016e) come before height_cm (0x016f) because "hea"
     * sorts before "hei". height_cm then comes before height_rel (0x0170), height_right_image
     * (0x0171) and height_text (0x0172), since "c" sorts before "r".
     */
    @IdRes
    public static final int head_dynamic = 0x7f0c016d;

    @IdRes
    public static final int head_image = 0x7f0c016e;

    @IdRes
    public static final int height_cm = 0x7f0c016f;

    @IdRes
    public static final int height_rel = 0x7f0c0170;

    @IdRes
    public static final int height_right_image = 0x7f0c0171;

    @IdRes
    public static final int height_text = 0x7f0c0172;

    /**
     * hint_text (0x0173) comes before hipline_edit (0x0174) and hipline_text (0x0175) because
     * "hin" sorts before "hip". The hipline pair uses the _edit/_text suffix shape, which also
     * appears in the_waist_edit/the_waist_text at 0x040f and 0x0410.
     */
    @IdRes
    public static final int hint_text = 0x7f0c0173;

    @IdRes
    public static final int hipline_edit = 0x7f0c0174;

    @IdRes
    public static final int hipline_text = 0x7f0c0175;

    /**
     * holder (0x0176), home (0x0177) and homeAsUp (0x0178) climb by one. "hol" sorts before "hom",
     * and home is a prefix of homeAsUp. hour and hour_pv follow at 0x0179 and 0x017a because "ho"
     * then 'm' sorts before 'u'.
     */
    @IdRes
    public static final int holder = 0x7f0c0176;

    @IdRes
    public static final int home = 0x7f0c0177;

    @IdRes
    public static final int homeAsUp = 0x7f0c0178;

    @IdRes
    public static final int hour = 0x7f0c0179;

    @IdRes
    public static final int hour_pv = 0x7f0c017a;

    /**
     * ic_beautify (0x017b) and ic_reversal (0x017c) come before icon (0x017d) because "ic_" sorts
     * before "ico". btn_beautify and btn_reversal in the last block, at 0x050b and 0x050e, are
     * separate ids with their own values.
     */
    @IdRes
    public static final int ic_beautify = 0x7f0c017b;

    @IdRes
    public static final int ic_reversal = 0x7f0c017c;

    /**
     * The id icon is 0x7f0c017d. The attr class also has a field named icon, at 0x7f040145.
     * icon_group (0x017e) and icon_only (0x017f) follow because icon is a prefix of both. The type
     * bytes 0x0c and 0x04 mean the id and attr values differ in more than the entry half.
     */
    @IdRes
    public static final int icon = 0x7f0c017d;

    @IdRes
    public static final int icon_group = 0x7f0c017e;

    @IdRes
    public static final int icon_only = 0x7f0c017f;

    /**
     * Four id_flowlayout ids take 0x0180 to 0x0183. The plain id_flowlayout comes first as the
     * prefix, then _personl_data, _self and _user in letter order. The name
     * id_flowlayout_personl_data is used as written.
     */
    @IdRes
    public static final int id_flowlayout = 0x7f0c0180;

    @IdRes
    public static final int id_flowlayout_personl_data = 0x7f0c0181;

    @IdRes
    public static final int id_flowlayout_self = 0x7f0c0182;

    @IdRes
    public static final int id_flowlayout_user = 0x7f0c0183;

    @IdRes
    public static final int ifRoom = 0x7f0c0184;

    /**
     * imag_has_play_not (0x0185) comes before image (0x0186). "imag_" and "image" differ at the
     * fifth character, and '_' sorts before 'e'. This shows that a shorter stem followed by an
     * underscore can sort ahead of a longer plain word.
     */
    @IdRes
    public static final int imag_has_play_not = 0x7f0c0185;

    /**
     * image (0x0186), imageView (0x0187), imageViewPreview (0x0188) and image_banner (0x0189) show
     * the case rule. After "image", 'V' (0x56) sorts before '_' (0x5F), and imageView is a prefix
     * of imageViewPreview. The image_ ids then run through image_view_state_scale at 0x0190.
     */
    @IdRes
    public static final int image = 0x7f0c0186;

    @IdRes
    public static final int imageView = 0x7f0c0187;

    @IdRes
    public static final int imageViewPreview = 0x7f0c0188;

    @IdRes
    public static final int image_banner = 0x7f0c0189;

    @IdRes
    public static final int image_gift = 0x7f0c018a;

    @IdRes
    public static final int image_search = 0x7f0c018b;

    @IdRes
    public static final int image_view_crop = 0x7f0c018c;

    @IdRes
    public static final int image_view_logo = 0x7f0c018d;

    @IdRes
    public static final int image_view_state_aspect_ratio = 0x7f0c018e;

    @IdRes
    public static final int image_view_state_rotate = 0x7f0c018f;

    @IdRes
    public static final int image_view_state_scale = 0x7f0c0190;

    /**
     * imgAsk (0x0191) and imgEmoji (0x0192) come before img_anwser_sex (0x0193) because 'A' and
     * 'E' sort before '_'. After that come the img_ ids in lowercase order, up to img_zan at
     * 0x01b8.
     */
    @IdRes
    public static final int imgAsk = 0x7f0c0191;

    @IdRes
    public static final int imgEmoji = 0x7f0c0192;

    @IdRes
    public static final int img_anwser_sex = 0x7f0c0193;

    @IdRes
    public static final int img_appointment_more = 0x7f0c0194;

    @IdRes
    public static final int img_audio = 0x7f0c0195;

    @IdRes
    public static final int img_audio_play = 0x7f0c0196;

    @IdRes
    public static final int img_close = 0x7f0c0197;

    @IdRes
    public static final int img_confirm = 0x7f0c0198;

    @IdRes
    public static final int img_delete = 0x7f0c0199;

    @IdRes
    public static final int img_gift = 0x7f0c019a;

    /**
     * img_head (0x019b), img_head2 (0x019c) and img_head_bg (0x019d) show the digit rule. '2'
     * (0x32) sorts before '_' (0x5F), so the numbered name sits between the plain stem and the
     * underscore variant.
     */
    @IdRes
    public static final int img_head = 0x7f0c019b;

    @IdRes
    public static final int img_head2 = 0x7f0c019c;

    @IdRes
    public static final int img_head_bg = 0x7f0c019d;

    @IdRes
    public static final int img_hi = 0x7f0c019e;

    @IdRes
    public static final int img_image = 0x7f0c019f;

    @IdRes
    public static final int img_location = 0x7f0c01a0;

    @IdRes
    public static final int img_location_close = 0x7f0c01a1;

    @IdRes
    public static final int img_lock = 0x7f0c01a2;

    @IdRes
    public static final int img_logo = 0x7f0c01a3;

    @IdRes
    public static final int img_look_info = 0x7f0c01a4;

    @IdRes
    public static final int img_look_info_close = 0x7f0c01a5;

    @IdRes
    public static final int img_mode = 0x7f0c01a6;

    @IdRes
    public static final int img_more = 0x7f0c01a7;

    @IdRes
    public static final int img_music = 0x7f0c01a8;

    @IdRes
    public static final int img_opreate = 0x7f0c01a9;

    @IdRes
    public static final int img_people_head = 0x7f0c01aa;

    @IdRes
    public static final int img_photo = 0x7f0c01ab;

    @IdRes
    public static final int img_play = 0x7f0c01ac;

    @IdRes
    public static final int img_quesion_sex = 0x7f0c01ad;

    @IdRes
    public static final int img_record_status = 0x7f0c01ae;

    @IdRes
    public static final int img_right = 0x7f0c01af;

    @IdRes
    public static final int img_selected = 0x7f0c01b0;

    @IdRes
    public static final int img_selected_gold = 0x7f0c01b1;

    @IdRes
    public static final int img_send_error = 0x7f0c01b2;

    @IdRes
    public static final int img_sex = 0x7f0c01b3;

    @IdRes
    public static final int img_status = 0x7f0c01b4;

    @IdRes
    public static final int img_topic = 0x7f0c01b5;

    @IdRes
    public static final int img_topic_close = 0x7f0c01b6;

    @IdRes
    public static final int img_video = 0x7f0c01b7;

    @IdRes
    public static final int img_zan = 0x7f0c01b8;

    /**
     * indicator (0x01b9), info (0x01ba) and info_photo_recy (0x01bb) climb by one. input_code_edit
     * (0x01bc) follows because "inf" sorts before "inp". The introduction_ ids then take 0x01bd to
     * 0x01c0, ending with introduction_type, since "_text" sorts before "_type".
     */
    @IdRes
    public static final int indicator = 0x7f0c01b9;

    @IdRes
    public static final int info = 0x7f0c01ba;

    @IdRes
    public static final int info_photo_recy = 0x7f0c01bb;

    @IdRes
    public static final int input_code_edit = 0x7f0c01bc;

    @IdRes
    public static final int introduction_rel = 0x7f0c01bd;

    @IdRes
    public static final int introduction_right_image = 0x7f0c01be;

    @IdRes
    public static final int introduction_text = 0x7f0c01bf;

    @IdRes
    public static final int introduction_type = 0x7f0c01c0;

    @IdRes
    public static final int invisible = 0x7f0c01c1;

    @IdRes
    public static final int italic = 0x7f0c01c2;

    /**
     * Eight item_chose_chat_ ids fill 0x01c3 to 0x01ca: btn, flow_layout, image, line, money,
     * notify, tag_notify and video, in letter order after the prefix. item_image follows at 0x01cb
     * because "item_c" sorts before "item_i".
     */
    @IdRes
    public static final int item_chose_chat_btn = 0x7f0c01c3;

    @IdRes
    public static final int item_chose_chat_flow_layout = 0x7f0c01c4;

    @IdRes
    public static final int item_chose_chat_image = 0x7f0c01c5;

    @IdRes
    public static final int item_chose_chat_line = 0x7f0c01c6;

    @IdRes
    public static final int item_chose_chat_money = 0x7f0c01c7;

    @IdRes
    public static final int item_chose_chat_notify = 0x7f0c01c8;

    @IdRes
    public static final int item_chose_chat_tag_notify = 0x7f0c01c9;

    @IdRes
    public static final int item_chose_chat_video = 0x7f0c01ca;

    /**
     * item_image (0x01cb), item_secret_chose_chat_tag (0x01cc), three item_short_video_ ids
     * (0x01cd to 0x01cf) and item_touch_helper_previous_elevation (0x01d0) close the item_ group.
     * "item_se" sorts before "item_sh", which sorts before "item_t".
     */
    @IdRes
    public static final int item_image = 0x7f0c01cb;

    @IdRes
    public static final int item_secret_chose_chat_tag = 0x7f0c01cc;

    @IdRes
    public static final int item_short_video_player = 0x7f0c01cd;

    @IdRes
    public static final int item_short_video_player_layout = 0x7f0c01ce;

    @IdRes
    public static final int item_short_video_preview = 0x7f0c01cf;

    @IdRes
    public static final int item_touch_helper_previous_elevation = 0x7f0c01d0;

    /**
     * iv_1 (0x01d1), iv_7 (0x01d2), iv_Gift (0x01d3) and iv_add (0x01d4) begin the iv_ group in
     * code order: digits first, then uppercase, then lowercase. iv_Gift and iv_gift (0x01e8) are
     * distinct fields with distinct values, so a case slip in a reference picks a different view.
     */
    @IdRes
    public static final int iv_1 = 0x7f0c01d1;

    @IdRes
    public static final int iv_7 = 0x7f0c01d2;

    @IdRes
    public static final int iv_Gift = 0x7f0c01d3;

    @IdRes
    public static final int iv_add = 0x7f0c01d4;

    @IdRes
    public static final int iv_appointment_location = 0x7f0c01d5;

    @IdRes
    public static final int iv_arrow_more = 0x7f0c01d6;

    @IdRes
    public static final int iv_away_from = 0x7f0c01d7;

    @IdRes
    public static final int iv_back = 0x7f0c01d8;

    @IdRes
    public static final int iv_bigscreen = 0x7f0c01d9;

    @IdRes
    public static final int iv_binding_phone_number_or_wechat = 0x7f0c01da;

    @IdRes
    public static final int iv_cancel = 0x7f0c01db;

    @IdRes
    public static final int iv_clear_login_phoe_number = 0x7f0c01dc;

    @IdRes
    public static final int iv_close = 0x7f0c01dd;

    @IdRes
    public static final int iv_coin_two = 0x7f0c01de;

    @IdRes
    public static final int iv_content = 0x7f0c01df;

    @IdRes
    public static final int iv_context = 0x7f0c01e0;

    @IdRes
    public static final int iv_cover = 0x7f0c01e1;

    @IdRes
    public static final int iv_dislike = 0x7f0c01e2;

    @IdRes
    public static final int iv_empty = 0x7f0c01e3;

    @IdRes
    public static final int iv_facebook = 0x7f0c01e4;

    @IdRes
    public static final int iv_folder_check = 0x7f0c01e5;

    @IdRes
    public static final int iv_follow_bg = 0x7f0c01e6;

    @IdRes
    public static final int iv_follow_or_not = 0x7f0c01e7;

    /**
     * iv_gift (0x01e8) and iv_gift_two (0x01e9) are the lowercase partners of iv_Gift (0x01d3), 21
     * entries away. iv_google (0x01ea) follows because "gi" sorts before "go". Code must pick one
     * of the three gift names by exact spelling.
     */
    @IdRes
    public static final int iv_gift = 0x7f0c01e8;

    @IdRes
    public static final int iv_gift_two = 0x7f0c01e9;

    @IdRes
    public static final int iv_google = 0x7f0c01ea;

    /**
     * iv_hand_free_or_not is 0x01eb. The last id block has a related name, rl_hand_free_or_not, at
     * 0x0521. Only the prefix differs, so the two are separate ids. The same holds for
     * iv_quiet_or_not (0x0202) and rl_quiet_or_not (0x0523).
     */
    @IdRes
    public static final int iv_hand_free_or_not = 0x7f0c01eb;

    /**
     * iv_head (0x01ec), iv_head2 (0x01ed), iv_head3 (0x01ee) and iv_head_image (0x01ef) climb by
     * one. '2' sorts before '3', and both sort before '_'. This matches img_head, img_head2 and
     * img_head_bg at 0x019b to 0x019d.
     */
    @IdRes
    public static final int iv_head = 0x7f0c01ec;

    @IdRes
    public static final int iv_head2 = 0x7f0c01ed;

    @IdRes
    public static final int iv_head3 = 0x7f0c01ee;

    @IdRes
    public static final int iv_head_image = 0x7f0c01ef;

    @IdRes
    public static final int iv_instagram = 0x7f0c01f0;

    @IdRes
    public static final int iv_interactive_notification_message = 0x7f0c01f1;

    @IdRes
    public static final int iv_intercept_bg = 0x7f0c01f2;

    @IdRes
    public static final int iv_is_online_or_not = 0x7f0c01f3;

    @IdRes
    public static final int iv_like = 0x7f0c01f4;

    @IdRes
    public static final int iv_line = 0x7f0c01f5;

    @IdRes
    public static final int iv_lock = 0x7f0c01f6;

    @IdRes
    public static final int iv_man = 0x7f0c01f7;

    @IdRes
    public static final int iv_man_select = 0x7f0c01f8;

    @IdRes
    public static final int iv_megaphone = 0x7f0c01f9;

    @IdRes
    public static final int iv_more_user_impression = 0x7f0c01fa;

    @IdRes
    public static final int iv_no_location = 0x7f0c01fb;

    @IdRes
    public static final int iv_no_people = 0x7f0c01fc;

    @IdRes
    public static final int iv_only_coin = 0x7f0c01fd;

    @IdRes
    public static final int iv_other = 0x7f0c01fe;

    @IdRes
    public static final int iv_personal_info = 0x7f0c01ff;

    @IdRes
    public static final int iv_picture = 0x7f0c0200;

    @IdRes
    public static final int iv_play = 0x7f0c0201;

    @IdRes
    public static final int iv_quiet_or_not = 0x7f0c0202;

    @IdRes
    public static final int iv_rank = 0x7f0c0203;

    @IdRes
    public static final int iv_right_system_message = 0x7f0c0204;

    @IdRes
    public static final int iv_right_video_message = 0x7f0c0205;

    @IdRes
    public static final int iv_rotate = 0x7f0c0206;

    @IdRes
    public static final int iv_search = 0x7f0c0207;

    @IdRes
    public static final int iv_select = 0x7f0c0208;

    /**
     * iv_send_gift is 0x0209. The last block adds iv_sendGift at 0x0514. By name, iv_sendGift
     * would sort just before iv_send_gift, since 'G' comes before '_'. Its value still follows the
     * end of the second run instead. So name order predicts values only inside one run, and a
     * value for a new id cannot be found by searching for its name's sort position.
     */
    @IdRes
    public static final int iv_send_gift = 0x7f0c0209;

    @IdRes
    public static final int iv_send_message = 0x7f0c020a;

    @IdRes
    public static final int iv_seven = 0x7f0c020b;

    @IdRes
    public static final int iv_sex = 0x7f0c020c;

    @IdRes
    public static final int iv_sex_near_new = 0x7f0c020d;

    @IdRes
    public static final int iv_thumb = 0x7f0c020e;

    @IdRes
    public static final int iv_vertical_line = 0x7f0c020f;

    @IdRes
    public static final int iv_video = 0x7f0c0210;

    @IdRes
    public static final int iv_video_auth = 0x7f0c0211;

    @IdRes
    public static final int iv_video_call = 0x7f0c0212;

    @IdRes
    public static final int iv_video_play_call = 0x7f0c0213;

    @IdRes
    public static final int iv_video_play_gift = 0x7f0c0214;

    @IdRes
    public static final int iv_video_show_picture = 0x7f0c0215;

    @IdRes
    public static final int iv_vip = 0x7f0c0216;

    @IdRes
    public static final int iv_voice_call = 0x7f0c0217;

    @IdRes
    public static final int iv_wechat = 0x7f0c0218;

    @IdRes
    public static final int iv_woman = 0x7f0c0219;

    @IdRes
    public static final int iv_woman_select = 0x7f0c021a;

    /**
     * iv_x (0x021b) and iv_xx (0x021c) end the iv_ group. iv_x is a prefix of iv_xx. jump_ad
     * follows at 0x021d because "iv" sorts before "ju". From iv_1 at 0x01d1 to iv_xx at 0x021c,
     * the iv_ group holds 0x021c - 0x01d1 + 1 = 76 ids.
     */
    @IdRes
    public static final int iv_x = 0x7f0c021b;

    @IdRes
    public static final int iv_xx = 0x7f0c021c;

    @IdRes
    public static final int jump_ad = 0x7f0c021d;

    /**
     * label (0x021e) comes before largeLabel (0x021f) because "lab" sorts before "lar". largeLabel
     * pairs with smallLabel at 0x03c5 in the second run. They are two separate ids with no
     * arithmetic link between them.
     */
    @IdRes
    public static final int label = 0x7f0c021e;

    @IdRes
    public static final int largeLabel = 0x7f0c021f;

    /**
     * layoutPlayAudio (0x0220) comes before layout_aspect_ratio (0x0221) because 'P' (0x50) sorts
     * before '_' (0x5F). The layout_ ids then run to layout_top at 0x0227: aspect_ratio, bottom,
     * rotate_wheel, scale_wheel, scr_bottom, toast, top.
     */
    @IdRes
    public static final int layoutPlayAudio = 0x7f0c0220;

    @IdRes
    public static final int layout_aspect_ratio = 0x7f0c0221;

    @IdRes
    public static final int layout_bottom = 0x7f0c0222;

    @IdRes
    public static final int layout_rotate_wheel = 0x7f0c0223;

    @IdRes
    public static final int layout_scale_wheel = 0x7f0c0224;

    @IdRes
    public static final int layout_scr_bottom = 0x7f0c0225;

    @IdRes
    public static final int layout_toast = 0x7f0c0226;

    @IdRes
    public static final int layout_top = 0x7f0c0227;

    @IdRes
    public static final int left = 0x7f0c0228;

    @IdRes
    public static final int level_rel = 0x7f0c0229;

    @IdRes
    public static final int light = 0x7f0c022a;

    /**
     * line (0x022b), line1 (0x022c) and line3 (0x022d) climb by one. line is a prefix of the other
     * two, and '1' sorts before '3'. The same ordering rule sets listMode (0x022e), listView
     * (0x022f), list_item (0x0230) and list_update (0x0231), with the camelCase names before the
     * underscore ones.
     */
    @IdRes
    public static final int line = 0x7f0c022b;

    @IdRes
    public static final int line1 = 0x7f0c022c;

    @IdRes
    public static final int line3 = 0x7f0c022d;

    @IdRes
    public static final int listMode = 0x7f0c022e;

    @IdRes
    public static final int listView = 0x7f0c022f;

    @IdRes
    public static final int list_item = 0x7f0c0230;

    @IdRes
    public static final int list_update = 0x7f0c0231;

    /**
     * live_or_video_viewpager (0x0232) comes before live_tglSound (0x0233) because "live_o" sorts
     * before "live_t". ll_7 follows at 0x0234 because "li" sorts before "ll".
     */
    @IdRes
    public static final int live_or_video_viewpager = 0x7f0c0232;

    @IdRes
    public static final int live_tglSound = 0x7f0c0233;

    /**
     * ll_7 (0x0234) starts the ll_ group because a digit sorts before any letter. The group then
     * runs in lowercase order to ll_notice at 0x0255. Within it, ll_near (0x0250) and
     * ll_near_new_sex (0x0251) come before ll_new (0x0252), since "ll_nea" sorts before "ll_new".
     */
    @IdRes
    public static final int ll_7 = 0x7f0c0234;

    /**
     * ll_anchor_follow_and_fans is 0x0235. The last block adds ll_user_follow_and_fans at 0x0515.
     * The two names differ only in the word after "ll_" and hold unrelated values, so neither can
     * be derived from the other.
     */
    @IdRes
    public static final int ll_anchor_follow_and_fans = 0x7f0c0235;

    @IdRes
    public static final int ll_appointment = 0x7f0c0236;

    @IdRes
    public static final int ll_audio_call_introduce = 0x7f0c0237;

    @IdRes
    public static final int ll_background = 0x7f0c0238;

    @IdRes
    public static final int ll_banner = 0x7f0c0239;

    @IdRes
    public static final int ll_bottom = 0x7f0c023a;

    @IdRes
    public static final int ll_bottom_response = 0x7f0c023b;

    @IdRes
    public static final int ll_cancle = 0x7f0c023c;

    @IdRes
    public static final int ll_choose_contact = 0x7f0c023d;

    @IdRes
    public static final int ll_coin_and_gift = 0x7f0c023e;

    @IdRes
    public static final int ll_country_item = 0x7f0c023f;

    @IdRes
    public static final int ll_delete = 0x7f0c0240;

    @IdRes
    public static final int ll_empty = 0x7f0c0241;

    @IdRes
    public static final int ll_evalution_tag = 0x7f0c0242;

    @IdRes
    public static final int ll_for_anchor = 0x7f0c0243;

    @IdRes
    public static final int ll_for_user = 0x7f0c0244;

    @IdRes
    public static final int ll_head = 0x7f0c0245;

    @IdRes
    public static final int ll_input = 0x7f0c0246;

    @IdRes
    public static final int ll_layer = 0x7f0c0247;

    @IdRes
    public static final int ll_layout = 0x7f0c0248;

    @IdRes
    public static final int ll_level = 0x7f0c0249;

    @IdRes
    public static final int ll_like_or_dislike = 0x7f0c024a;

    @IdRes
    public static final int ll_location_add = 0x7f0c024b;

    @IdRes
    public static final int ll_loginbyother = 0x7f0c024c;

    @IdRes
    public static final int ll_loginbyuser = 0x7f0c024d;

    @IdRes
    public static final int ll_message = 0x7f0c024e;

    @IdRes
    public static final int ll_name = 0x7f0c024f;

    @IdRes
    public static final int ll_near = 0x7f0c0250;

    @IdRes
    public static final int ll_near_new_sex = 0x7f0c0251;

    @IdRes
    public static final int ll_new = 0x7f0c0252;

    @IdRes
    public static final int ll_no_people = 0x7f0c0253;

    @IdRes
    public static final int ll_not_search = 0x7f0c0254;

    /**
     * ll_notice, at 0x0255, has the highest value in the first id run. The next field in the file
     * does not continue from here, so adding one to this value does not give the value of
     * selector_video_llt.
     */
    @IdRes
    public static final int ll_notice = 0x7f0c0255;


    /**
     * A new run begins here at 0x03ae, 942 in decimal, and climbs by one per field through
     * video_image at 0x0509. The values do not continue from ll_notice's 0x0255. A value in this
     * run can only be worked out by counting from this line, for example sendLayout as 0x03ae + 1
     * = 0x03af.
     */
    @IdRes public static final int selector_video_llt = 0x7f0c03ae;
    /**
     * sendLayout (0x03af) comes before send_code (0x03b0) and send_orignal_picture_root (0x03b1)
     * because 'L' sorts before '_'. The name send_orignal_picture_root is used as written.
     * sequential follows at 0x03b2 because "sen" sorts before "seq".
     */
    @IdRes public static final int sendLayout = 0x7f0c03af;
    @IdRes public static final int send_code = 0x7f0c03b0;
    @IdRes public static final int send_orignal_picture_root = 0x7f0c03b1;
    @IdRes public static final int sequential = 0x7f0c03b2;
    /**
     * set_as_portrait_text (0x03b3) comes before setting_weixin_code (0x03b4) and
     * setting_weixin_commit (0x03b5) because "set_" sorts before "sett". Within the pair, "code"
     * sorts before "commit" because 'd' (0x64) comes before 'm' (0x6D) at the third character.
     */
    @IdRes public static final int set_as_portrait_text = 0x7f0c03b3;
    @IdRes public static final int setting_weixin_code = 0x7f0c03b4;
    @IdRes public static final int setting_weixin_commit = 0x7f0c03b5;
    @IdRes public static final int seximageview = 0x7f0c03b6;
    /**
     * Four short_video_ ids take 0x03b7 to 0x03ba, and shortcut follows at 0x03bb. "short_" and
     * "shortc" differ at the sixth character, and '_' (0x5F) sorts before 'c' (0x63). So the
     * longer underscore names come before the shorter word.
     */
    @IdRes public static final int short_video_close = 0x7f0c03b7;
    @IdRes public static final int short_video_loading = 0x7f0c03b8;
    @IdRes public static final int short_video_loading_image = 0x7f0c03b9;
    @IdRes public static final int short_video_loading_text = 0x7f0c03ba;
    @IdRes public static final int shortcut = 0x7f0c03bb;
    /**
     * showCustom (0x03bc), showHome (0x03bd) and showTitle (0x03be) follow shortcut because "shor"
     * sorts before "show". The attr class also has a showTitle, at 0x7f040223. The ids and attrs
     * live in separate nested classes with separate type bytes, so the shared name does not cause
     * a clash.
     */
    @IdRes public static final int showCustom = 0x7f0c03bc;
    @IdRes public static final int showHome = 0x7f0c03bd;
    @IdRes public static final int showTitle = 0x7f0c03be;
    /**
     * sim_head (0x03bf), sim_transparent (0x03c0), sim_video (0x03c1) and sim_video_player
     * (0x03c2) climb by one. sim_video is a prefix of sim_video_player. sing_in_close follows at
     * 0x03c3 because "sim" sorts before "sin".
     */
    @IdRes public static final int sim_head = 0x7f0c03bf;
    @IdRes public static final int sim_transparent = 0x7f0c03c0;
    @IdRes public static final int sim_video = 0x7f0c03c1;
    @IdRes public static final int sim_video_player = 0x7f0c03c2;
    @IdRes public static final int sing_in_close = 0x7f0c03c3;
    @IdRes public static final int skin_beauty_select_block = 0x7f0c03c4;
    /**
     * smallLabel (0x03c5) comes before small_close (0x03c6) and small_id (0x03c7) because 'L'
     * sorts before '_'. smallLabel pairs with largeLabel at 0x021f in the first run. The two are
     * 0x1a6 apart, which reflects only where their names fall.
     */
    @IdRes public static final int smallLabel = 0x7f0c03c5;
    @IdRes public static final int small_close = 0x7f0c03c6;
    @IdRes public static final int small_id = 0x7f0c03c7;
    @IdRes public static final int snackbar_action = 0x7f0c03c8;
    @IdRes public static final int snackbar_text = 0x7f0c03c9;
    @IdRes public static final int snap = 0x7f0c03ca;
    @IdRes public static final int sp = 0x7f0c03cb;
    @IdRes public static final int spacer = 0x7f0c03cc;
    /**
     * spherical_view (0x03cd), split_action_bar (0x03ce), spread (0x03cf) and spread_inside
     * (0x03d0) climb by one. "sph" sorts before "spl", which sorts before "spr", and spread is a
     * prefix of spread_inside. The three src_ ids follow at 0x03d1 to 0x03d3: atop, in, over.
     */
    @IdRes public static final int spherical_view = 0x7f0c03cd;
    @IdRes public static final int split_action_bar = 0x7f0c03ce;
    @IdRes public static final int spread = 0x7f0c03cf;
    @IdRes public static final int spread_inside = 0x7f0c03d0;
    @IdRes public static final int src_atop = 0x7f0c03d1;
    @IdRes public static final int src_in = 0x7f0c03d2;
    @IdRes public static final int src_over = 0x7f0c03d3;
    @IdRes public static final int srl_refresh = 0x7f0c03d4;
    /**
     * Nine ssdk_ ids take 0x03d5 to 0x03dd. ssdk_sina_web_title_id comes first, then eight
     * ssdk_sms_id_ ids in code order. clCountry, ivSearch and llSearch/llTitle sort before the
     * underscore forms such as iv_clear, because their camelCase letters sort below the
     * underscore.
     */
    @IdRes public static final int ssdk_sina_web_title_id = 0x7f0c03d5;
    @IdRes public static final int ssdk_sms_id_clCountry = 0x7f0c03d6;
    @IdRes public static final int ssdk_sms_id_et_put_identify = 0x7f0c03d7;
    @IdRes public static final int ssdk_sms_id_ivSearch = 0x7f0c03d8;
    @IdRes public static final int ssdk_sms_id_iv_clear = 0x7f0c03d9;
    @IdRes public static final int ssdk_sms_id_llSearch = 0x7f0c03da;
    @IdRes public static final int ssdk_sms_id_llTitle = 0x7f0c03db;
    @IdRes public static final int ssdk_sms_id_ll_back = 0x7f0c03dc;
    @IdRes public static final int ssdk_sms_id_tv_title = 0x7f0c03dd;
    @IdRes public static final int stack = 0x7f0c03de;
    @IdRes public static final int standard = 0x7f0c03df;
    @IdRes public static final int start = 0x7f0c03e0;
    /**
     * state_aspect_ratio (0x03e1), state_rotate (0x03e2) and state_scale (0x03e3) are separate
     * from image_view_state_aspect_ratio, _rotate and _scale at 0x018e to 0x0190. They also differ
     * from layout_aspect_ratio at 0x0221. Each has its own value, and the shared suffix carries no
     * numeric link.
     */
    @IdRes public static final int state_aspect_ratio = 0x7f0c03e1;
    @IdRes public static final int state_rotate = 0x7f0c03e2;
    @IdRes public static final int state_scale = 0x7f0c03e3;
    @IdRes public static final int status_bar_latest_event_content = 0x7f0c03e4;
    @IdRes public static final int sticker_desc_label = 0x7f0c03e5;
    @IdRes public static final int sticker_thumb_image = 0x7f0c03e6;
    /**
     * sub_audio (0x03e7), sub_gallery (0x03e8) and sub_video (0x03e9) come before submenuarrow
     * (0x03ea) because "sub_" sorts before "subm". submenuarrow comes before
     * submit_appointment_image and submit_area because "submen" sorts before "submit".
     */
    @IdRes public static final int sub_audio = 0x7f0c03e7;
    @IdRes public static final int sub_gallery = 0x7f0c03e8;
    @IdRes public static final int sub_video = 0x7f0c03e9;
    @IdRes public static final int submenuarrow = 0x7f0c03ea;
    @IdRes public static final int submit_appointment_image = 0x7f0c03eb;
    @IdRes public static final int submit_area = 0x7f0c03ec;
    @IdRes public static final int successful_verification_rel = 0x7f0c03ed;
    @IdRes public static final int successful_verification_text = 0x7f0c03ee;
    @IdRes public static final int surface_container = 0x7f0c03ef;
    @IdRes public static final int surface_view = 0x7f0c03f0;
    @IdRes public static final int switchLayout = 0x7f0c03f1;
    @IdRes public static final int tabLayout = 0x7f0c03f2;
    @IdRes public static final int tabMode = 0x7f0c03f3;
    /**
     * tab_item_textview (0x03f4) comes after tabLayout (0x03f2) and tabMode (0x03f3) because 'L'
     * and 'M' sort before '_'. The attr class has its own tabMode at 0x7f040283, which is a
     * different field with a different type byte.
     */
    @IdRes public static final int tab_item_textview = 0x7f0c03f4;
    /**
     * The tag_ ids run from tag_rel (0x03f5) to tag_transition_group (0x03fb). tag_text (0x03f7)
     * is a prefix of tag_textView (0x03f8), which in turn is a prefix of tag_textView_one (0x03f9)
     * and tag_textView_two (0x03fa). "tag_te" sorts before "tag_tr".
     */
    @IdRes public static final int tag_rel = 0x7f0c03f5;
    @IdRes public static final int tag_right_image = 0x7f0c03f6;
    @IdRes public static final int tag_text = 0x7f0c03f7;
    @IdRes public static final int tag_textView = 0x7f0c03f8;
    @IdRes public static final int tag_textView_one = 0x7f0c03f9;
    @IdRes public static final int tag_textView_two = 0x7f0c03fa;
    @IdRes public static final int tag_transition_group = 0x7f0c03fb;
    @IdRes public static final int take_a_photo = 0x7f0c03fc;
    /**
     * Four tb_ ids take 0x03fd to 0x0400: course_live_or_video, main_video, secret and topic. text
     * follows at 0x0401 because "tb" sorts before "te". The values of the tb_ ids show only their
     * sort position, not any link to the string keys with similar words.
     */
    @IdRes public static final int tb_course_live_or_video = 0x7f0c03fd;
    @IdRes public static final int tb_main_video = 0x7f0c03fe;
    @IdRes public static final int tb_secret = 0x7f0c03ff;
    @IdRes public static final int tb_topic = 0x7f0c0400;
    /**
     * The text family shows all three rules at once. text (0x0401), text2 (0x0402),
     * textMessageLayout (0x0403), textSpacerNoButtons, textSpacerNoTitle and textView (0x0406)
     * come first. Then come text_input_password_toggle (0x0407) to text_view_scale (0x0409), and
     * textinput_counter (0x040a) comes last. The order is digit, then uppercase, then '_', then
     * lowercase.
     */
    @IdRes public static final int text = 0x7f0c0401;
    @IdRes public static final int text2 = 0x7f0c0402;
    @IdRes public static final int textMessageLayout = 0x7f0c0403;
    @IdRes public static final int textSpacerNoButtons = 0x7f0c0404;
    @IdRes public static final int textSpacerNoTitle = 0x7f0c0405;
    @IdRes public static final int textView = 0x7f0c0406;
    @IdRes public static final int text_input_password_toggle = 0x7f0c0407;
    @IdRes public static final int text_view_rotate = 0x7f0c0408;
    @IdRes public static final int text_view_scale = 0x7f0c0409;
    @IdRes public static final int textinput_counter = 0x7f0c040a;
    @IdRes public static final int textinput_error = 0x7f0c040b;
    @IdRes public static final int texture_view = 0x7f0c040c;
    @IdRes public static final int tgb_voice = 0x7f0c040d;
    @IdRes public static final int tgl_setting = 0x7f0c040e;
    @IdRes public static final int the_waist_edit = 0x7f0c040f;
    @IdRes public static final int the_waist_text = 0x7f0c0410;
    /**
     * thumb (0x0411) is followed by time (0x0412), time_coin (0x0413), timeline_viewpager
     * (0x0414), timepicker (0x0415), timer (0x0416), timer_tip (0x0417) and timer_tip_container
     * (0x0418). "time_" sorts before "timel", then "timep", then "timer", and each shorter name
     * comes before the longer names it is a prefix of.
     */
    @IdRes public static final int thumb = 0x7f0c0411;
    @IdRes public static final int time = 0x7f0c0412;
    @IdRes public static final int time_coin = 0x7f0c0413;
    @IdRes public static final int timeline_viewpager = 0x7f0c0414;
    @IdRes public static final int timepicker = 0x7f0c0415;
    @IdRes public static final int timer = 0x7f0c0416;
    @IdRes public static final int timer_tip = 0x7f0c0417;
    @IdRes public static final int timer_tip_container = 0x7f0c0418;
    @IdRes public static final int tipTextView = 0x7f0c0419;
    @IdRes public static final int tip_view = 0x7f0c041a;
    /**
     * The id title is 0x7f0c041b. The attr class also has a title, at 0x7f0402b0.
     * titleDividerNoCustom (0x041c) comes before the title_ ids because 'D' sorts before '_'.
     * tittle, at 0x0423, is a separate name placed after title_template, because "tit" followed by
     * 'l' sorts before "tit" followed by 't'.
     */
    @IdRes public static final int title = 0x7f0c041b;
    @IdRes public static final int titleDividerNoCustom = 0x7f0c041c;
    @IdRes public static final int title_back = 0x7f0c041d;
    @IdRes public static final int title_center_text = 0x7f0c041e;
    @IdRes public static final int title_layout = 0x7f0c041f;
    @IdRes public static final int title_left_btn = 0x7f0c0420;
    @IdRes public static final int title_right_btn = 0x7f0c0421;
    @IdRes public static final int title_template = 0x7f0c0422;
    @IdRes public static final int tittle = 0x7f0c0423;
    /**
     * toUser (0x0424) is a prefix of toUser_gift (0x0425), so they are adjacent. They mirror
     * fromUserHead and fromUser_gift at 0x0158 and 0x0159, but the shapes differ. Code that
     * handles both directions must use the exact four names, since no simple rename maps one pair
     * onto the other.
     */
    @IdRes public static final int toUser = 0x7f0c0424;
    @IdRes public static final int toUser_gift = 0x7f0c0425;
    @IdRes public static final int toast_txt = 0x7f0c0426;
    @IdRes public static final int together = 0x7f0c0427;
    @IdRes public static final int toolbar = 0x7f0c0428;
    @IdRes public static final int toolbar_title = 0x7f0c0429;
    @IdRes public static final int top = 0x7f0c042a;
    @IdRes public static final int topPanel = 0x7f0c042b;
    @IdRes public static final int top_divider_line = 0x7f0c042c;
    @IdRes public static final int total = 0x7f0c042d;
    @IdRes public static final int touch_outside = 0x7f0c042e;
    /**
     * Nine transition ids take 0x042f to 0x0437. The camelCase names transitionAlpha,
     * transitionName, transitionPosition and transitionTransform come before
     * transition_current_scene and the other underscore names, because 'A', 'N', 'P' and 'T' all
     * sort below '_'.
     */
    @IdRes public static final int transitionAlpha = 0x7f0c042f;
    @IdRes public static final int transitionName = 0x7f0c0430;
    @IdRes public static final int transitionPosition = 0x7f0c0431;
    @IdRes public static final int transitionTransform = 0x7f0c0432;
    @IdRes public static final int transition_current_scene = 0x7f0c0433;
    @IdRes public static final int transition_layout_save = 0x7f0c0434;
    @IdRes public static final int transition_position = 0x7f0c0435;
    @IdRes public static final int transition_scene_layoutid_cache = 0x7f0c0436;
    @IdRes public static final int transition_transform = 0x7f0c0437;
    @IdRes public static final int ttv_title = 0x7f0c0438;
    /**
     * tvBigWinNum (0x0439), tvSmallWin (0x043a) and tvTitle (0x043b) come before tv_7 (0x043c)
     * because uppercase letters sort below '_'. After that, the tv_ ids run in code order through
     * tv_zan at 0x04f6.
     */
    @IdRes public static final int tvBigWinNum = 0x7f0c0439;
    @IdRes public static final int tvSmallWin = 0x7f0c043a;
    @IdRes public static final int tvTitle = 0x7f0c043b;
    @IdRes public static final int tv_7 = 0x7f0c043c;
    @IdRes public static final int tv_add_follow = 0x7f0c043d;
    @IdRes public static final int tv_add_location = 0x7f0c043e;
    @IdRes public static final int tv_add_topic = 0x7f0c043f;
    @IdRes public static final int tv_address = 0x7f0c0440;
    @IdRes public static final int tv_age = 0x7f0c0441;
    @IdRes public static final int tv_all_money = 0x7f0c0442;
    /**
     * tv_anchorId (0x0443) is a prefix of tv_anchorId_big (0x0444). The same shape recurs in
     * tv_distance and tv_distance_big (0x0469 and 0x046a), tv_location and tv_location_big, and
     * tv_nick_name and tv_nick_name_big. Each _big id is one above its stem.
     */
    @IdRes public static final int tv_anchorId = 0x7f0c0443;
    @IdRes public static final int tv_anchorId_big = 0x7f0c0444;
    @IdRes public static final int tv_anwser_location = 0x7f0c0445;
    @IdRes public static final int tv_anwser_name = 0x7f0c0446;
    @IdRes public static final int tv_anwser_time = 0x7f0c0447;
    @IdRes public static final int tv_appointment = 0x7f0c0448;
    @IdRes public static final int tv_appointment_location = 0x7f0c0449;
    @IdRes public static final int tv_appointment_submit = 0x7f0c044a;
    @IdRes public static final int tv_assessment_left = 0x7f0c044b;
    @IdRes public static final int tv_assessment_right = 0x7f0c044c;
    @IdRes public static final int tv_audio_length = 0x7f0c044d;
    @IdRes public static final int tv_autograph = 0x7f0c044e;
    @IdRes public static final int tv_away_from = 0x7f0c044f;
    @IdRes public static final int tv_be_vip = 0x7f0c0450;
    @IdRes public static final int tv_bind_phone_number = 0x7f0c0451;
    @IdRes public static final int tv_bind_wechat = 0x7f0c0452;
    @IdRes public static final int tv_binding_phone_number_or_wechat = 0x7f0c0453;
    @IdRes public static final int tv_birthday = 0x7f0c0454;
    @IdRes public static final int tv_btn = 0x7f0c0455;
    @IdRes public static final int tv_call = 0x7f0c0456;
    @IdRes public static final int tv_cancel = 0x7f0c0457;
    /**
     * tv_cancel (0x0457) and tv_cancle (0x0458) are two distinct fields. "cance" sorts before
     * "cancl" because 'e' comes before 'l', so they end up adjacent. The id ll_cancle (0x023c)
     * uses the second spelling. A reference must match the spelling used in its layout, because
     * both spellings compile.
     */
    @IdRes public static final int tv_cancle = 0x7f0c0458;
    @IdRes public static final int tv_chat_type = 0x7f0c0459;
    @IdRes public static final int tv_check_in = 0x7f0c045a;
    @IdRes public static final int tv_close = 0x7f0c045b;
    @IdRes public static final int tv_coin_two = 0x7f0c045c;
    @IdRes public static final int tv_coins = 0x7f0c045d;
    @IdRes public static final int tv_comment = 0x7f0c045e;
    @IdRes public static final int tv_content = 0x7f0c045f;
    @IdRes public static final int tv_count = 0x7f0c0460;
    @IdRes public static final int tv_country = 0x7f0c0461;
    @IdRes public static final int tv_current = 0x7f0c0462;
    @IdRes public static final int tv_date = 0x7f0c0463;
    @IdRes public static final int tv_date_time = 0x7f0c0464;
    @IdRes public static final int tv_day = 0x7f0c0465;
    @IdRes public static final int tv_del_comment = 0x7f0c0466;
    @IdRes public static final int tv_des_text = 0x7f0c0467;
    @IdRes public static final int tv_dislike = 0x7f0c0468;
    @IdRes public static final int tv_distance = 0x7f0c0469;
    @IdRes public static final int tv_distance_big = 0x7f0c046a;
    @IdRes public static final int tv_distance_near_new = 0x7f0c046b;
    @IdRes public static final int tv_duration = 0x7f0c046c;
    @IdRes public static final int tv_during = 0x7f0c046d;
    @IdRes public static final int tv_emotional_state_text = 0x7f0c046e;
    @IdRes public static final int tv_english_name = 0x7f0c046f;
    @IdRes public static final int tv_evaluation_left = 0x7f0c0470;
    @IdRes public static final int tv_evaluation_name = 0x7f0c0471;
    @IdRes public static final int tv_evaluation_right = 0x7f0c0472;
    @IdRes public static final int tv_expand_content = 0x7f0c0473;
    @IdRes public static final int tv_expand_title = 0x7f0c0474;
    /**
     * tv_fans (0x0475), tv_fans_count (0x0476) and tv_fans_count_user (0x0477) form a prefix
     * chain. tv_following_count and tv_following_count_user take 0x047e and 0x047f. The _user
     * variant always sits right after its stem here, because the stem is a prefix of it.
     */
    @IdRes public static final int tv_fans = 0x7f0c0475;
    @IdRes public static final int tv_fans_count = 0x7f0c0476;
    @IdRes public static final int tv_fans_count_user = 0x7f0c0477;
    @IdRes public static final int tv_fee = 0x7f0c0478;
    @IdRes public static final int tv_fee_key = 0x7f0c0479;
    @IdRes public static final int tv_finish = 0x7f0c047a;
    @IdRes public static final int tv_first = 0x7f0c047b;
    @IdRes public static final int tv_folder_name = 0x7f0c047c;
    @IdRes public static final int tv_follow = 0x7f0c047d;
    @IdRes public static final int tv_following_count = 0x7f0c047e;
    @IdRes public static final int tv_following_count_user = 0x7f0c047f;
    @IdRes public static final int tv_four = 0x7f0c0480;
    @IdRes public static final int tv_gift = 0x7f0c0481;
    /**
     * tv_giftNum (0x0482) comes before tv_gift_name (0x0483) because 'N' sorts before '_'. The
     * lowercase tv_gift (0x0481) comes before both as their common prefix. tv_gifts (0x0486) comes
     * after tv_gift_two (0x0485) because "gift_" sorts before "gifts".
     */
    @IdRes public static final int tv_giftNum = 0x7f0c0482;
    @IdRes public static final int tv_gift_name = 0x7f0c0483;
    @IdRes public static final int tv_gift_revenue = 0x7f0c0484;
    @IdRes public static final int tv_gift_two = 0x7f0c0485;
    @IdRes public static final int tv_gifts = 0x7f0c0486;
    @IdRes public static final int tv_go_to_open_location = 0x7f0c0487;
    @IdRes public static final int tv_go_to_watch = 0x7f0c0488;
    @IdRes public static final int tv_has_new_version = 0x7f0c0489;
    @IdRes public static final int tv_heard = 0x7f0c048a;
    @IdRes public static final int tv_height = 0x7f0c048b;
    @IdRes public static final int tv_hour = 0x7f0c048c;
    @IdRes public static final int tv_id = 0x7f0c048d;
    @IdRes public static final int tv_image_count = 0x7f0c048e;
    @IdRes public static final int tv_impression_left = 0x7f0c048f;
    @IdRes public static final int tv_impression_right = 0x7f0c0490;
    @IdRes public static final int tv_income_balance = 0x7f0c0491;
    @IdRes public static final int tv_interactive_notification_message = 0x7f0c0492;
    @IdRes public static final int tv_is_online_or_not = 0x7f0c0493;
    @IdRes public static final int tv_letter = 0x7f0c0494;
    @IdRes public static final int tv_level = 0x7f0c0495;
    @IdRes public static final int tv_level2 = 0x7f0c0496;
    @IdRes public static final int tv_like = 0x7f0c0497;
    @IdRes public static final int tv_location = 0x7f0c0498;
    @IdRes public static final int tv_location_big = 0x7f0c0499;
    @IdRes public static final int tv_login = 0x7f0c049a;
    @IdRes public static final int tv_login_by_phone = 0x7f0c049b;
    /**
     * tv_message_count (0x049c), tv_message_count2 (0x049d) and tv_message_count3 (0x049e) climb
     * by one. The plain name is a prefix of the other two, and '2' sorts before '3'. tv_min
     * follows at 0x049f because "tv_me" sorts before "tv_mi".
     */
    @IdRes public static final int tv_message_count = 0x7f0c049c;
    @IdRes public static final int tv_message_count2 = 0x7f0c049d;
    @IdRes public static final int tv_message_count3 = 0x7f0c049e;
    @IdRes public static final int tv_min = 0x7f0c049f;
    @IdRes public static final int tv_money = 0x7f0c04a0;
    @IdRes public static final int tv_month = 0x7f0c04a1;
    @IdRes public static final int tv_more_hint = 0x7f0c04a2;
    @IdRes public static final int tv_more_secret = 0x7f0c04a3;
    @IdRes public static final int tv_name = 0x7f0c04a4;
    @IdRes public static final int tv_name2 = 0x7f0c04a5;
    @IdRes public static final int tv_near_new_occupation = 0x7f0c04a6;
    @IdRes public static final int tv_new_topic = 0x7f0c04a7;
    @IdRes public static final int tv_new_version = 0x7f0c04a8;
    @IdRes public static final int tv_newest_comment = 0x7f0c04a9;
    @IdRes public static final int tv_nick_name = 0x7f0c04aa;
    @IdRes public static final int tv_nick_name_big = 0x7f0c04ab;
    @IdRes public static final int tv_nick_name_near = 0x7f0c04ac;
    @IdRes public static final int tv_nick_name_near_new = 0x7f0c04ad;
    @IdRes public static final int tv_no = 0x7f0c04ae;
    @IdRes public static final int tv_no_data = 0x7f0c04af;
    @IdRes public static final int tv_no_location = 0x7f0c04b0;
    @IdRes public static final int tv_nodata_tip = 0x7f0c04b1;
    @IdRes public static final int tv_notice = 0x7f0c04b2;
    @IdRes public static final int tv_number = 0x7f0c04b3;
    @IdRes public static final int tv_occupation_text = 0x7f0c04b4;
    @IdRes public static final int tv_ok = 0x7f0c04b5;
    @IdRes public static final int tv_one_click_hellor = 0x7f0c04b6;
    @IdRes public static final int tv_only_coin = 0x7f0c04b7;
    @IdRes public static final int tv_opt = 0x7f0c04b8;
    @IdRes public static final int tv_other = 0x7f0c04b9;
    @IdRes public static final int tv_phone_prefix = 0x7f0c04ba;
    @IdRes public static final int tv_play_audio = 0x7f0c04bb;
    @IdRes public static final int tv_point_me_to_the_draw = 0x7f0c04bc;
    @IdRes public static final int tv_price = 0x7f0c04bd;
    @IdRes public static final int tv_prompt = 0x7f0c04be;
    @IdRes public static final int tv_qq = 0x7f0c04bf;
    @IdRes public static final int tv_question = 0x7f0c04c0;
    @IdRes public static final int tv_question_location = 0x7f0c04c1;
    @IdRes public static final int tv_question_name = 0x7f0c04c2;
    @IdRes public static final int tv_question_time = 0x7f0c04c3;
    @IdRes public static final int tv_rate_of_connection = 0x7f0c04c4;
    @IdRes public static final int tv_recharge = 0x7f0c04c5;
    @IdRes public static final int tv_register = 0x7f0c04c6;
    @IdRes public static final int tv_registration_agreement = 0x7f0c04c7;
    @IdRes public static final int tv_report = 0x7f0c04c8;
    @IdRes public static final int tv_right_list = 0x7f0c04c9;
    @IdRes public static final int tv_second = 0x7f0c04ca;
    @IdRes public static final int tv_secret = 0x7f0c04cb;
    @IdRes public static final int tv_self_content = 0x7f0c04cc;
    @IdRes public static final int tv_self_title = 0x7f0c04cd;
    @IdRes public static final int tv_self_yes = 0x7f0c04ce;
    @IdRes public static final int tv_send = 0x7f0c04cf;
    @IdRes public static final int tv_set_video_cover = 0x7f0c04d0;
    @IdRes public static final int tv_sign = 0x7f0c04d1;
    @IdRes public static final int tv_signature = 0x7f0c04d2;
    @IdRes public static final int tv_status = 0x7f0c04d3;
    /**
     * tv_status (0x04d3) and tv_staus (0x04d4) are two separate fields that differ by one letter.
     * "stat" sorts before "stau" because 't' (0x74) comes before 'u' (0x75). Both compile, so a
     * swapped reference binds a different view without any error.
     */
    @IdRes public static final int tv_staus = 0x7f0c04d4;
    @IdRes public static final int tv_submit_question = 0x7f0c04d5;
    @IdRes public static final int tv_sure = 0x7f0c04d6;
    @IdRes public static final int tv_tag = 0x7f0c04d7;
    @IdRes public static final int tv_tag_small = 0x7f0c04d8;
    @IdRes public static final int tv_text = 0x7f0c04d9;
    @IdRes public static final int tv_thrid = 0x7f0c04da;
    @IdRes public static final int tv_time = 0x7f0c04db;
    @IdRes public static final int tv_time_1 = 0x7f0c04dc;
    @IdRes public static final int tv_timelong = 0x7f0c04dd;
    @IdRes public static final int tv_tips = 0x7f0c04de;
    @IdRes public static final int tv_title = 0x7f0c04df;
    @IdRes public static final int tv_title_name = 0x7f0c04e0;
    @IdRes public static final int tv_to_comment = 0x7f0c04e1;
    @IdRes public static final int tv_topic = 0x7f0c04e2;
    @IdRes public static final int tv_topic_des = 0x7f0c04e3;
    @IdRes public static final int tv_topic_name = 0x7f0c04e4;
    @IdRes public static final int tv_topic_title = 0x7f0c04e5;
    @IdRes public static final int tv_type = 0x7f0c04e6;
    @IdRes public static final int tv_type_name = 0x7f0c04e7;
    @IdRes public static final int tv_user_impression = 0x7f0c04e8;
    @IdRes public static final int tv_user_privacy_statement = 0x7f0c04e9;
    @IdRes public static final int tv_user_signature = 0x7f0c04ea;
    @IdRes public static final int tv_version = 0x7f0c04eb;
    @IdRes public static final int tv_version_code = 0x7f0c04ec;
    @IdRes public static final int tv_video_price = 0x7f0c04ed;
    @IdRes public static final int tv_video_revenue = 0x7f0c04ee;
    @IdRes public static final int tv_video_total_time = 0x7f0c04ef;
    @IdRes public static final int tv_visitor_record = 0x7f0c04f0;
    @IdRes public static final int tv_voice_price = 0x7f0c04f1;
    @IdRes public static final int tv_wait_anwser = 0x7f0c04f2;
    @IdRes public static final int tv_wait_connect = 0x7f0c04f3;
    @IdRes public static final int tv_wechat_number = 0x7f0c04f4;
    /**
     * tv_zan, at 0x04f6, is the last tv_ id. ucrop follows at 0x04f7 because "tv" sorts before
     * "uc". From tv_7 at 0x043c to here, the tv_ group holds 0x04f6 - 0x043c + 1 = 187 ids in one
     * unbroken run.
     */
    @IdRes public static final int tv_year = 0x7f0c04f5;
    @IdRes public static final int tv_zan = 0x7f0c04f6;
    /**
     * ucrop (0x04f7) is a prefix of ucrop_frame (0x04f8) and ucrop_photobox (0x04f9). The three
     * umeng_update_ ids follow at 0x04fa to 0x04fc because "uc" sorts before "um". The drawable
     * and attr classes have their own ucrop_ fields with type bytes 0x09 and 0x04.
     */
    @IdRes public static final int ucrop = 0x7f0c04f7;
    @IdRes public static final int ucrop_frame = 0x7f0c04f8;
    @IdRes public static final int ucrop_photobox = 0x7f0c04f9;
    @IdRes public static final int umeng_update_content = 0x7f0c04fa;
    @IdRes public static final int umeng_update_frame = 0x7f0c04fb;
    @IdRes public static final int umeng_update_id_ok = 0x7f0c04fc;
    @IdRes public static final int uniform = 0x7f0c04fd;
    @IdRes public static final int up = 0x7f0c04fe;
    @IdRes public static final int upload_button = 0x7f0c04ff;
    @IdRes public static final int upload_text = 0x7f0c0500;
    @IdRes public static final int useLogo = 0x7f0c0501;
    @IdRes public static final int v_bottom_line = 0x7f0c0502;
    @IdRes public static final int verify_text = 0x7f0c0503;
    @IdRes public static final int vibrate = 0x7f0c0504;
    /**
     * vide_bofang_image (0x0505) comes before videoPlay (0x0506) and video_flag (0x0507). "vide_"
     * sorts before "video" because '_' comes before 'o', and "videoP" sorts before "video_"
     * because 'P' comes before '_'. The drawable vide_bofang (0x7f090357) shares a stem but is a
     * separate field.
     */
    @IdRes public static final int vide_bofang_image = 0x7f0c0505;
    @IdRes public static final int videoPlay = 0x7f0c0506;
    @IdRes public static final int video_flag = 0x7f0c0507;
    @IdRes public static final int video_icon = 0x7f0c0508;
    /**
     * video_image, at 0x0509, ends the second run. The fields after it continue at 0x050a and
     * climb by one per field. Any new id placed after this line needs a literal above the highest
     * value already used in this class, or it will collide with an existing id.
     */
    @IdRes public static final int video_image = 0x7f0c0509;

    /**
     * Ids that @BindView annotations name and the list above lacked, numbered on from its last value.
     */
    @IdRes
    public static final int ShortVideoPlayRecyclerView = 0x7f0c050a;
    /**
     * btn_beautify is at 0x050b, one above ShortVideoPlayRecyclerView (0x050a). The uppercase S
     * name sorts before every lowercase name, so it took the first slot. The btn_ ids
     * btn_beautify, btn_megaphone, btn_refuse, btn_reversal and btn_send_gift take 0x050b to
     * 0x050f in letter order.
     */
    @IdRes
    public static final int btn_beautify = 0x7f0c050b;
    @IdRes
    public static final int btn_megaphone = 0x7f0c050c;
    @IdRes
    public static final int btn_refuse = 0x7f0c050d;
    @IdRes
    public static final int btn_reversal = 0x7f0c050e;
    @IdRes
    public static final int btn_send_gift = 0x7f0c050f;
    /**
     * bust_edit is at 0x0510. It pairs by name with hipline_edit (0x0174) and the_waist_edit
     * (0x040f) in the earlier runs, but its value follows this block's own count. The string key
     * bust is 0x7f150083, under a different type byte.
     */
    @IdRes
    public static final int bust_edit = 0x7f0c0510;
    @IdRes
    public static final int coin_info = 0x7f0c0511;
    @IdRes
    public static final int dynamic_viewpager = 0x7f0c0512;
    @IdRes
    public static final int gift_control_layout = 0x7f0c0513;
    /**
     * iv_sendGift is at 0x0514, after gift_control_layout (0x0513). Inside this block the order is
     * by name: "gi" sorts before "iv", which sorts before "ll". Across the whole class this name
     * would sort before iv_send_gift (0x0209), so the position in the file, not the name, shows
     * which run a field belongs to.
     */
    @IdRes
    public static final int iv_sendGift = 0x7f0c0514;
    @IdRes
    public static final int ll_user_follow_and_fans = 0x7f0c0515;
    @IdRes
    public static final int loading = 0x7f0c0516;
    /**
     * mRecyclerView (0x0517) comes before myviewpager (0x0518) because 'R' (0x52) sorts before 'y'
     * (0x79) at the second character. normal_tv_name follows at 0x0519 because "m" sorts before
     * "n". The single lowercase m followed by uppercase is used as written.
     */
    @IdRes
    public static final int mRecyclerView = 0x7f0c0517;
    @IdRes
    public static final int myviewpager = 0x7f0c0518;
    @IdRes
    public static final int normal_tv_name = 0x7f0c0519;
    @IdRes
    public static final int picker_image_preview_photos_select = 0x7f0c051a;
    /**
     * recyclerview (0x051b) comes before refresh_layout (0x051c) because "rec" sorts before "ref".
     * Nine rl_ ids then fill 0x051d to 0x0525, from rl_activity to rl_visitor_record. "re" sorts
     * before "rl", which sorts before "rv".
     */
    @IdRes
    public static final int recyclerview = 0x7f0c051b;
    @IdRes
    public static final int refresh_layout = 0x7f0c051c;
    @IdRes
    public static final int rl_activity = 0x7f0c051d;
    @IdRes
    public static final int rl_add = 0x7f0c051e;
    @IdRes
    public static final int rl_back = 0x7f0c051f;
    @IdRes
    public static final int rl_dynamic = 0x7f0c0520;
    @IdRes
    public static final int rl_hand_free_or_not = 0x7f0c0521;
    @IdRes
    public static final int rl_no_data = 0x7f0c0522;
    @IdRes
    public static final int rl_quiet_or_not = 0x7f0c0523;
    @IdRes
    public static final int rl_root_view = 0x7f0c0524;
    @IdRes
    public static final int rl_visitor_record = 0x7f0c0525;
    /**
     * Three rv_ ids take 0x0526 to 0x0528. rv_evaluation_list comes first, then rv_video, then
     * rv_visitor_record, because "vid" sorts before "vis". rv_visitor_record and rl_visitor_record
     * (0x0525) are separate ids, one after the other, since "rl" sorts before "rv".
     */
    @IdRes
    public static final int rv_evaluation_list = 0x7f0c0526;
    @IdRes
    public static final int rv_video = 0x7f0c0527;
    @IdRes
    public static final int rv_visitor_record = 0x7f0c0528;
    @IdRes
    public static final int save_button = 0x7f0c0529;
    /**
     * sd_left_head (0x052a), sd_middle_head (0x052b) and sd_right_head (0x052c) follow save_button
     * (0x0529) because "sa" sorts before "sd". Within the three, left, middle and right sort by
     * their first letters l, m and r, so the value order matches the word order.
     */
    @IdRes
    public static final int sd_left_head = 0x7f0c052a;
    @IdRes
    public static final int sd_middle_head = 0x7f0c052b;
    @IdRes
    public static final int sd_right_head = 0x7f0c052c;
    /**
     * viewpager, at 0x052d, is a separate id from gift_viewpager (0x0166), live_or_video_viewpager
     * (0x0232), timeline_viewpager (0x0414), dynamic_viewpager (0x0512) and myviewpager (0x0518).
     * Each is its own field. vw_for_anchor follows at 0x052e because "vi" sorts before "vw".
     */
    @IdRes
    public static final int viewpager = 0x7f0c052d;
    @IdRes
    public static final int vw_for_anchor = 0x7f0c052e;
    /**
     * zd_photo_big, at 0x052f, is the last id. From ShortVideoPlayRecyclerView at 0x050a to here
     * there are 0x052f - 0x050a + 1 = 38 fields with no gap. The highest id value in the class is
     * therefore 0x7f0c052f, which bounds any literal chosen for a new id.
     */
    @IdRes
    public static final int zd_photo_big = 0x7f0c052f;
  }

  public static final class drawable {
    /**
     * nan takes 0x0215, 533 in decimal. nature (0x0216) and navigation_empty_icon (0x0217) follow
     * it. "nan" sorts before "nat", which sorts before "nav", so the first three drawables differ
     * only at their third character.
     */
    @DrawableRes public static final int nan=0x7f090215;
    @DrawableRes public static final int nature=0x7f090216;
    @DrawableRes public static final int navigation_empty_icon=0x7f090217;
    /**
     * Forty-two nim_ drawables fill 0x0218 to 0x0241. Inside them, nim_emoji_icon (0x021f) is a
     * prefix of nim_emoji_icon_inactive (0x0220). nim_image_default (0x0222) comes before
     * nim_image_download_failed (0x0223) because "def" sorts before "dow".
     */
    @DrawableRes public static final int nim_actionbar_dark_back_icon=0x7f090218;
    @DrawableRes public static final int nim_align_bottom_green_btn_selector=0x7f090219;
    @DrawableRes public static final int nim_default_img_failed=0x7f09021a;
    @DrawableRes public static final int nim_dialog_toast_bg=0x7f09021b;
    @DrawableRes public static final int nim_easy_edit_text_dialog_bg=0x7f09021c;
    @DrawableRes public static final int nim_emoji_ck_bg=0x7f09021d;
    @DrawableRes public static final int nim_emoji_del=0x7f09021e;
    @DrawableRes public static final int nim_emoji_icon=0x7f09021f;
    @DrawableRes public static final int nim_emoji_icon_inactive=0x7f090220;
    @DrawableRes public static final int nim_emoji_item_selector=0x7f090221;
    @DrawableRes public static final int nim_image_default=0x7f090222;
    @DrawableRes public static final int nim_image_download_failed=0x7f090223;
    @DrawableRes public static final int nim_list_item_selector=0x7f090224;
    @DrawableRes public static final int nim_message_button_bottom_add_selector=0x7f090225;
    @DrawableRes public static final int nim_message_button_bottom_audio_selector=0x7f090226;
    @DrawableRes public static final int nim_message_button_bottom_emoji_selector=0x7f090227;
    @DrawableRes public static final int nim_message_button_bottom_send_selector=0x7f090228;
    @DrawableRes public static final int nim_message_button_bottom_text_selector=0x7f090229;
    /**
     * The eight nim_message_input_ drawables take 0x022a to 0x0231 in pairs: emotion and
     * emotion_pressed, keyboard and keyboard_pressed, plus and plus_pressed, voice_normal and
     * voice_pressed. Each plain name is a prefix of its _pressed partner, so the pairs stay
     * adjacent. The voice pair splits as _normal and _pressed, and "n" sorts before "p".
     */
    @DrawableRes public static final int nim_message_input_emotion=0x7f09022a;
    @DrawableRes public static final int nim_message_input_emotion_pressed=0x7f09022b;
    @DrawableRes public static final int nim_message_input_keyboard=0x7f09022c;
    @DrawableRes public static final int nim_message_input_keyboard_pressed=0x7f09022d;
    @DrawableRes public static final int nim_message_input_plus=0x7f09022e;
    @DrawableRes public static final int nim_message_input_plus_pressed=0x7f09022f;
    @DrawableRes public static final int nim_message_input_voice_normal=0x7f090230;
    @DrawableRes public static final int nim_message_input_voice_pressed=0x7f090231;
    @DrawableRes public static final int nim_message_view_bottom=0x7f090232;
    @DrawableRes public static final int nim_moon_page_selected=0x7f090233;
    @DrawableRes public static final int nim_moon_page_unselected=0x7f090234;
    @DrawableRes public static final int nim_picker_image_normal=0x7f090235;
    @DrawableRes public static final int nim_picker_image_selected=0x7f090236;
    @DrawableRes public static final int nim_picker_orignal_checked=0x7f090237;
    @DrawableRes public static final int nim_picker_orignal_normal=0x7f090238;
    @DrawableRes public static final int nim_picker_preview_btn_selector=0x7f090239;
    @DrawableRes public static final int nim_picker_preview_disable=0x7f09023a;
    @DrawableRes public static final int nim_picker_preview_normal=0x7f09023b;
    @DrawableRes public static final int nim_picker_preview_pressed=0x7f09023c;
    @DrawableRes public static final int nim_picker_preview_unselected=0x7f09023d;
    @DrawableRes public static final int nim_scrollbar_handle_holo_dark=0x7f09023e;
    @DrawableRes public static final int nim_sticker_button_background_normal_layer_list=0x7f09023f;
    @DrawableRes public static final int nim_sticker_button_background_pressed_layer_list=0x7f090240;
    @DrawableRes public static final int nim_view_pager_indicator_selector=0x7f090241;
    @DrawableRes public static final int no_data_personal_info=0x7f090242;
    @DrawableRes public static final int no_location=0x7f090243;
    @DrawableRes public static final int no_people_icon=0x7f090244;
    @DrawableRes public static final int nodata=0x7f090245;
    @DrawableRes public static final int normal=0x7f090246;
    @DrawableRes public static final int notice=0x7f090247;
    /**
     * Eleven notification_ drawables fill 0x0248 to 0x0252, and notify_panel_notification_icon_bg
     * follows at 0x0253. "notifi" sorts before "notify" because 'i' comes before 'y'.
     * notification_bg (0x0249) is a prefix of the _low and _normal variants that follow it.
     */
    @DrawableRes public static final int notification_action_background=0x7f090248;
    @DrawableRes public static final int notification_bg=0x7f090249;
    @DrawableRes public static final int notification_bg_low=0x7f09024a;
    @DrawableRes public static final int notification_bg_low_normal=0x7f09024b;
    @DrawableRes public static final int notification_bg_low_pressed=0x7f09024c;
    @DrawableRes public static final int notification_bg_normal=0x7f09024d;
    @DrawableRes public static final int notification_bg_normal_pressed=0x7f09024e;
    @DrawableRes public static final int notification_icon_background=0x7f09024f;
    @DrawableRes public static final int notification_template_icon_bg=0x7f090250;
    @DrawableRes public static final int notification_template_icon_low_bg=0x7f090251;
    @DrawableRes public static final int notification_tile_bg=0x7f090252;
    @DrawableRes public static final int notify_panel_notification_icon_bg=0x7f090253;
    @DrawableRes public static final int noweb=0x7f090254;
    /**
     * num0 through num9 take ten consecutive values, 0x0255 to 0x025e. So num0 + d equals the
     * field for digit d for d from 0 to 9, for example num0 + 7 = 0x025c = num7. This holds only
     * while these values stay as written. No code in this class relies on that arithmetic.
     */
    @DrawableRes public static final int num0=0x7f090255;
    @DrawableRes public static final int num1=0x7f090256;
    @DrawableRes public static final int num2=0x7f090257;
    @DrawableRes public static final int num3=0x7f090258;
    @DrawableRes public static final int num4=0x7f090259;
    @DrawableRes public static final int num5=0x7f09025a;
    @DrawableRes public static final int num6=0x7f09025b;
    @DrawableRes public static final int num7=0x7f09025c;
    @DrawableRes public static final int num8=0x7f09025d;
    @DrawableRes public static final int num9=0x7f09025e;
    @DrawableRes public static final int nv=0x7f09025f;
    @DrawableRes public static final int one_click_hello_woman=0x7f090260;
    @DrawableRes public static final int origin=0x7f090261;
    /**
     * person_info_not_selected (0x0262), person_info_selected (0x0263) and person_info_vip
     * (0x0264) come before personal_arrow (0x0265). "person_" sorts before "persona" because '_'
     * comes before 'a'. The personal_ group runs to personal_voice_call at 0x026a, and
     * personinfo_wechat follows at 0x026b because "persona" sorts before "personi".
     */
    @DrawableRes public static final int person_info_not_selected=0x7f090262;
    @DrawableRes public static final int person_info_selected=0x7f090263;
    @DrawableRes public static final int person_info_vip=0x7f090264;
    @DrawableRes public static final int personal_arrow=0x7f090265;
    @DrawableRes public static final int personal_dynamic=0x7f090266;
    @DrawableRes public static final int personal_send_message=0x7f090267;
    @DrawableRes public static final int personal_video_call=0x7f090268;
    @DrawableRes public static final int personal_vip=0x7f090269;
    @DrawableRes public static final int personal_voice_call=0x7f09026a;
    @DrawableRes public static final int personinfo_wechat=0x7f09026b;
    @DrawableRes public static final int photodefult=0x7f09026c;
    @DrawableRes public static final int play=0x7f09026d;
    @DrawableRes public static final int profile_female=0x7f09026e;
    @DrawableRes public static final int profile_male=0x7f09026f;
    @DrawableRes public static final int qingxin=0x7f090270;
    @DrawableRes public static final int radius_dialog_bg=0x7f090271;
    /**
     * rank_not_selected (0x0272), rank_selected (0x0273) and rank_webp (0x0274) sort by their word
     * after "rank_". secret_not_selected and secret_selected at 0x0283 and 0x0286 follow the same
     * not_selected-before-selected order, because 'n' sorts before 's'.
     */
    @DrawableRes public static final int rank_not_selected=0x7f090272;
    @DrawableRes public static final int rank_selected=0x7f090273;
    @DrawableRes public static final int rank_webp=0x7f090274;
    @DrawableRes public static final int recharge=0x7f090275;
    @DrawableRes public static final int recharge_or_go_to_vip_background=0x7f090276;
    @DrawableRes public static final int refresh_loading=0x7f090277;
    /**
     * register_man (0x0278) is a prefix of register_man_checked (0x0279), and the same holds for
     * register_woman (0x027a) and register_woman_checked (0x027b). So each checked drawable sits
     * one above its unchecked partner. The ids iv_man and iv_man_select (0x01f7 and 0x01f8) are
     * separate fields.
     */
    @DrawableRes public static final int register_man=0x7f090278;
    @DrawableRes public static final int register_man_checked=0x7f090279;
    @DrawableRes public static final int register_woman=0x7f09027a;
    @DrawableRes public static final int register_woman_checked=0x7f09027b;
    @DrawableRes public static final int room_load=0x7f09027c;
    @DrawableRes public static final int rotate=0x7f09027d;
    @DrawableRes public static final int sample_footer_loading=0x7f09027e;
    @DrawableRes public static final int sample_footer_loading_progress=0x7f09027f;
    @DrawableRes public static final int search=0x7f090280;
    @DrawableRes public static final int search_clear=0x7f090281;
    @DrawableRes public static final int secret_empty=0x7f090282;
    @DrawableRes public static final int secret_not_selected=0x7f090283;
    @DrawableRes public static final int secret_notify=0x7f090284;
    @DrawableRes public static final int secret_picture=0x7f090285;
    @DrawableRes public static final int secret_selected=0x7f090286;
    @DrawableRes public static final int secret_video=0x7f090287;
    @DrawableRes public static final int secret_webp=0x7f090288;
    /**
     * Eight select_ drawables fill 0x0289 to 0x0290, and selector_add_dynamic_free follows at
     * 0x0291. "select_" and "selecto" differ at the seventh character, and '_' sorts before 'o'.
     * select_price (0x028c) is a prefix of select_price_no and select_price_yes.
     */
    @DrawableRes public static final int select_button_record=0x7f090289;
    @DrawableRes public static final int select_dislike=0x7f09028a;
    @DrawableRes public static final int select_like=0x7f09028b;
    @DrawableRes public static final int select_price=0x7f09028c;
    @DrawableRes public static final int select_price_no=0x7f09028d;
    @DrawableRes public static final int select_price_yes=0x7f09028e;
    @DrawableRes public static final int select_video_no=0x7f09028f;
    @DrawableRes public static final int select_video_yes=0x7f090290;
    @DrawableRes public static final int selector_add_dynamic_free=0x7f090291;
    @DrawableRes public static final int selector_attention_yes_or_no=0x7f090292;
    @DrawableRes public static final int selector_back_press=0x7f090293;
    @DrawableRes public static final int selector_butn_toggle=0x7f090294;
    @DrawableRes public static final int selector_cbx_zan=0x7f090295;
    @DrawableRes public static final int selector_coin_back=0x7f090296;
    @DrawableRes public static final int selector_coin_text_color=0x7f090297;
    @DrawableRes public static final int selector_dynamic_audio=0x7f090298;
    @DrawableRes public static final int selector_dynamic_image=0x7f090299;
    @DrawableRes public static final int selector_dynamic_image_radio=0x7f09029a;
    @DrawableRes public static final int selector_dynamic_report=0x7f09029b;
    @DrawableRes public static final int selector_dynamic_video=0x7f09029c;
    @DrawableRes public static final int selector_gift_radiobutton=0x7f09029d;
    @DrawableRes public static final int selector_pickerview_btn=0x7f09029e;
    @DrawableRes public static final int selector_tab=0x7f09029f;
    @DrawableRes public static final int selector_tab_textcolor=0x7f0902a0;
    @DrawableRes public static final int selector_video=0x7f0902a1;
    @DrawableRes public static final int set_picure_back=0x7f0902a2;
    @DrawableRes public static final int setting=0x7f0902a3;
    @DrawableRes public static final int setting_write=0x7f0902a4;
    @DrawableRes public static final int shaonv=0x7f0902a5;
    /**
     * Sixty-one shape_ drawables fill 0x02a6 to 0x02e2, from shape_add_follow to
     * shape_video_pass_or_not_selected. The shape_release_button_ group runs normal, normal2,
     * press, press2 at 0x02ca to 0x02cd. Each plain name is a prefix of its "2" variant, and
     * "normal" sorts before "press".
     */
    @DrawableRes public static final int shape_add_follow=0x7f0902a6;
    @DrawableRes public static final int shape_add_tag=0x7f0902a7;
    @DrawableRes public static final int shape_attention_add=0x7f0902a8;
    @DrawableRes public static final int shape_attention_yes=0x7f0902a9;
    @DrawableRes public static final int shape_binding=0x7f0902aa;
    @DrawableRes public static final int shape_chop=0x7f0902ab;
    @DrawableRes public static final int shape_coin_back_no=0x7f0902ac;
    @DrawableRes public static final int shape_coin_back_yes=0x7f0902ad;
    @DrawableRes public static final int shape_dialog_bg=0x7f0902ae;
    @DrawableRes public static final int shape_dialog_select_photo=0x7f0902af;
    @DrawableRes public static final int shape_edit=0x7f0902b0;
    @DrawableRes public static final int shape_edittext_back=0x7f0902b1;
    @DrawableRes public static final int shape_following=0x7f0902b2;
    @DrawableRes public static final int shape_go_to_open_location=0x7f0902b3;
    @DrawableRes public static final int shape_go_to_update=0x7f0902b4;
    @DrawableRes public static final int shape_gradient_pay_chose_type=0x7f0902b5;
    @DrawableRes public static final int shape_grid_sum=0x7f0902b6;
    @DrawableRes public static final int shape_head_image_checking=0x7f0902b7;
    @DrawableRes public static final int shape_home_tab=0x7f0902b8;
    @DrawableRes public static final int shape_image_secret_picure_back=0x7f0902b9;
    @DrawableRes public static final int shape_is_or_not_online_background_search=0x7f0902ba;
    @DrawableRes public static final int shape_level_or_vip_gradation=0x7f0902bb;
    @DrawableRes public static final int shape_login=0x7f0902bc;
    @DrawableRes public static final int shape_login_by_phone_disable=0x7f0902bd;
    @DrawableRes public static final int shape_login_phone__button_select=0x7f0902be;
    @DrawableRes public static final int shape_my_video_item_background=0x7f0902bf;
    @DrawableRes public static final int shape_near_new=0x7f0902c0;
    @DrawableRes public static final int shape_near_new_nan=0x7f0902c1;
    @DrawableRes public static final int shape_new_version_background=0x7f0902c2;
    @DrawableRes public static final int shape_pay_my_make_background=0x7f0902c3;
    @DrawableRes public static final int shape_pay_type_background=0x7f0902c4;
    @DrawableRes public static final int shape_personal_bottom_video_call=0x7f0902c5;
    @DrawableRes public static final int shape_personal_info_is_or_not_online=0x7f0902c6;
    @DrawableRes public static final int shape_personal_is_or_not_online=0x7f0902c7;
    @DrawableRes public static final int shape_play_video=0x7f0902c8;
    @DrawableRes public static final int shape_red_circle=0x7f0902c9;
    @DrawableRes public static final int shape_release_button_normal=0x7f0902ca;
    @DrawableRes public static final int shape_release_button_normal2=0x7f0902cb;
    @DrawableRes public static final int shape_release_button_press=0x7f0902cc;
    @DrawableRes public static final int shape_release_button_press2=0x7f0902cd;
    @DrawableRes public static final int shape_robot_messge_notifition_background=0x7f0902ce;
    @DrawableRes public static final int shape_say_hello=0x7f0902cf;
    @DrawableRes public static final int shape_search_label=0x7f0902d0;
    @DrawableRes public static final int shape_self_assessment_left=0x7f0902d1;
    @DrawableRes public static final int shape_self_assessment_right=0x7f0902d2;
    @DrawableRes public static final int shape_send_code=0x7f0902d3;
    @DrawableRes public static final int shape_send_code_disable=0x7f0902d4;
    @DrawableRes public static final int shape_send_code_select=0x7f0902d5;
    @DrawableRes public static final int shape_show_wechat=0x7f0902d6;
    @DrawableRes public static final int shape_sreach_view=0x7f0902d7;
    @DrawableRes public static final int shape_top_corners=0x7f0902d8;
    @DrawableRes public static final int shape_upload_video=0x7f0902d9;
    @DrawableRes public static final int shape_user_gift_item_background=0x7f0902da;
    @DrawableRes public static final int shape_user_impression_left=0x7f0902db;
    @DrawableRes public static final int shape_user_impression_right=0x7f0902dc;
    @DrawableRes public static final int shape_user_privacy_statement=0x7f0902dd;
    @DrawableRes public static final int shape_video_cover_video_call=0x7f0902de;
    @DrawableRes public static final int shape_video_in_review=0x7f0902df;
    @DrawableRes public static final int shape_video_level=0x7f0902e0;
    @DrawableRes public static final int shape_video_not_pass=0x7f0902e1;
    @DrawableRes public static final int shape_video_pass_or_not_selected=0x7f0902e2;
    /**
     * Five short_video_ drawables take 0x02e3 to 0x02e7. shrot_video_wecaht follows at 0x02e8,
     * because "sho" sorts before "shr". That name is used exactly as written, and a reference with
     * the letters in a different order would not compile.
     */
    @DrawableRes public static final int short_video_bg_player=0x7f0902e3;
    @DrawableRes public static final int short_video_money_small=0x7f0902e4;
    @DrawableRes public static final int short_video_put_dialog=0x7f0902e5;
    @DrawableRes public static final int short_video_shape=0x7f0902e6;
    @DrawableRes public static final int short_video_shape_item2=0x7f0902e7;
    @DrawableRes public static final int shrot_video_wecaht=0x7f0902e8;
    @DrawableRes public static final int sing_in_colose=0x7f0902e9;
    @DrawableRes public static final int slowlived=0x7f0902ea;
    /**
     * smallbigscreen (0x02eb) comes before smallscreen (0x02ec) because "smallb" sorts before
     * "smalls". The ssdk_ drawables then begin at 0x02ed with ssdk_auth_title_back, since "sm"
     * sorts before "ss".
     */
    @DrawableRes public static final int smallbigscreen=0x7f0902eb;
    @DrawableRes public static final int smallscreen=0x7f0902ec;
    @DrawableRes public static final int ssdk_auth_title_back=0x7f0902ed;
    @DrawableRes public static final int ssdk_back_arr=0x7f0902ee;
    @DrawableRes public static final int ssdk_checkboxed=0x7f0902ef;
    @DrawableRes public static final int ssdk_country_back_arrow=0x7f0902f0;
    @DrawableRes public static final int ssdk_country_cl_divider=0x7f0902f1;
    @DrawableRes public static final int ssdk_country_clear_search=0x7f0902f2;
    @DrawableRes public static final int ssdk_country_search_icon=0x7f0902f3;
    @DrawableRes public static final int ssdk_country_sharesdk_icon=0x7f0902f4;
    @DrawableRes public static final int ssdk_exception_icon=0x7f0902f5;
    @DrawableRes public static final int ssdk_identify_icon=0x7f0902f6;
    @DrawableRes public static final int ssdk_input_bg_focus=0x7f0902f7;
    @DrawableRes public static final int ssdk_left_back=0x7f0902f8;
    @DrawableRes public static final int ssdk_load_dot_white=0x7f0902f9;
    @DrawableRes public static final int ssdk_loading=0x7f0902fa;
    @DrawableRes public static final int ssdk_logo=0x7f0902fb;
    @DrawableRes public static final int ssdk_mobile_logo=0x7f0902fc;
    /**
     * Fifty-six ssdk_oks_classic_ drawables fill 0x02fd to 0x0334. ssdk_oks_classic_pinterest
     * (0x031a) comes before ssdk_oks_classic_platform_cell_back (0x031b) because "pi" sorts before
     * "pl". ssdk_oks_classic_platfrom_cell_back_nor and ..._sel follow at 0x031c and 0x031d,
     * because "platfo" sorts before "platfr". Those names are used as written.
     */
    @DrawableRes public static final int ssdk_oks_classic_accountkit=0x7f0902fd;
    @DrawableRes public static final int ssdk_oks_classic_alipay=0x7f0902fe;
    @DrawableRes public static final int ssdk_oks_classic_alipaymoments=0x7f0902ff;
    @DrawableRes public static final int ssdk_oks_classic_bluetooth=0x7f090300;
    @DrawableRes public static final int ssdk_oks_classic_check_checked=0x7f090301;
    @DrawableRes public static final int ssdk_oks_classic_check_default=0x7f090302;
    @DrawableRes public static final int ssdk_oks_classic_cmcc=0x7f090303;
    @DrawableRes public static final int ssdk_oks_classic_dingding=0x7f090304;
    @DrawableRes public static final int ssdk_oks_classic_douban=0x7f090305;
    @DrawableRes public static final int ssdk_oks_classic_douyin=0x7f090306;
    @DrawableRes public static final int ssdk_oks_classic_dropbox=0x7f090307;
    @DrawableRes public static final int ssdk_oks_classic_email=0x7f090308;
    @DrawableRes public static final int ssdk_oks_classic_evernote=0x7f090309;
    @DrawableRes public static final int ssdk_oks_classic_facebook=0x7f09030a;
    @DrawableRes public static final int ssdk_oks_classic_facebookmessenger=0x7f09030b;
    @DrawableRes public static final int ssdk_oks_classic_flickr=0x7f09030c;
    @DrawableRes public static final int ssdk_oks_classic_foursquare=0x7f09030d;
    @DrawableRes public static final int ssdk_oks_classic_googleplus=0x7f09030e;
    @DrawableRes public static final int ssdk_oks_classic_instagram=0x7f09030f;
    @DrawableRes public static final int ssdk_oks_classic_instapaper=0x7f090310;
    @DrawableRes public static final int ssdk_oks_classic_kaixin=0x7f090311;
    @DrawableRes public static final int ssdk_oks_classic_kakaostory=0x7f090312;
    @DrawableRes public static final int ssdk_oks_classic_kakaotalk=0x7f090313;
    @DrawableRes public static final int ssdk_oks_classic_laiwang=0x7f090314;
    @DrawableRes public static final int ssdk_oks_classic_laiwangmoments=0x7f090315;
    @DrawableRes public static final int ssdk_oks_classic_line=0x7f090316;
    @DrawableRes public static final int ssdk_oks_classic_linkedin=0x7f090317;
    @DrawableRes public static final int ssdk_oks_classic_meipai=0x7f090318;
    @DrawableRes public static final int ssdk_oks_classic_mingdao=0x7f090319;
    @DrawableRes public static final int ssdk_oks_classic_pinterest=0x7f09031a;
    @DrawableRes public static final int ssdk_oks_classic_platform_cell_back=0x7f09031b;
    @DrawableRes public static final int ssdk_oks_classic_platfrom_cell_back_nor=0x7f09031c;
    @DrawableRes public static final int ssdk_oks_classic_platfrom_cell_back_sel=0x7f09031d;
    @DrawableRes public static final int ssdk_oks_classic_pocket=0x7f09031e;
    @DrawableRes public static final int ssdk_oks_classic_progressbar=0x7f09031f;
    @DrawableRes public static final int ssdk_oks_classic_qq=0x7f090320;
    @DrawableRes public static final int ssdk_oks_classic_qzone=0x7f090321;
    @DrawableRes public static final int ssdk_oks_classic_reddit=0x7f090322;
    @DrawableRes public static final int ssdk_oks_classic_renren=0x7f090323;
    @DrawableRes public static final int ssdk_oks_classic_shortmessage=0x7f090324;
    @DrawableRes public static final int ssdk_oks_classic_sinaweibo=0x7f090325;
    @DrawableRes public static final int ssdk_oks_classic_telecom=0x7f090326;
    @DrawableRes public static final int ssdk_oks_classic_telegram=0x7f090327;
    @DrawableRes public static final int ssdk_oks_classic_tencentweibo=0x7f090328;
    @DrawableRes public static final int ssdk_oks_classic_tumblr=0x7f090329;
    @DrawableRes public static final int ssdk_oks_classic_twitter=0x7f09032a;
    @DrawableRes public static final int ssdk_oks_classic_vkontakte=0x7f09032b;
    /**
     * ssdk_oks_classic_wechat (0x032c) is a prefix of ssdk_oks_classic_wechatfavorite (0x032d) and
     * ssdk_oks_classic_wechatmoments (0x032e). ssdk_oks_classic_wework follows at 0x032f because
     * "wecha" sorts before "wewo". The whatsapp entry (0x0330) comes next, because "we" sorts
     * before "wh".
     */
    @DrawableRes public static final int ssdk_oks_classic_wechat=0x7f09032c;
    @DrawableRes public static final int ssdk_oks_classic_wechatfavorite=0x7f09032d;
    @DrawableRes public static final int ssdk_oks_classic_wechatmoments=0x7f09032e;
    @DrawableRes public static final int ssdk_oks_classic_wework=0x7f09032f;
    @DrawableRes public static final int ssdk_oks_classic_whatsapp=0x7f090330;
    @DrawableRes public static final int ssdk_oks_classic_yixin=0x7f090331;
    @DrawableRes public static final int ssdk_oks_classic_yixinmoments=0x7f090332;
    @DrawableRes public static final int ssdk_oks_classic_youdao=0x7f090333;

    /**
     * ssdk_oks_classic_youtube takes 0x0334, one above ssdk_oks_classic_youdao (0x0333) on the
     * line before. The count carries across the change in spacing without a gap. The ssdk_
     * drawables end at ssdk_weibo_empty_failed (0x0338), and star follows at 0x0339.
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
    /**
     * top_fans (0x0344) and top_fans_default (0x0345) come before topfansdefaulthead (0x0346)
     * because "top_" sorts before "topf". tooltip_frame_dark and tooltip_frame_light at 0x0342 and
     * 0x0343 come before all three, because "too" sorts before "top".
     */
    @DrawableRes public static final int top_fans = 0x7f090344;
    @DrawableRes public static final int top_fans_default = 0x7f090345;
    @DrawableRes public static final int topfansdefaulthead = 0x7f090346;
    /**
     * Twelve ucrop_ drawables fill 0x0347 to 0x0352. ucrop_vector_loader (0x0351) is a prefix of
     * ucrop_vector_loader_animated (0x0352). These are drawable values and stay separate from the
     * ucrop ids (0x7f0c04f7 and up) and the ucrop_ attrs (0x7f0402cb and up).
     */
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
     * vide_bofang (0x0357) comes before video_auth (0x0358) because "vide_" sorts before "video".
     * The video_ drawables then run to video_webp at 0x0387, and videodefault follows at 0x0388
     * because "video_" sorts before "videod".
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
    /**
     * video_play_normal (0x0378) and video_play_pressed (0x0379) come after video_play_call
     * (0x0376) and video_play_gift (0x0377). After "video_play_", the letters c, g, n and p are in
     * code order. The pause pair at 0x0374 and 0x0375 uses the same _normal before _pressed order.
     */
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
    @DrawableRes public static final int videodefault = 0x7f090388;
    /**
     * vip (0x0389), vip_logo (0x038a) and vip_privileges (0x038b) follow the prefix rule.
     * visitor_record_icon follows at 0x038c because "vip" sorts before "vis". The voice_ drawables
     * then take 0x038d to 0x0392, ending with voice_right.
     */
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
     * ziran, at 0x0399, is the last drawable. From nan at 0x0215 to here, 389 values run without a
     * break. A drawable field added here would need a literal above 0x0399, or it would repeat an
     * existing value.
     */
    @DrawableRes public static final int ziran = 0x7f090399;
  }

  public static final class dimen {
    /**
     * Seventy-five abc_ dimensions fill 0x0001 to 0x004b, from
     * abc_action_bar_content_inset_material to abc_text_size_title_material_toolbar.
     * abc_action_bar_content_inset_material (0x0001) comes before
     * abc_action_bar_content_inset_with_nav (0x0002) because "m" sorts before "w" after the shared
     * "inset_".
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
    /**
     * Eighteen abc_text_size_ dimensions take 0x003a to 0x004b. body_1 and body_2 come first,
     * display_1 through display_4 take 0x003e to 0x0041, and title_material (0x004a) comes before
     * title_material_toolbar (0x004b) as its prefix. subtitle_material_toolbar (0x0049) comes
     * before both title keys because "su" sorts before "ti".
     */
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
     * action_bar_height (0x004c) follows abc_text_size_title_material_toolbar (0x004b) because
     * "ab" sorts before "ac". activity_horizontal_margin and activity_vertical_margin follow at
     * 0x004d and 0x004e, since "action" sorts before "activi" ('o' before 'v' after "acti").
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
    /**
     * The three cardview_ dimensions take 0x0055 to 0x0057: compat_inset_shadow, default_elevation
     * and default_radius. The five compat_ dimensions follow at 0x0058 to 0x005c. The color class
     * has its own cardview_ fields at 0x7f060036 to 0x7f060039, under a different type byte.
     */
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
    /**
     * Thirty-eight design_ dimensions fill 0x0060 to 0x0085. The design_bottom_navigation_ group
     * (0x0061 to 0x0069) comes before design_bottom_sheet_ (0x006a and 0x006b) because "n" sorts
     * before "s". design_snackbar_padding_vertical (0x007f) is a prefix of
     * design_snackbar_padding_vertical_2lines (0x0080).
     */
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
     * The dp_ names sort as text, not as numbers: dp_10 (0x008a), dp_2 (0x008b), dp_29 (0x008c),
     * dp_4 (0x008d), dp_40 (0x008e), dp_72 (0x008f), then dp_progress (0x0090). '1' sorts before
     * '2', and dp_2 is a prefix of dp_29. The digits in a name give no numeric order among the
     * values.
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
     * left6 (0x00a4) comes before left_right_margin (0x00a5) because '6' (0x36) sorts before '_'
     * (0x5F). light_line_size follows at 0x00a6, since "le" sorts before "li".
     */
    @DimenRes public static final int left6 = 0x7f0800a4;
    @DimenRes public static final int left_right_margin = 0x7f0800a5;
    @DimenRes public static final int light_line_size = 0x7f0800a6;
    /**
     * max_space (0x00a7), min_space (0x00a9), nano_space (0x00aa) and normal_space (0x00ab) are
     * separated by message_bottom_function_viewpager_height at 0x00a8, because "ma" sorts before
     * "me", which sorts before "mi". big_space, at 0x004f, is far from them in the first run, so
     * these names do not form a numeric series.
     */
    @DimenRes public static final int max_space = 0x7f0800a7;
    @DimenRes public static final int message_bottom_function_viewpager_height = 0x7f0800a8;
    @DimenRes public static final int min_space = 0x7f0800a9;
    @DimenRes public static final int nano_space = 0x7f0800aa;
    @DimenRes public static final int normal_space = 0x7f0800ab;
    @DimenRes public static final int normal_text_size = 0x7f0800ac;
    /**
     * Fourteen notification_ dimensions fill 0x00ad to 0x00ba and end the first dimension run.
     * notification_large_icon_height (0x00b1) comes before notification_large_icon_width (0x00b2)
     * because 'h' sorts before 'w'. The next field in the file does not continue from 0x00ba.
     */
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

    /**
     * The second dimension run starts here at 0x0221, 545 in decimal. It does not continue from
     * 0x00ba. From here, each field's value is 0x7f080221 plus the number of fields above it in
     * this run, and that rule holds through the decimal literals at the end.
     */
    @DimenRes
    public static final int x34 = 0x7f080221;

    @DimenRes
    public static final int x340 = 0x7f080222;

    @DimenRes
    public static final int x341 = 0x7f080223;

    @DimenRes
    public static final int x342 = 0x7f080224;

    @DimenRes
    public static final int x343 = 0x7f080225;

    @DimenRes
    public static final int x344 = 0x7f080226;

    @DimenRes
    public static final int x345 = 0x7f080227;

    @DimenRes
    public static final int x346 = 0x7f080228;

    @DimenRes
    public static final int x347 = 0x7f080229;

    @DimenRes
    public static final int x348 = 0x7f08022a;

    @DimenRes
    public static final int x349 = 0x7f08022b;

    /**
     * The x names sort as text. x34 (0x0221) is followed by x340 through x349 (0x0222 to 0x022b),
     * then x35 (0x022c), then x350 (0x022d). So two names that look numerically adjacent, like x35
     * and x36 (0x0237), are eleven values apart, and x349 sits right below x35.
     */
    @DimenRes
    public static final int x35 = 0x7f08022c;

    @DimenRes
    public static final int x350 = 0x7f08022d;

    @DimenRes
    public static final int x351 = 0x7f08022e;

    @DimenRes
    public static final int x352 = 0x7f08022f;

    @DimenRes
    public static final int x353 = 0x7f080230;

    @DimenRes
    public static final int x354 = 0x7f080231;

    @DimenRes
    public static final int x355 = 0x7f080232;

    @DimenRes
    public static final int x356 = 0x7f080233;

    @DimenRes
    public static final int x357 = 0x7f080234;

    @DimenRes
    public static final int x358 = 0x7f080235;

    @DimenRes
    public static final int x359 = 0x7f080236;

    /**
     * x36 is at 0x0237 and x37 at 0x0242, a step of 11. Between them are x360 through x369, which
     * sort after x36 as its prefix and before x37. The same step of 11 separates each two-digit x
     * name from the next in this part of the run, for example x41 (0x026f) and x42 (0x027a).
     */
    @DimenRes
    public static final int x36 = 0x7f080237;

    @DimenRes
    public static final int x360 = 0x7f080238;

    @DimenRes
    public static final int x361 = 0x7f080239;

    @DimenRes
    public static final int x362 = 0x7f08023a;

    @DimenRes
    public static final int x363 = 0x7f08023b;

    @DimenRes
    public static final int x364 = 0x7f08023c;

    @DimenRes
    public static final int x365 = 0x7f08023d;

    @DimenRes
    public static final int x366 = 0x7f08023e;

    @DimenRes
    public static final int x367 = 0x7f08023f;

    @DimenRes
    public static final int x368 = 0x7f080240;

    @DimenRes
    public static final int x369 = 0x7f080241;

    @DimenRes
    public static final int x37 = 0x7f080242;

    @DimenRes
    public static final int x370 = 0x7f080243;

    @DimenRes
    public static final int x371 = 0x7f080244;

    @DimenRes
    public static final int x372 = 0x7f080245;

    @DimenRes
    public static final int x373 = 0x7f080246;

    @DimenRes
    public static final int x374 = 0x7f080247;

    @DimenRes
    public static final int x375 = 0x7f080248;

    @DimenRes
    public static final int x376 = 0x7f080249;

    @DimenRes
    public static final int x377 = 0x7f08024a;

    @DimenRes
    public static final int x378 = 0x7f08024b;

    @DimenRes
    public static final int x379 = 0x7f08024c;

    @DimenRes
    public static final int x38 = 0x7f08024d;

    @DimenRes
    public static final int x380 = 0x7f08024e;

    @DimenRes
    public static final int x381 = 0x7f08024f;

    @DimenRes
    public static final int x382 = 0x7f080250;

    @DimenRes
    public static final int x383 = 0x7f080251;

    @DimenRes
    public static final int x384 = 0x7f080252;

    @DimenRes
    public static final int x385 = 0x7f080253;

    @DimenRes
    public static final int x386 = 0x7f080254;

    @DimenRes
    public static final int x387 = 0x7f080255;

    @DimenRes
    public static final int x388 = 0x7f080256;

    @DimenRes
    public static final int x389 = 0x7f080257;

    @DimenRes
    public static final int x39 = 0x7f080258;

    @DimenRes
    public static final int x390 = 0x7f080259;

    @DimenRes
    public static final int x391 = 0x7f08025a;

    @DimenRes
    public static final int x392 = 0x7f08025b;

    @DimenRes
    public static final int x393 = 0x7f08025c;

    @DimenRes
    public static final int x394 = 0x7f08025d;

    @DimenRes
    public static final int x395 = 0x7f08025e;

    @DimenRes
    public static final int x396 = 0x7f08025f;

    @DimenRes
    public static final int x397 = 0x7f080260;

    @DimenRes
    public static final int x398 = 0x7f080261;

    @DimenRes
    public static final int x399 = 0x7f080262;

    @DimenRes
    public static final int x4 = 0x7f080263;

    @DimenRes
    public static final int x40 = 0x7f080264;

    /**
     * x400 is at 0x0265. x40 (0x0264) sits just below it because it is a prefix of x400. x400
     * through x409 fill 0x0265 to 0x026e, and x41 follows at 0x026f. The three-digit names in one
     * hundred always come right after the two-digit name they extend.
     */
    @DimenRes
    public static final int x400 = 0x7f080265;

    @DimenRes
    public static final int x401 = 0x7f080266;

    @DimenRes
    public static final int x402 = 0x7f080267;

    @DimenRes
    public static final int x403 = 0x7f080268;

    @DimenRes
    public static final int x404 = 0x7f080269;

    @DimenRes
    public static final int x405 = 0x7f08026a;

    @DimenRes
    public static final int x406 = 0x7f08026b;

    @DimenRes
    public static final int x407 = 0x7f08026c;

    @DimenRes
    public static final int x408 = 0x7f08026d;

    @DimenRes
    public static final int x409 = 0x7f08026e;

    @DimenRes
    public static final int x41 = 0x7f08026f;

    @DimenRes
    public static final int x410 = 0x7f080270;

    @DimenRes
    public static final int x411 = 0x7f080271;

    @DimenRes
    public static final int x412 = 0x7f080272;

    @DimenRes
    public static final int x413 = 0x7f080273;

    @DimenRes
    public static final int x414 = 0x7f080274;

    @DimenRes
    public static final int x415 = 0x7f080275;

    @DimenRes
    public static final int x416 = 0x7f080276;

    @DimenRes
    public static final int x417 = 0x7f080277;

    @DimenRes
    public static final int x418 = 0x7f080278;

    @DimenRes
    public static final int x419 = 0x7f080279;

    @DimenRes
    public static final int x42 = 0x7f08027a;

    @DimenRes
    public static final int x420 = 0x7f08027b;

    @DimenRes
    public static final int x421 = 0x7f08027c;

    @DimenRes
    public static final int x422 = 0x7f08027d;

    @DimenRes
    public static final int x423 = 0x7f08027e;

    @DimenRes
    public static final int x424 = 0x7f08027f;

    @DimenRes
    public static final int x425 = 0x7f080280;

    @DimenRes
    public static final int x426 = 0x7f080281;

    @DimenRes
    public static final int x427 = 0x7f080282;

    @DimenRes
    public static final int x428 = 0x7f080283;

    @DimenRes
    public static final int x429 = 0x7f080284;

    @DimenRes
    public static final int x43 = 0x7f080285;

    @DimenRes
    public static final int x430 = 0x7f080286;

    @DimenRes
    public static final int x431 = 0x7f080287;

    @DimenRes
    public static final int x432 = 0x7f080288;

    @DimenRes
    public static final int x433 = 0x7f080289;

    @DimenRes
    public static final int x434 = 0x7f08028a;

    @DimenRes
    public static final int x435 = 0x7f08028b;

    @DimenRes
    public static final int x436 = 0x7f08028c;

    @DimenRes
    public static final int x437 = 0x7f08028d;

    @DimenRes
    public static final int x438 = 0x7f08028e;

    @DimenRes
    public static final int x439 = 0x7f08028f;

    @DimenRes
    public static final int x44 = 0x7f080290;

    @DimenRes
    public static final int x440 = 0x7f080291;

    @DimenRes
    public static final int x441 = 0x7f080292;

    @DimenRes
    public static final int x442 = 0x7f080293;

    @DimenRes
    public static final int x443 = 0x7f080294;

    @DimenRes
    public static final int x444 = 0x7f080295;

    @DimenRes
    public static final int x445 = 0x7f080296;

    @DimenRes
    public static final int x446 = 0x7f080297;

    @DimenRes
    public static final int x447 = 0x7f080298;

    @DimenRes
    public static final int x448 = 0x7f080299;

    @DimenRes
    public static final int x449 = 0x7f08029a;

    @DimenRes
    public static final int x45 = 0x7f08029b;

    @DimenRes
    public static final int x450 = 0x7f08029c;

    @DimenRes
    public static final int x451 = 0x7f08029d;

    @DimenRes
    public static final int x452 = 0x7f08029e;

    @DimenRes
    public static final int x453 = 0x7f08029f;

    @DimenRes
    public static final int x454 = 0x7f0802a0;

    @DimenRes
    public static final int x455 = 0x7f0802a1;

    @DimenRes
    public static final int x456 = 0x7f0802a2;

    @DimenRes
    public static final int x457 = 0x7f0802a3;

    @DimenRes
    public static final int x458 = 0x7f0802a4;

    @DimenRes
    public static final int x459 = 0x7f0802a5;

    @DimenRes
    public static final int x46 = 0x7f0802a6;

    @DimenRes
    public static final int x460 = 0x7f0802a7;

    @DimenRes
    public static final int x461 = 0x7f0802a8;

    @DimenRes
    public static final int x462 = 0x7f0802a9;

    @DimenRes
    public static final int x463 = 0x7f0802aa;

    @DimenRes
    public static final int x464 = 0x7f0802ab;

    @DimenRes
    public static final int x465 = 0x7f0802ac;

    @DimenRes
    public static final int x466 = 0x7f0802ad;

    @DimenRes
    public static final int x467 = 0x7f0802ae;

    @DimenRes
    public static final int x468 = 0x7f0802af;

    @DimenRes
    public static final int x469 = 0x7f0802b0;

    @DimenRes
    public static final int x47 = 0x7f0802b1;

    @DimenRes
    public static final int x470 = 0x7f0802b2;

    @DimenRes
    public static final int x471 = 0x7f0802b3;

    @DimenRes
    public static final int x472 = 0x7f0802b4;

    @DimenRes
    public static final int x473 = 0x7f0802b5;

    @DimenRes
    public static final int x474 = 0x7f0802b6;

    @DimenRes
    public static final int x475 = 0x7f0802b7;

    @DimenRes
    public static final int x476 = 0x7f0802b8;

    @DimenRes
    public static final int x477 = 0x7f0802b9;

    @DimenRes
    public static final int x478 = 0x7f0802ba;

    @DimenRes
    public static final int x479 = 0x7f0802bb;

    @DimenRes
    public static final int x48 = 0x7f0802bc;

    @DimenRes
    public static final int x480 = 0x7f0802bd;

    @DimenRes
    public static final int x481 = 0x7f0802be;

    @DimenRes
    public static final int x482 = 0x7f0802bf;

    @DimenRes
    public static final int x483 = 0x7f0802c0;

    @DimenRes
    public static final int x484 = 0x7f0802c1;

    @DimenRes
    public static final int x485 = 0x7f0802c2;

    @DimenRes
    public static final int x486 = 0x7f0802c3;

    @DimenRes
    public static final int x487 = 0x7f0802c4;

    @DimenRes
    public static final int x488 = 0x7f0802c5;

    @DimenRes
    public static final int x489 = 0x7f0802c6;

    @DimenRes
    public static final int x49 = 0x7f0802c7;

    @DimenRes
    public static final int x490 = 0x7f0802c8;

    @DimenRes
    public static final int x491 = 0x7f0802c9;

    @DimenRes
    public static final int x492 = 0x7f0802ca;

    @DimenRes
    public static final int x493 = 0x7f0802cb;

    @DimenRes
    public static final int x494 = 0x7f0802cc;

    @DimenRes
    public static final int x495 = 0x7f0802cd;

    @DimenRes
    public static final int x496 = 0x7f0802ce;

    @DimenRes
    public static final int x497 = 0x7f0802cf;

    @DimenRes
    public static final int x498 = 0x7f0802d0;

    @DimenRes
    public static final int x499 = 0x7f0802d1;

    @DimenRes
    public static final int x5 = 0x7f0802d2;

    @DimenRes
    public static final int x50 = 0x7f0802d3;

    /**
     * x500 is at 0x02d4, one above x50 (0x02d3). From x400 at 0x0265 to x500 is 0x02d4 - 0x0265 =
     * 0x6f, or 111 steps. That covers x400 to x409, then x41 with x410 to x419, and so on through
     * x49 with x490 to x499, and then x50.
     */
    @DimenRes
    public static final int x500 = 0x7f0802d4;

    @DimenRes
    public static final int x501 = 0x7f0802d5;

    @DimenRes
    public static final int x502 = 0x7f0802d6;

    @DimenRes
    public static final int x503 = 0x7f0802d7;

    @DimenRes
    public static final int x504 = 0x7f0802d8;

    @DimenRes
    public static final int x505 = 0x7f0802d9;

    @DimenRes
    public static final int x506 = 0x7f0802da;

    @DimenRes
    public static final int x507 = 0x7f0802db;

    @DimenRes
    public static final int x508 = 0x7f0802dc;

    @DimenRes
    public static final int x509 = 0x7f0802dd;

    @DimenRes
    public static final int x51 = 0x7f0802de;

    @DimenRes
    public static final int x510 = 0x7f0802df;

    @DimenRes
    public static final int x511 = 0x7f0802e0;

    @DimenRes
    public static final int x512 = 0x7f0802e1;

    @DimenRes
    public static final int x513 = 0x7f0802e2;

    @DimenRes
    public static final int x514 = 0x7f0802e3;

    @DimenRes
    public static final int x515 = 0x7f0802e4;

    @DimenRes
    public static final int x516 = 0x7f0802e5;

    @DimenRes
    public static final int x517 = 0x7f0802e6;

    @DimenRes
    public static final int x518 = 0x7f0802e7;

    @DimenRes
    public static final int x519 = 0x7f0802e8;

    @DimenRes
    public static final int x52 = 0x7f0802e9;

    @DimenRes
    public static final int x520 = 0x7f0802ea;

    @DimenRes
    public static final int x521 = 0x7f0802eb;

    @DimenRes
    public static final int x522 = 0x7f0802ec;

    @DimenRes
    public static final int x523 = 0x7f0802ed;

    @DimenRes
    public static final int x524 = 0x7f0802ee;

    @DimenRes
    public static final int x525 = 0x7f0802ef;

    @DimenRes
    public static final int x526 = 0x7f0802f0;

    @DimenRes
    public static final int x527 = 0x7f0802f1;

    @DimenRes
    public static final int x528 = 0x7f0802f2;

    @DimenRes
    public static final int x529 = 0x7f0802f3;

    @DimenRes
    public static final int x53 = 0x7f0802f4;

    @DimenRes
    public static final int x530 = 0x7f0802f5;

    @DimenRes
    public static final int x531 = 0x7f0802f6;

    @DimenRes
    public static final int x532 = 0x7f0802f7;

    @DimenRes
    public static final int x533 = 0x7f0802f8;

    @DimenRes
    public static final int x534 = 0x7f0802f9;

    @DimenRes
    public static final int x535 = 0x7f0802fa;

    @DimenRes
    public static final int x536 = 0x7f0802fb;

    @DimenRes
    public static final int x537 = 0x7f0802fc;

    @DimenRes
    public static final int x538 = 0x7f0802fd;

    @DimenRes
    public static final int x539 = 0x7f0802fe;

    @DimenRes
    public static final int x54 = 0x7f0802ff;

    @DimenRes
    public static final int x540 = 0x7f080300;

    @DimenRes
    public static final int x541 = 0x7f080301;

    @DimenRes
    public static final int x542 = 0x7f080302;

    @DimenRes
    public static final int x543 = 0x7f080303;

    @DimenRes
    public static final int x544 = 0x7f080304;

    @DimenRes
    public static final int x545 = 0x7f080305;

    @DimenRes
    public static final int x546 = 0x7f080306;

    @DimenRes
    public static final int x547 = 0x7f080307;

    @DimenRes
    public static final int x548 = 0x7f080308;

    @DimenRes
    public static final int x549 = 0x7f080309;

    @DimenRes
    public static final int x55 = 0x7f08030a;

    @DimenRes
    public static final int x550 = 0x7f08030b;

    @DimenRes
    public static final int x551 = 0x7f08030c;

    @DimenRes
    public static final int x552 = 0x7f08030d;

    @DimenRes
    public static final int x553 = 0x7f08030e;

    @DimenRes
    public static final int x554 = 0x7f08030f;

    @DimenRes
    public static final int x555 = 0x7f080310;

    @DimenRes
    public static final int x556 = 0x7f080311;

    @DimenRes
    public static final int x557 = 0x7f080312;

    @DimenRes
    public static final int x558 = 0x7f080313;

    @DimenRes
    public static final int x559 = 0x7f080314;

    @DimenRes
    public static final int x56 = 0x7f080315;

    @DimenRes
    public static final int x560 = 0x7f080316;

    @DimenRes
    public static final int x561 = 0x7f080317;

    @DimenRes
    public static final int x562 = 0x7f080318;

    @DimenRes
    public static final int x563 = 0x7f080319;

    @DimenRes
    public static final int x564 = 0x7f08031a;

    @DimenRes
    public static final int x565 = 0x7f08031b;

    @DimenRes
    public static final int x566 = 0x7f08031c;

    @DimenRes
    public static final int x567 = 0x7f08031d;

    @DimenRes
    public static final int x568 = 0x7f08031e;

    @DimenRes
    public static final int x569 = 0x7f08031f;

    @DimenRes
    public static final int x57 = 0x7f080320;

    @DimenRes
    public static final int x570 = 0x7f080321;

    @DimenRes
    public static final int x571 = 0x7f080322;

    @DimenRes
    public static final int x572 = 0x7f080323;

    @DimenRes
    public static final int x573 = 0x7f080324;

    @DimenRes
    public static final int x574 = 0x7f080325;

    @DimenRes
    public static final int x575 = 0x7f080326;

    @DimenRes
    public static final int x576 = 0x7f080327;

    @DimenRes
    public static final int x577 = 0x7f080328;

    @DimenRes
    public static final int x578 = 0x7f080329;

    @DimenRes
    public static final int x579 = 0x7f08032a;

    @DimenRes
    public static final int x58 = 0x7f08032b;

    @DimenRes
    public static final int x580 = 0x7f08032c;

    @DimenRes
    public static final int x581 = 0x7f08032d;

    @DimenRes
    public static final int x582 = 0x7f08032e;

    @DimenRes
    public static final int x583 = 0x7f08032f;

    @DimenRes
    public static final int x584 = 0x7f080330;

    @DimenRes
    public static final int x585 = 0x7f080331;

    @DimenRes
    public static final int x586 = 0x7f080332;

    @DimenRes
    public static final int x587 = 0x7f080333;

    @DimenRes
    public static final int x588 = 0x7f080334;

    @DimenRes
    public static final int x589 = 0x7f080335;

    @DimenRes
    public static final int x59 = 0x7f080336;

    @DimenRes
    public static final int x590 = 0x7f080337;

    @DimenRes
    public static final int x591 = 0x7f080338;

    @DimenRes
    public static final int x592 = 0x7f080339;

    @DimenRes
    public static final int x593 = 0x7f08033a;

    @DimenRes
    public static final int x594 = 0x7f08033b;

    @DimenRes
    public static final int x595 = 0x7f08033c;

    @DimenRes
    public static final int x596 = 0x7f08033d;

    @DimenRes
    public static final int x597 = 0x7f08033e;

    @DimenRes
    public static final int x598 = 0x7f08033f;

    @DimenRes
    public static final int x599 = 0x7f080340;

    @DimenRes
    public static final int x6 = 0x7f080341;

    @DimenRes
    public static final int x60 = 0x7f080342;

    /**
     * x600 is at 0x0343, one above x60 (0x0342). From x500 at 0x02d4 the step is again 0x6f, or
     * 111, which is the size of one hundred-block of three-digit names plus its ten two-digit
     * stems. The same step, 111, gives x700 later at 0x03b2.
     */
    @DimenRes
    public static final int x600 = 0x7f080343;

    @DimenRes
    public static final int x601 = 0x7f080344;

    @DimenRes
    public static final int x602 = 0x7f080345;

    @DimenRes
    public static final int x603 = 0x7f080346;

    @DimenRes
    public static final int x604 = 0x7f080347;

    @DimenRes
    public static final int x605 = 0x7f080348;

    @DimenRes
    public static final int x606 = 0x7f080349;

    @DimenRes
    public static final int x607 = 0x7f08034a;

    @DimenRes
    public static final int x608 = 0x7f08034b;

    @DimenRes
    public static final int x609 = 0x7f08034c;

    @DimenRes
    public static final int x61 = 0x7f08034d;

    @DimenRes
    public static final int x610 = 0x7f08034e;

    @DimenRes
    public static final int x611 = 0x7f08034f;

    @DimenRes
    public static final int x612 = 0x7f080350;

    @DimenRes
    public static final int x613 = 0x7f080351;

    @DimenRes
    public static final int x614 = 0x7f080352;

    @DimenRes
    public static final int x615 = 0x7f080353;

    @DimenRes
    public static final int x616 = 0x7f080354;

    @DimenRes
    public static final int x617 = 0x7f080355;

    @DimenRes
    public static final int x618 = 0x7f080356;

    @DimenRes
    public static final int x619 = 0x7f080357;

    @DimenRes
    public static final int x62 = 0x7f080358;

    @DimenRes
    public static final int x620 = 0x7f080359;

    @DimenRes
    public static final int x621 = 0x7f08035a;

    @DimenRes
    public static final int x622 = 0x7f08035b;

    @DimenRes
    public static final int x623 = 0x7f08035c;

    @DimenRes
    public static final int x624 = 0x7f08035d;

    @DimenRes
    public static final int x625 = 0x7f08035e;

    @DimenRes
    public static final int x626 = 0x7f08035f;

    @DimenRes
    public static final int x627 = 0x7f080360;

    @DimenRes
    public static final int x628 = 0x7f080361;

    @DimenRes
    public static final int x629 = 0x7f080362;

    @DimenRes
    public static final int x63 = 0x7f080363;

    @DimenRes
    public static final int x630 = 0x7f080364;

    @DimenRes
    public static final int x631 = 0x7f080365;

    @DimenRes
    public static final int x632 = 0x7f080366;

    @DimenRes
    public static final int x633 = 0x7f080367;

    @DimenRes
    public static final int x634 = 0x7f080368;

    @DimenRes
    public static final int x635 = 0x7f080369;

    @DimenRes
    public static final int x636 = 0x7f08036a;

    @DimenRes
    public static final int x637 = 0x7f08036b;

    @DimenRes
    public static final int x638 = 0x7f08036c;

    @DimenRes
    public static final int x639 = 0x7f08036d;

    @DimenRes
    public static final int x64 = 0x7f08036e;

    @DimenRes
    public static final int x640 = 0x7f08036f;

    @DimenRes
    public static final int x641 = 0x7f080370;

    @DimenRes
    public static final int x642 = 0x7f080371;

    @DimenRes
    public static final int x643 = 0x7f080372;

    @DimenRes
    public static final int x644 = 0x7f080373;

    @DimenRes
    public static final int x645 = 0x7f080374;

    @DimenRes
    public static final int x646 = 0x7f080375;

    @DimenRes
    public static final int x647 = 0x7f080376;

    @DimenRes
    public static final int x648 = 0x7f080377;

    @DimenRes
    public static final int x649 = 0x7f080378;

    @DimenRes
    public static final int x65 = 0x7f080379;

    @DimenRes
    public static final int x650 = 0x7f08037a;

    @DimenRes
    public static final int x651 = 0x7f08037b;

    @DimenRes
    public static final int x652 = 0x7f08037c;

    @DimenRes
    public static final int x653 = 0x7f08037d;

    @DimenRes
    public static final int x654 = 0x7f08037e;

    @DimenRes
    public static final int x655 = 0x7f08037f;

    @DimenRes
    public static final int x656 = 0x7f080380;

    @DimenRes
    public static final int x657 = 0x7f080381;

    @DimenRes
    public static final int x658 = 0x7f080382;

    @DimenRes
    public static final int x659 = 0x7f080383;

    @DimenRes
    public static final int x66 = 0x7f080384;

    @DimenRes
    public static final int x660 = 0x7f080385;

    @DimenRes
    public static final int x661 = 0x7f080386;

    @DimenRes
    public static final int x662 = 0x7f080387;

    @DimenRes
    public static final int x663 = 0x7f080388;

    @DimenRes
    public static final int x664 = 0x7f080389;

    @DimenRes
    public static final int x665 = 0x7f08038a;

    @DimenRes
    public static final int x666 = 0x7f08038b;

    @DimenRes
    public static final int x667 = 0x7f08038c;

    @DimenRes
    public static final int x668 = 0x7f08038d;

    @DimenRes
    public static final int x669 = 0x7f08038e;

    @DimenRes
    public static final int x67 = 0x7f08038f;

    @DimenRes
    public static final int x670 = 0x7f080390;

    @DimenRes
    public static final int x671 = 0x7f080391;

    @DimenRes
    public static final int x672 = 0x7f080392;

    @DimenRes
    public static final int x673 = 0x7f080393;

    @DimenRes
    public static final int x674 = 0x7f080394;

    @DimenRes
    public static final int x675 = 0x7f080395;

    @DimenRes
    public static final int x676 = 0x7f080396;

    @DimenRes
    public static final int x677 = 0x7f080397;

    @DimenRes
    public static final int x678 = 0x7f080398;

    @DimenRes
    public static final int x679 = 0x7f080399;

    @DimenRes
    public static final int x68 = 0x7f08039a;

    /**
     * x680, at 0x039b, is the last dimension written in hex. The next line continues the same run
     * in decimal. Both forms give the same kind of int, so the switch changes nothing for callers.
     */
    @DimenRes
    public static final int x680 = 0x7f08039b;

    /**
     * 2131231644 is 0x7f08039c: 0x7f080000 is 2131230720, and 2131230720 + 924 = 2131231644, with
     * 924 equal to 0x39c. So x681 is one above x680's 0x7f08039b, and the run continues without a
     * gap. The largest literal, 2131231747, is below Integer.MAX_VALUE (2147483647), so none of
     * these decimal values overflows int.
     */
    @DimenRes
    public static final int x681 = 2131231644;
    @DimenRes
    public static final int x682 = 2131231645;
    @DimenRes
    public static final int x683 = 2131231646;
    @DimenRes
    public static final int x684 = 2131231647;
    @DimenRes
    public static final int x685 = 2131231648;
    @DimenRes
    public static final int x686 = 2131231649;
    @DimenRes
    public static final int x687 = 2131231650;
    @DimenRes
    public static final int x688 = 2131231651;
    @DimenRes
    public static final int x689 = 2131231652;
    /**
     * 2131231653 - 2131230720 = 933 = 0x3a5, so this field is 0x7f0803a5. It comes after x689
     * (0x7f0803a4) because "x68" sorts before "x69". It comes before x690 (2131231654) because a
     * name always precedes the longer names it is a prefix of.
     */
    @DimenRes
    public static final int x69 = 2131231653;
    @DimenRes
    public static final int x690 = 2131231654;
    @DimenRes
    public static final int x691 = 2131231655;
    @DimenRes
    public static final int x692 = 2131231656;
    @DimenRes
    public static final int x693 = 2131231657;
    @DimenRes
    public static final int x694 = 2131231658;
    @DimenRes
    public static final int x695 = 2131231659;
    @DimenRes
    public static final int x696 = 2131231660;
    @DimenRes
    public static final int x697 = 2131231661;
    @DimenRes
    public static final int x698 = 2131231662;
    @DimenRes
    public static final int x699 = 2131231663;
    @DimenRes
    public static final int x7 = 2131231664;
    /**
     * 2131231665 - 2131230720 = 945 = 0x3b1, so x70 is 0x7f0803b1. x700 on the next entry is
     * 2131231666, or 0x7f0803b2. That matches the step of 111 from x600 at 0x0343: 0x0343 + 0x6f =
     * 0x03b2.
     */
    @DimenRes
    public static final int x70 = 2131231665;
    @DimenRes
    public static final int x700 = 2131231666;
    @DimenRes
    public static final int x701 = 2131231667;
    @DimenRes
    public static final int x702 = 2131231668;
    @DimenRes
    public static final int x703 = 2131231669;
    @DimenRes
    public static final int x704 = 2131231670;
    @DimenRes
    public static final int x705 = 2131231671;
    @DimenRes
    public static final int x706 = 2131231672;
    @DimenRes
    public static final int x707 = 2131231673;
    @DimenRes
    public static final int x708 = 2131231674;
    @DimenRes
    public static final int x709 = 2131231675;
    @DimenRes
    public static final int x71 = 2131231676;
    @DimenRes
    public static final int x710 = 2131231677;
    @DimenRes
    public static final int x711 = 2131231678;
    @DimenRes
    public static final int x712 = 2131231679;
    @DimenRes
    public static final int x713 = 2131231680;
    @DimenRes
    public static final int x714 = 2131231681;
    @DimenRes
    public static final int x715 = 2131231682;
    @DimenRes
    public static final int x716 = 2131231683;
    @DimenRes
    public static final int x717 = 2131231684;
    @DimenRes
    public static final int x718 = 2131231685;
    @DimenRes
    public static final int x719 = 2131231686;
    @DimenRes
    public static final int x72 = 2131231687;
    @DimenRes
    public static final int x720 = 2131231688;
    @DimenRes
    public static final int x721 = 2131231689;
    @DimenRes
    public static final int x722 = 2131231690;
    @DimenRes
    public static final int x723 = 2131231691;
    @DimenRes
    public static final int x724 = 2131231692;
    @DimenRes
    public static final int x725 = 2131231693;
    @DimenRes
    public static final int x726 = 2131231694;
    @DimenRes
    public static final int x727 = 2131231695;
    @DimenRes
    public static final int x728 = 2131231696;
    @DimenRes
    public static final int x729 = 2131231697;
    @DimenRes
    public static final int x73 = 2131231698;
    @DimenRes
    public static final int x730 = 2131231699;
    @DimenRes
    public static final int x731 = 2131231700;
    @DimenRes
    public static final int x732 = 2131231701;
    @DimenRes
    public static final int x733 = 2131231702;
    @DimenRes
    public static final int x734 = 2131231703;
    @DimenRes
    public static final int x735 = 2131231704;
    @DimenRes
    public static final int x736 = 2131231705;
    @DimenRes
    public static final int x737 = 2131231706;
    @DimenRes
    public static final int x738 = 2131231707;
    @DimenRes
    public static final int x739 = 2131231708;
    @DimenRes
    public static final int x74 = 2131231709;
    @DimenRes
    public static final int x740 = 2131231710;
    @DimenRes
    public static final int x741 = 2131231711;
    @DimenRes
    public static final int x742 = 2131231712;
    @DimenRes
    public static final int x743 = 2131231713;
    @DimenRes
    public static final int x744 = 2131231714;
    @DimenRes
    public static final int x745 = 2131231715;
    @DimenRes
    public static final int x746 = 2131231716;
    @DimenRes
    public static final int x747 = 2131231717;
    @DimenRes
    public static final int x748 = 2131231718;
    @DimenRes
    public static final int x749 = 2131231719;
    @DimenRes
    public static final int x75 = 2131231720;
    /**
     * x750 is at 2131231721, or 0x7f0803e9. x76 follows directly at 2131231722. No name from x751
     * upward appears in this class, so this one-step gap differs from the step of 11 between
     * earlier two-digit names. Code that derives a value from an x number by arithmetic would get
     * these wrong.
     */
    @DimenRes
    public static final int x750 = 2131231721;
    @DimenRes
    public static final int x76 = 2131231722;
    @DimenRes
    public static final int x77 = 2131231723;
    @DimenRes
    public static final int x78 = 2131231724;
    @DimenRes
    public static final int x79 = 2131231725;
    @DimenRes
    public static final int x8 = 2131231726;
    /**
     * 2131231727 - 2131230720 = 1007 = 0x3ef, so x80 is 0x7f0803ef. From x76 (0x3ea) to x99 the x
     * names in this part have no three-digit extensions, so each two-digit name is just one above
     * the one before, apart from the entries placed between them by the text sort.
     */
    @DimenRes
    public static final int x80 = 2131231727;
    @DimenRes
    public static final int x81 = 2131231728;
    @DimenRes
    public static final int x82 = 2131231729;
    @DimenRes
    public static final int x83 = 2131231730;
    @DimenRes
    public static final int x84 = 2131231731;
    @DimenRes
    public static final int x85 = 2131231732;
    @DimenRes
    public static final int x86 = 2131231733;
    @DimenRes
    public static final int x87 = 2131231734;
    @DimenRes
    public static final int x88 = 2131231735;
    @DimenRes
    public static final int x89 = 2131231736;
    @DimenRes
    public static final int x9 = 2131231737;
    @DimenRes
    public static final int x90 = 2131231738;
    @DimenRes
    public static final int x91 = 2131231739;
    @DimenRes
    public static final int x92 = 2131231740;
    @DimenRes
    public static final int x93 = 2131231741;
    @DimenRes
    public static final int x94 = 2131231742;
    @DimenRes
    public static final int x95 = 2131231743;
    @DimenRes
    public static final int x96 = 2131231744;
    @DimenRes
    public static final int x97 = 2131231745;
    @DimenRes
    public static final int x98 = 2131231746;
    /**
     * x99 is 2131231747, which is 0x7f080403, the last dimension. The second run therefore spans
     * 0x0221 to 0x0403, 0x0403 - 0x0221 + 1 = 483 fields. Together with the 186 fields of the
     * first run, that makes 669 dimension fields in this class.
     */
    @DimenRes
    public static final int x99 = 2131231747;
  }

  public static final class color {
    /**
     * 2131099649 - 2131099648 = 1, so this is entry 0x0001, the first color. The abc_ colors take
     * entries 1 to 25 (0x01 to 0x19), and accent_material_dark follows at 2131099674, entry 26,
     * because "ab" sorts before "ac".
     */
    @ColorRes
    public static final int abc_background_cache_hint_selector_material_dark = 2131099649;
    @ColorRes
    public static final int abc_background_cache_hint_selector_material_light = 2131099650;
    @ColorRes
    public static final int abc_btn_colored_borderless_text_material = 2131099651;
    @ColorRes
    public static final int abc_btn_colored_text_material = 2131099652;
    @ColorRes
    public static final int abc_color_highlight_material = 2131099653;
    @ColorRes
    public static final int abc_hint_foreground_material_dark = 2131099654;
    @ColorRes
    public static final int abc_hint_foreground_material_light = 2131099655;
    @ColorRes
    public static final int abc_input_method_navigation_guard = 2131099656;
    @ColorRes
    public static final int abc_primary_text_disable_only_material_dark = 2131099657;
    @ColorRes
    public static final int abc_primary_text_disable_only_material_light = 2131099658;
    @ColorRes
    public static final int abc_primary_text_material_dark = 2131099659;
    @ColorRes
    public static final int abc_primary_text_material_light = 2131099660;
    @ColorRes
    public static final int abc_search_url_text = 2131099661;
    @ColorRes
    public static final int abc_search_url_text_normal = 2131099662;
    @ColorRes
    public static final int abc_search_url_text_pressed = 2131099663;
    @ColorRes
    public static final int abc_search_url_text_selected = 2131099664;
    @ColorRes
    public static final int abc_secondary_text_material_dark = 2131099665;
    @ColorRes
    public static final int abc_secondary_text_material_light = 2131099666;
    @ColorRes
    public static final int abc_tint_btn_checkable = 2131099667;
    @ColorRes
    public static final int abc_tint_default = 2131099668;
    @ColorRes
    public static final int abc_tint_edittext = 2131099669;
    @ColorRes
    public static final int abc_tint_seek_thumb = 2131099670;
    @ColorRes
    public static final int abc_tint_spinner = 2131099671;
    @ColorRes
    public static final int abc_tint_switch_thumb = 2131099672;
    @ColorRes
    public static final int abc_tint_switch_track = 2131099673;
    @ColorRes
    public static final int accent_material_dark = 2131099674;
    @ColorRes
    public static final int accent_material_light = 2131099675;
    /**
     * backGround_F7F7F7 is 2131099676, entry 28 (0x1c). It comes before
     * background_floating_material_dark at entry 29 because 'G' (0x47) sorts before 'g' (0x67) at
     * the fifth character. The part of a color name after the type word does not set the color
     * itself, which this class does not hold.
     */
    @ColorRes
    public static final int backGround_F7F7F7 = 2131099676;
    @ColorRes
    public static final int background_floating_material_dark = 2131099677;
    @ColorRes
    public static final int background_floating_material_light = 2131099678;
    @ColorRes
    public static final int background_material_dark = 2131099679;
    @ColorRes
    public static final int background_material_light = 2131099680;
    /**
     * black is 2131099681, entry 33 (0x21). black_10 through black_90 follow at entries 34 to 44.
     * black is a prefix of all of them, and the suffixes sort as text, so black_88 (entry 43)
     * comes just before black_90 (entry 44).
     */
    @ColorRes
    public static final int black = 2131099681;
    @ColorRes
    public static final int black_10 = 2131099682;
    @ColorRes
    public static final int black_15 = 2131099683;
    @ColorRes
    public static final int black_20 = 2131099684;
    @ColorRes
    public static final int black_30 = 2131099685;
    @ColorRes
    public static final int black_40 = 2131099686;
    @ColorRes
    public static final int black_50 = 2131099687;
    @ColorRes
    public static final int black_60 = 2131099688;
    @ColorRes
    public static final int black_70 = 2131099689;
    @ColorRes
    public static final int black_80 = 2131099690;
    @ColorRes
    public static final int black_88 = 2131099691;
    @ColorRes
    public static final int black_90 = 2131099692;
    @ColorRes
    public static final int bottom_container_bg = 2131099693;
    @ColorRes
    public static final int bright_foreground_disabled_material_dark = 2131099694;
    @ColorRes
    public static final int bright_foreground_disabled_material_light = 2131099695;
    @ColorRes
    public static final int bright_foreground_inverse_material_dark = 2131099696;
    @ColorRes
    public static final int bright_foreground_inverse_material_light = 2131099697;
    @ColorRes
    public static final int bright_foreground_material_dark = 2131099698;
    @ColorRes
    public static final int bright_foreground_material_light = 2131099699;
    @ColorRes
    public static final int button_material_dark = 2131099700;
    @ColorRes
    public static final int button_material_light = 2131099701;
    @ColorRes
    public static final int cardview_dark_background = 2131099702;
    @ColorRes
    public static final int cardview_light_background = 2131099703;
    @ColorRes
    public static final int cardview_shadow_end_color = 2131099704;
    @ColorRes
    public static final int cardview_shadow_start_color = 2131099705;
    /**
     * charIndexColor (2131099706, entry 58), colorWhite (entry 59) and color_000000 (entry 60)
     * climb by one. "ch" sorts before "co", and "colorW" sorts before "color_" because 'W' (0x57)
     * comes before '_' (0x5F). All the color_ fields then follow.
     */
    @ColorRes
    public static final int charIndexColor = 2131099706;
    @ColorRes
    public static final int colorWhite = 2131099707;
    @ColorRes
    public static final int color_000000 = 2131099708;
    /**
     * color_00000000 is 2131099709, entry 61, one above color_000000 at entry 60, which is its
     * six-character prefix. The hex-looking suffix on each color_ name is only part of the name
     * here. Nothing in this class stores or checks the ARGB value the name suggests.
     */
    @ColorRes
    public static final int color_00000000 = 2131099709;
    @ColorRes
    public static final int color_00DC63FF = 2131099710;
    @ColorRes
    public static final int color_00FF6F6F = 2131099711;
    @ColorRes
    public static final int color_00FFFFFF = 2131099712;
    @ColorRes
    public static final int color_03f2f2f2 = 2131099713;
    @ColorRes
    public static final int color_101010 = 2131099714;
    @ColorRes
    public static final int color_129CE4 = 2131099715;
    @ColorRes
    public static final int color_18D9F1 = 2131099716;
    @ColorRes
    public static final int color_19ABF5 = 2131099717;
    @ColorRes
    public static final int color_1A1A1A = 2131099718;
    @ColorRes
    public static final int color_1A262626 = 2131099719;
    @ColorRes
    public static final int color_262626 = 2131099720;
    @ColorRes
    public static final int color_282828 = 2131099721;
    @ColorRes
    public static final int color_292929 = 2131099722;
    @ColorRes
    public static final int color_2CC4EA = 2131099723;
    @ColorRes
    public static final int color_33000000 = 2131099724;
    @ColorRes
    public static final int color_333333 = 2131099725;
    @ColorRes
    public static final int color_33333333 = 2131099726;
    @ColorRes
    public static final int color_33FFFFFF = 2131099727;
    @ColorRes
    public static final int color_3795FF = 2131099728;
    @ColorRes
    public static final int color_40000000 = 2131099729;
    @ColorRes
    public static final int color_40EDBE = 2131099730;
    @ColorRes
    public static final int color_47ABFF = 2131099731;
    @ColorRes
    public static final int color_47E5C5 = 2131099732;
    @ColorRes
    public static final int color_4D000000 = 2131099733;
    @ColorRes
    public static final int color_4D5868 = 2131099734;
    @ColorRes
    public static final int color_4FE6E8 = 2131099735;
    @ColorRes
    public static final int color_65DA78 = 2131099736;
    @ColorRes
    public static final int color_66000000 = 2131099737;
    @ColorRes
    public static final int color_66333333 = 2131099738;
    @ColorRes
    public static final int color_666666 = 2131099739;
    @ColorRes
    public static final int color_66CCCCCC = 2131099740;
    @ColorRes
    public static final int color_66FFFFFF = 2131099741;
    @ColorRes
    public static final int color_745500 = 2131099742;
    @ColorRes
    public static final int color_80FFFFFF = 2131099743;
    @ColorRes
    public static final int color_8B8B8B = 2131099744;
    @ColorRes
    public static final int color_98A1A6 = 2131099745;
    @ColorRes
    public static final int color_99262626 = 2131099746;
    @ColorRes
    public static final int color_99333333 = 2131099747;
    @ColorRes
    public static final int color_999999 = 2131099748;
    @ColorRes
    public static final int color_9A9A9A = 2131099749;
    /**
     * color_999999 is entry 100, color_9A9A9A entry 101 and color_9f556061 entry 102 (2131099748
     * to 2131099750). After "color_9", the characters '9' (0x39), 'A' (0x41) and 'f' (0x66) are in
     * code order. So a lowercase hex digit in a name sorts after every uppercase one.
     */
    @ColorRes
    public static final int color_9f556061 = 2131099750;
    @ColorRes
    public static final int color_A6B7C3 = 2131099751;
    @ColorRes
    public static final int color_A9A9A9 = 2131099752;
    /**
     * color_B3B3B3 is 2131099753, entry 105 (0x69). The field color_b3b3b3 on a later line is
     * 2131099816, entry 168 (0xa8). Java treats them as two fields, and their values are 63
     * entries apart because every uppercase suffix sorts before every lowercase one.
     */
    @ColorRes
    public static final int color_B3B3B3 = 2131099753;
    @ColorRes
    public static final int color_B3FEFEFE = 2131099754;
    @ColorRes
    public static final int color_B3FFFFFF = 2131099755;
    @ColorRes
    public static final int color_B48F35 = 2131099756;
    @ColorRes
    public static final int color_BEC8D4 = 2131099757;
    @ColorRes
    public static final int color_BFBFBF = 2131099758;
    @ColorRes
    public static final int color_C7C7C7 = 2131099759;
    @ColorRes
    public static final int color_CC333333 = 2131099760;
    @ColorRes
    public static final int color_CC999999 = 2131099761;
    @ColorRes
    public static final int color_CCCCCC = 2131099762;
    @ColorRes
    public static final int color_CCDC63FF = 2131099763;
    @ColorRes
    public static final int color_CCE42112 = 2131099764;
    @ColorRes
    public static final int color_CCFF0000 = 2131099765;
    @ColorRes
    public static final int color_CCFF0444 = 2131099766;
    @ColorRes
    public static final int color_CCFF6F6F = 2131099767;
    @ColorRes
    public static final int color_CCFFFFFF = 2131099768;
    @ColorRes
    public static final int color_D0D0D0 = 2131099769;
    /**
     * color_DC63FF is 2131099770, entry 122 (0x7a). color_dc63ff is entry 170, and color_FFDC63FF
     * is entry 160. Three names with the same six hex letters are three separate fields with three
     * separate values. Picking one by changing only the case of its letters gives a different
     * resource.
     */
    @ColorRes
    public static final int color_DC63FF = 2131099770;
    @ColorRes
    public static final int color_DDDDDD = 2131099771;
    @ColorRes
    public static final int color_E2E2E2 = 2131099772;
    @ColorRes
    public static final int color_E4125B = 2131099773;
    @ColorRes
    public static final int color_E42112 = 2131099774;
    @ColorRes
    public static final int color_E6E6E6 = 2131099775;
    @ColorRes
    public static final int color_E9B434 = 2131099776;
    @ColorRes
    public static final int color_EAEAEA = 2131099777;
    @ColorRes
    public static final int color_EEEEEE = 2131099778;
    @ColorRes
    public static final int color_F0F2F5 = 2131099779;
    @ColorRes
    public static final int color_F13A74 = 2131099780;
    @ColorRes
    public static final int color_F5B112 = 2131099781;
    @ColorRes
    public static final int color_F6F6F6 = 2131099782;
    @ColorRes
    public static final int color_F7573D = 2131099783;
    @ColorRes
    public static final int color_F91848 = 2131099784;
    @ColorRes
    public static final int color_FBFBFB = 2131099785;
    @ColorRes
    public static final int color_FC353F = 2131099786;
    @ColorRes
    public static final int color_FEFEFE = 2131099787;
    @ColorRes
    public static final int color_FF0444 = 2131099788;
    @ColorRes
    public static final int color_FF0746 = 2131099789;
    @ColorRes
    public static final int color_FF1DD8A5 = 2131099790;
    @ColorRes
    public static final int color_FF3E6F = 2131099791;
    @ColorRes
    public static final int color_FF3F3B = 2131099792;
    @ColorRes
    public static final int color_FF48ECCF = 2131099793;
    @ColorRes
    public static final int color_FF5589 = 2131099794;
    @ColorRes
    public static final int color_FF5D5D = 2131099795;
    @ColorRes
    public static final int color_FF6F6F = 2131099796;
    @ColorRes
    public static final int color_FF999999 = 2131099797;
    @ColorRes
    public static final int color_FF99D3 = 2131099798;
    @ColorRes
    public static final int color_FF9AD9 = 2131099799;
    @ColorRes
    public static final int color_FFAE8B38 = 2131099800;
    @ColorRes
    public static final int color_FFC6C6 = 2131099801;
    @ColorRes
    public static final int color_FFC6D4 = 2131099802;
    @ColorRes
    public static final int color_FFD100 = 2131099803;
    @ColorRes
    public static final int color_FFD110 = 2131099804;
    @ColorRes
    public static final int color_FFD829 = 2131099805;
    @ColorRes
    public static final int color_FFDA65 = 2131099806;
    @ColorRes
    public static final int color_FFDBB65F = 2131099807;
    @ColorRes
    public static final int color_FFDC63FF = 2131099808;
    @ColorRes
    public static final int color_FFF600 = 2131099809;
    @ColorRes
    public static final int color_FFFEFE = 2131099810;
    @ColorRes
    public static final int color_FFFF6F6F = 2131099811;
    @ColorRes
    public static final int color_FFFF7920 = 2131099812;
    /**
     * color_FFFFFF is entry 165 (0xa5) and color_FFFFFFFF is entry 166. color_activity_blue_bg
     * follows at entry 167 (2131099815), because every uppercase character after "color_" sorts
     * before the lowercase 'a'. The lowercase color_ names start here and run to
     * color_split_line_d9d9d9 at entry 183.
     */
    @ColorRes
    public static final int color_FFFFFF = 2131099813;
    @ColorRes
    public static final int color_FFFFFFFF = 2131099814;
    @ColorRes
    public static final int color_activity_blue_bg = 2131099815;
    @ColorRes
    public static final int color_b3b3b3 = 2131099816;
    @ColorRes
    public static final int color_black_333333 = 2131099817;
    @ColorRes
    public static final int color_dc63ff = 2131099818;
    @ColorRes
    public static final int color_f2f2f2 = 2131099819;
    @ColorRes
    public static final int color_ff333333 = 2131099820;
    @ColorRes
    public static final int color_ffd100 = 2131099821;
    @ColorRes
    public static final int color_gray_d9d9d9 = 2131099822;
    @ColorRes
    public static final int color_green_00d3a9 = 2131099823;
    @ColorRes
    public static final int color_green_disable = 2131099824;
    @ColorRes
    public static final int color_green_text_view_selector = 2131099825;
    @ColorRes
    public static final int color_grey_999999 = 2131099826;
    @ColorRes
    public static final int color_home_CC333333 = 2131099827;
    @ColorRes
    public static final int color_home_FF3E6F = 2131099828;
    @ColorRes
    public static final int color_picker_preview_selector = 2131099829;
    @ColorRes
    public static final int color_split_line_cccccc = 2131099830;
    @ColorRes
    public static final int color_split_line_d9d9d9 = 2131099831;
    /**
     * Eleven common_google_signin_btn_ colors take 2131099832 to 2131099842, entries 184 to 194
     * (0xb8 to 0xc2). text_dark (entry 184) is a prefix of text_dark_default, _disabled, _focused
     * and _pressed, and the five text_light colors follow the same pattern.
     * common_google_signin_btn_tint comes last because "te" sorts before "ti".
     */
    @ColorRes
    public static final int common_google_signin_btn_text_dark = 2131099832;
    @ColorRes
    public static final int common_google_signin_btn_text_dark_default = 2131099833;
    @ColorRes
    public static final int common_google_signin_btn_text_dark_disabled = 2131099834;
    @ColorRes
    public static final int common_google_signin_btn_text_dark_focused = 2131099835;
    @ColorRes
    public static final int common_google_signin_btn_text_dark_pressed = 2131099836;
    @ColorRes
    public static final int common_google_signin_btn_text_light = 2131099837;
    @ColorRes
    public static final int common_google_signin_btn_text_light_default = 2131099838;
    @ColorRes
    public static final int common_google_signin_btn_text_light_disabled = 2131099839;
    @ColorRes
    public static final int common_google_signin_btn_text_light_focused = 2131099840;
    @ColorRes
    public static final int common_google_signin_btn_text_light_pressed = 2131099841;
    @ColorRes
    public static final int common_google_signin_btn_tint = 2131099842;
    @ColorRes
    public static final int design_bottom_navigation_shadow_color = 2131099843;
    /**
     * design_error is 2131099844, entry 196 (0xc4). It comes after
     * design_bottom_navigation_shadow_color (entry 195) because "b" sorts before "e". The
     * design_fab_ colors follow at entries 197 to 203, then design_snackbar_background_color and
     * the textinput colors.
     */
    @ColorRes
    public static final int design_error = 2131099844;
    @ColorRes
    public static final int design_fab_shadow_end_color = 2131099845;
    @ColorRes
    public static final int design_fab_shadow_mid_color = 2131099846;
    @ColorRes
    public static final int design_fab_shadow_start_color = 2131099847;
    @ColorRes
    public static final int design_fab_stroke_end_inner_color = 2131099848;
    @ColorRes
    public static final int design_fab_stroke_end_outer_color = 2131099849;
    @ColorRes
    public static final int design_fab_stroke_top_inner_color = 2131099850;
    @ColorRes
    public static final int design_fab_stroke_top_outer_color = 2131099851;
    @ColorRes
    public static final int design_snackbar_background_color = 2131099852;
    @ColorRes
    public static final int design_textinput_error_color_dark = 2131099853;
    @ColorRes
    public static final int design_textinput_error_color_light = 2131099854;
    @ColorRes
    public static final int design_tint_password_toggle = 2131099855;
    @ColorRes
    public static final int dim_foreground_disabled_material_dark = 2131099856;
    @ColorRes
    public static final int dim_foreground_disabled_material_light = 2131099857;
    @ColorRes
    public static final int dim_foreground_material_dark = 2131099858;
    @ColorRes
    public static final int dim_foreground_material_light = 2131099859;
    /**
     * Seven dsb_ colors end the class at 2131099860 to 2131099866, entries 212 to 218 (0xd4 to
     * 0xda). dsb_progress_color (entry 213) is a prefix of dsb_progress_color_list (entry 214).
     * The attr class has a separate set of dsb_ attrs at 0x7f0400e6 and up.
     */
    @ColorRes
    public static final int dsb_disabled_color = 2131099860;
    @ColorRes
    public static final int dsb_progress_color = 2131099861;
    @ColorRes
    public static final int dsb_progress_color_list = 2131099862;
    @ColorRes
    public static final int dsb_ripple_color_focused = 2131099863;
    @ColorRes
    public static final int dsb_ripple_color_list = 2131099864;
    @ColorRes
    public static final int dsb_ripple_color_pressed = 2131099865;
    /**
     * dsb_track_color is 2131099866 - 2131099648 = 218, or 0xda, the highest color value. All 218
     * entries from 1 up are used without a gap, so a color field added here needs a literal of at
     * least 2131099867 to avoid reusing a value.
     */
    @ColorRes
    public static final int dsb_track_color = 2131099866;
  }

  public static final class attr {
    /**
     * contentText takes 0x00ab, 171 in decimal, and is a prefix of contentTextSize (0x00ac).
     * contentView follows at 0x00ad, because "contentT" sorts before "contentV". From here, each
     * attr's value equals 0x7f0400ab plus the number of fields above it in this class.
     */
    @AttrRes
    public static final int contentText = 0x7f0400ab;
    @AttrRes
    public static final int contentTextSize = 0x7f0400ac;
    @AttrRes
    public static final int contentView = 0x7f0400ad;
    /**
     * controlBackground (0x00ae) comes before controller_layout_id (0x00af) because 'B' (0x42)
     * sorts before 'l' (0x6C) right after "control". coordinatorLayoutStyle follows at 0x00b0,
     * since "con" sorts before "coo".
     */
    @AttrRes
    public static final int controlBackground = 0x7f0400ae;
    @AttrRes
    public static final int controller_layout_id = 0x7f0400af;
    @AttrRes
    public static final int coordinatorLayoutStyle = 0x7f0400b0;
    @AttrRes
    public static final int counterEnabled = 0x7f0400b1;
    @AttrRes
    public static final int counterMaxLength = 0x7f0400b2;
    @AttrRes
    public static final int counterOverflowTextAppearance = 0x7f0400b3;
    @AttrRes
    public static final int counterTextAppearance = 0x7f0400b4;
    @AttrRes
    public static final int customNavigationLayout = 0x7f0400b5;
    @AttrRes
    public static final int defaultQueryHint = 0x7f0400b6;
    /**
     * defaultQueryHint (0x00b6) comes before default_artwork (0x00b7) because 'Q' (0x51) sorts
     * before '_' (0x5F). dhDrawable1 to dhDrawable3 follow at 0x00b8 to 0x00ba, with the trailing
     * digits in order.
     */
    @AttrRes
    public static final int default_artwork = 0x7f0400b7;
    @AttrRes
    public static final int dhDrawable1 = 0x7f0400b8;
    @AttrRes
    public static final int dhDrawable2 = 0x7f0400b9;
    @AttrRes
    public static final int dhDrawable3 = 0x7f0400ba;
    @AttrRes
    public static final int dialogPreferredPadding = 0x7f0400bb;
    @AttrRes
    public static final int dialogTheme = 0x7f0400bc;
    @AttrRes
    public static final int disappearedScale = 0x7f0400bd;
    @AttrRes
    public static final int discreteSeekBarStyle = 0x7f0400be;
    @AttrRes
    public static final int displayOptions = 0x7f0400bf;
    @AttrRes
    public static final int divider = 0x7f0400c0;
    @AttrRes
    public static final int dividerHorizontal = 0x7f0400c1;
    @AttrRes
    public static final int dividerPadding = 0x7f0400c2;
    @AttrRes
    public static final int dividerVertical = 0x7f0400c3;
    /**
     * Eighteen donut_ attrs fill 0x00c4 to 0x00d5, from donut_background_color to
     * donut_unfinished_stroke_width. donut_text (0x00d1) is a prefix of donut_text_color (0x00d2)
     * and donut_text_size (0x00d3). donut_finished_* (0x00c6 and 0x00c7) comes well before
     * donut_unfinished_* because "f" sorts before "u".
     */
    @AttrRes
    public static final int donut_background_color = 0x7f0400c4;
    @AttrRes
    public static final int donut_circle_starting_degree = 0x7f0400c5;
    @AttrRes
    public static final int donut_finished_color = 0x7f0400c6;
    @AttrRes
    public static final int donut_finished_stroke_width = 0x7f0400c7;
    @AttrRes
    public static final int donut_inner_bottom_text = 0x7f0400c8;
    @AttrRes
    public static final int donut_inner_bottom_text_color = 0x7f0400c9;
    @AttrRes
    public static final int donut_inner_bottom_text_size = 0x7f0400ca;
    @AttrRes
    public static final int donut_inner_drawable = 0x7f0400cb;
    @AttrRes
    public static final int donut_max = 0x7f0400cc;
    @AttrRes
    public static final int donut_prefix_text = 0x7f0400cd;
    @AttrRes
    public static final int donut_progress = 0x7f0400ce;
    @AttrRes
    public static final int donut_show_text = 0x7f0400cf;
    @AttrRes
    public static final int donut_suffix_text = 0x7f0400d0;
    @AttrRes
    public static final int donut_text = 0x7f0400d1;
    @AttrRes
    public static final int donut_text_color = 0x7f0400d2;
    @AttrRes
    public static final int donut_text_size = 0x7f0400d3;
    @AttrRes
    public static final int donut_unfinished_color = 0x7f0400d4;
    @AttrRes
    public static final int donut_unfinished_stroke_width = 0x7f0400d5;
    @AttrRes
    public static final int dotColor = 0x7f0400d6;
    @AttrRes
    public static final int dotSize = 0x7f0400d7;
    @AttrRes
    public static final int download_bg_line_color = 0x7f0400d8;
    @AttrRes
    public static final int download_bg_line_width = 0x7f0400d9;
    @AttrRes
    public static final int download_line_color = 0x7f0400da;
    @AttrRes
    public static final int download_line_width = 0x7f0400db;
    @AttrRes
    public static final int download_text_color = 0x7f0400dc;
    @AttrRes
    public static final int download_text_size = 0x7f0400dd;
    /**
     * drawableSize (0x00de) comes before drawable_close_checked (0x00df) because 'S' sorts before
     * '_'. The four drawable_ attrs then run close_checked, close_normal, open_checked,
     * open_normal. drawerArrowStyle follows at 0x00e3, because "drawa" sorts before "drawe".
     */
    @AttrRes
    public static final int drawableSize = 0x7f0400de;
    @AttrRes
    public static final int drawable_close_checked = 0x7f0400df;
    @AttrRes
    public static final int drawable_close_normal = 0x7f0400e0;
    @AttrRes
    public static final int drawable_open_checked = 0x7f0400e1;
    @AttrRes
    public static final int drawable_open_normal = 0x7f0400e2;
    @AttrRes
    public static final int drawerArrowStyle = 0x7f0400e3;
    @AttrRes
    public static final int dropDownListViewStyle = 0x7f0400e4;
    @AttrRes
    public static final int dropdownListPreferredItemHeight = 0x7f0400e5;
    /**
     * Eighteen dsb_ attrs fill 0x00e6 to 0x00f7. The names mix case after the prefix, and each
     * sorts by code. dsb_indicatorColor through dsb_indicatorTextAppearance take 0x00e7 to 0x00ec,
     * and dsb_trackBaseHeight (0x00f4) comes before dsb_trackColor (0x00f5) because 'B' sorts
     * before 'C'.
     */
    @AttrRes
    public static final int dsb_allowTrackClickToDrag = 0x7f0400e6;
    @AttrRes
    public static final int dsb_indicatorColor = 0x7f0400e7;
    @AttrRes
    public static final int dsb_indicatorElevation = 0x7f0400e8;
    @AttrRes
    public static final int dsb_indicatorFormatter = 0x7f0400e9;
    @AttrRes
    public static final int dsb_indicatorPopupEnabled = 0x7f0400ea;
    @AttrRes
    public static final int dsb_indicatorSeparation = 0x7f0400eb;
    @AttrRes
    public static final int dsb_indicatorTextAppearance = 0x7f0400ec;
    @AttrRes
    public static final int dsb_max = 0x7f0400ed;
    @AttrRes
    public static final int dsb_min = 0x7f0400ee;
    @AttrRes
    public static final int dsb_mirrorForRtl = 0x7f0400ef;
    @AttrRes
    public static final int dsb_progressColor = 0x7f0400f0;
    @AttrRes
    public static final int dsb_rippleColor = 0x7f0400f1;
    @AttrRes
    public static final int dsb_scrubberHeight = 0x7f0400f2;
    @AttrRes
    public static final int dsb_thumbSize = 0x7f0400f3;
    @AttrRes
    public static final int dsb_trackBaseHeight = 0x7f0400f4;
    @AttrRes
    public static final int dsb_trackColor = 0x7f0400f5;
    @AttrRes
    public static final int dsb_trackHeight = 0x7f0400f6;
    @AttrRes
    public static final int dsb_value = 0x7f0400f7;
    @AttrRes
    public static final int duration = 0x7f0400f8;
    @AttrRes
    public static final int editTextBackground = 0x7f0400f9;
    @AttrRes
    public static final int editTextColor = 0x7f0400fa;
    @AttrRes
    public static final int editTextStyle = 0x7f0400fb;
    /**
     * elevation is at 0x00fc. emptyVisibility (0x00fd), endColor (0x00fe) and errorEnabled
     * (0x00ff) follow. errorTextAppearance then crosses into the next hundred at 0x0100 with no
     * break in the count.
     */
    @AttrRes
    public static final int elevation = 0x7f0400fc;
    @AttrRes
    public static final int emptyVisibility = 0x7f0400fd;
    @AttrRes
    public static final int endColor = 0x7f0400fe;
    @AttrRes
    public static final int errorEnabled = 0x7f0400ff;
    @AttrRes
    public static final int errorTextAppearance = 0x7f040100;
    @AttrRes
    public static final int excludeClass = 0x7f040101;
    @AttrRes
    public static final int excludeId = 0x7f040102;
    @AttrRes
    public static final int excludeName = 0x7f040103;
    @AttrRes
    public static final int expandActivityOverflowButtonDrawable = 0x7f040104;
    @AttrRes
    public static final int expandHint = 0x7f040105;
    @AttrRes
    public static final int expanded = 0x7f040106;
    /**
     * expandedTitleGravity (0x0107), expandedTitleMargin (0x0108) and the four
     * expandedTitleMargin* variants (0x0109 to 0x010c) climb by one. expandedTitleMargin is a
     * prefix of MarginBottom, MarginEnd, MarginStart and MarginTop, which sort B, E, S, T.
     * expandedTitleTextAppearance follows at 0x010d.
     */
    @AttrRes
    public static final int expandedTitleGravity = 0x7f040107;
    @AttrRes
    public static final int expandedTitleMargin = 0x7f040108;
    @AttrRes
    public static final int expandedTitleMarginBottom = 0x7f040109;
    @AttrRes
    public static final int expandedTitleMarginEnd = 0x7f04010a;
    @AttrRes
    public static final int expandedTitleMarginStart = 0x7f04010b;
    @AttrRes
    public static final int expandedTitleMarginTop = 0x7f04010c;
    @AttrRes
    public static final int expandedTitleTextAppearance = 0x7f04010d;
    @AttrRes
    public static final int fabCustomSize = 0x7f04010e;
    @AttrRes
    public static final int fabSize = 0x7f04010f;
    @AttrRes
    public static final int fadeDuration = 0x7f040110;
    @AttrRes
    public static final int fadingMode = 0x7f040111;
    @AttrRes
    public static final int failureImage = 0x7f040112;
    @AttrRes
    public static final int failureImageScaleType = 0x7f040113;
    @AttrRes
    public static final int fastScrollEnabled = 0x7f040114;
    @AttrRes
    public static final int fastScrollHorizontalThumbDrawable = 0x7f040115;
    @AttrRes
    public static final int fastScrollHorizontalTrackDrawable = 0x7f040116;
    @AttrRes
    public static final int fastScrollVerticalThumbDrawable = 0x7f040117;
    @AttrRes
    public static final int fastScrollVerticalTrackDrawable = 0x7f040118;
    @AttrRes
    public static final int fastforward_increment = 0x7f040119;
    /**
     * Sixteen fgh attrs fill 0x011a to 0x0129. fghMaskTextBottom (0x011e) comes before
     * fghMaskTextSizeBottom (0x011f), because 'B' (0x42) sorts before 'S' (0x53). fghMaskTextTop
     * (0x0121) is a prefix of fghMaskTextTopPull and fghMaskTextTopRelease.
     */
    @AttrRes
    public static final int fghBackColor = 0x7f04011a;
    @AttrRes
    public static final int fghBallSpeed = 0x7f04011b;
    @AttrRes
    public static final int fghBlockHorizontalNum = 0x7f04011c;
    @AttrRes
    public static final int fghLeftColor = 0x7f04011d;
    @AttrRes
    public static final int fghMaskTextBottom = 0x7f04011e;
    @AttrRes
    public static final int fghMaskTextSizeBottom = 0x7f04011f;
    @AttrRes
    public static final int fghMaskTextSizeTop = 0x7f040120;
    @AttrRes
    public static final int fghMaskTextTop = 0x7f040121;
    @AttrRes
    public static final int fghMaskTextTopPull = 0x7f040122;
    @AttrRes
    public static final int fghMaskTextTopRelease = 0x7f040123;
    @AttrRes
    public static final int fghMiddleColor = 0x7f040124;
    @AttrRes
    public static final int fghRightColor = 0x7f040125;
    @AttrRes
    public static final int fghTextGameOver = 0x7f040126;
    @AttrRes
    public static final int fghTextLoading = 0x7f040127;
    @AttrRes
    public static final int fghTextLoadingFailed = 0x7f040128;
    @AttrRes
    public static final int fghTextLoadingFinished = 0x7f040129;
    @AttrRes
    public static final int foldHint = 0x7f04012a;
    /**
     * font (0x012b) is a prefix of fontFamily (0x012c), the six fontProvider attrs (0x012d to
     * 0x0132), fontStyle (0x0133) and fontWeight (0x0134). Their uppercase letters F, P, S and W
     * sort in code order, so the font group runs as one unbroken block of ten values.
     */
    @AttrRes
    public static final int font = 0x7f04012b;
    @AttrRes
    public static final int fontFamily = 0x7f04012c;
    @AttrRes
    public static final int fontProviderAuthority = 0x7f04012d;
    @AttrRes
    public static final int fontProviderCerts = 0x7f04012e;
    @AttrRes
    public static final int fontProviderFetchStrategy = 0x7f04012f;
    @AttrRes
    public static final int fontProviderFetchTimeout = 0x7f040130;
    @AttrRes
    public static final int fontProviderPackage = 0x7f040131;
    @AttrRes
    public static final int fontProviderQuery = 0x7f040132;
    @AttrRes
    public static final int fontStyle = 0x7f040133;
    @AttrRes
    public static final int fontWeight = 0x7f040134;
    @AttrRes
    public static final int foregroundInsidePadding = 0x7f040135;
    @AttrRes
    public static final int fraction = 0x7f040136;
    @AttrRes
    public static final int fromScene = 0x7f040137;
    @AttrRes
    public static final int gapBetweenBars = 0x7f040138;
    @AttrRes
    public static final int goIcon = 0x7f040139;
    @AttrRes
    public static final int headerLayout = 0x7f04013a;
    @AttrRes
    public static final int height = 0x7f04013b;
    @AttrRes
    public static final int hideOnContentScroll = 0x7f04013c;
    @AttrRes
    public static final int hide_during_ads = 0x7f04013d;
    @AttrRes
    public static final int hide_on_touch = 0x7f04013e;
    @AttrRes
    public static final int hintAnimationEnabled = 0x7f04013f;
    @AttrRes
    public static final int hintEnabled = 0x7f040140;
    @AttrRes
    public static final int hintTextAppearance = 0x7f040141;
    @AttrRes
    public static final int hintTextSize = 0x7f040142;
    @AttrRes
    public static final int homeAsUpIndicator = 0x7f040143;
    @AttrRes
    public static final int homeLayout = 0x7f040144;
    /**
     * The attr icon is 0x7f040145. The id icon is 0x7f0c017d. iconTint (0x0146), iconTintMode
     * (0x0147) and iconifiedByDefault (0x0148) follow, because "iconT" sorts before "iconi", as
     * 'T' (0x54) comes before 'i' (0x69).
     */
    @AttrRes
    public static final int icon = 0x7f040145;
    @AttrRes
    public static final int iconTint = 0x7f040146;
    @AttrRes
    public static final int iconTintMode = 0x7f040147;
    @AttrRes
    public static final int iconifiedByDefault = 0x7f040148;
    @AttrRes
    public static final int imageAspectRatio = 0x7f040149;
    @AttrRes
    public static final int imageAspectRatioAdjust = 0x7f04014a;
    @AttrRes
    public static final int imageButtonStyle = 0x7f04014b;
    @AttrRes
    public static final int img = 0x7f04014c;
    @AttrRes
    public static final int indeterminateProgressStyle = 0x7f04014d;
    @AttrRes
    public static final int indicateImage = 0x7f04014e;
    @AttrRes
    public static final int initialActivityCount = 0x7f04014f;
    @AttrRes
    public static final int insetForeground = 0x7f040150;
    @AttrRes
    public static final int interpolator = 0x7f040151;
    @AttrRes
    public static final int isLightTheme = 0x7f040152;
    @AttrRes
    public static final int isPasswordMode = 0x7f040153;
    @AttrRes
    public static final int itemBackground = 0x7f040154;
    @AttrRes
    public static final int itemIconTint = 0x7f040155;
    @AttrRes
    public static final int itemPadding = 0x7f040156;
    @AttrRes
    public static final int itemTextAppearance = 0x7f040157;
    @AttrRes
    public static final int itemTextColor = 0x7f040158;
    @AttrRes
    public static final int keep_content_on_player_reset = 0x7f040159;
    /**
     * keylines (0x015a) is followed by layout (0x015b) and layoutManager (0x015c), then
     * layout_anchor (0x015d). 'M' sorts before '_', so layoutManager comes before every layout_
     * attr. The layout_ attrs then run to layout_srlSpinnerStyle at 0x019a.
     */
    @AttrRes
    public static final int keylines = 0x7f04015a;
    @AttrRes
    public static final int layout = 0x7f04015b;
    @AttrRes
    public static final int layoutManager = 0x7f04015c;
    @AttrRes
    public static final int layout_anchor = 0x7f04015d;
    @AttrRes
    public static final int layout_anchorGravity = 0x7f04015e;
    @AttrRes
    public static final int layout_behavior = 0x7f04015f;
    @AttrRes
    public static final int layout_collapseMode = 0x7f040160;
    @AttrRes
    public static final int layout_collapseParallaxMultiplier = 0x7f040161;
    @AttrRes
    public static final int layout_constrainedHeight = 0x7f040162;
    @AttrRes
    public static final int layout_constrainedWidth = 0x7f040163;
    /**
     * Thirty-nine layout_constraint attrs fill 0x0164 to 0x018a. Within them,
     * layout_constraintBaseline_ comes first and layout_constraintWidth_ last.
     * layout_constraintCircle (0x0169) is a prefix of CircleAngle and CircleRadius, and the Guide_
     * attrs take 0x016f to 0x0171.
     */
    @AttrRes
    public static final int layout_constraintBaseline_creator = 0x7f040164;
    @AttrRes
    public static final int layout_constraintBaseline_toBaselineOf = 0x7f040165;
    @AttrRes
    public static final int layout_constraintBottom_creator = 0x7f040166;
    @AttrRes
    public static final int layout_constraintBottom_toBottomOf = 0x7f040167;
    @AttrRes
    public static final int layout_constraintBottom_toTopOf = 0x7f040168;
    @AttrRes
    public static final int layout_constraintCircle = 0x7f040169;
    @AttrRes
    public static final int layout_constraintCircleAngle = 0x7f04016a;
    @AttrRes
    public static final int layout_constraintCircleRadius = 0x7f04016b;
    @AttrRes
    public static final int layout_constraintDimensionRatio = 0x7f04016c;
    @AttrRes
    public static final int layout_constraintEnd_toEndOf = 0x7f04016d;
    @AttrRes
    public static final int layout_constraintEnd_toStartOf = 0x7f04016e;
    @AttrRes
    public static final int layout_constraintGuide_begin = 0x7f04016f;
    @AttrRes
    public static final int layout_constraintGuide_end = 0x7f040170;
    @AttrRes
    public static final int layout_constraintGuide_percent = 0x7f040171;
    @AttrRes
    public static final int layout_constraintHeight_default = 0x7f040172;
    @AttrRes
    public static final int layout_constraintHeight_max = 0x7f040173;
    @AttrRes
    public static final int layout_constraintHeight_min = 0x7f040174;
    @AttrRes
    public static final int layout_constraintHeight_percent = 0x7f040175;
    @AttrRes
    public static final int layout_constraintHorizontal_bias = 0x7f040176;
    @AttrRes
    public static final int layout_constraintHorizontal_chainStyle = 0x7f040177;
    @AttrRes
    public static final int layout_constraintHorizontal_weight = 0x7f040178;
    @AttrRes
    public static final int layout_constraintLeft_creator = 0x7f040179;
    @AttrRes
    public static final int layout_constraintLeft_toLeftOf = 0x7f04017a;
    @AttrRes
    public static final int layout_constraintLeft_toRightOf = 0x7f04017b;
    @AttrRes
    public static final int layout_constraintRight_creator = 0x7f04017c;
    @AttrRes
    public static final int layout_constraintRight_toLeftOf = 0x7f04017d;
    @AttrRes
    public static final int layout_constraintRight_toRightOf = 0x7f04017e;
    @AttrRes
    public static final int layout_constraintStart_toEndOf = 0x7f04017f;
    @AttrRes
    public static final int layout_constraintStart_toStartOf = 0x7f040180;
    @AttrRes
    public static final int layout_constraintTop_creator = 0x7f040181;
    @AttrRes
    public static final int layout_constraintTop_toBottomOf = 0x7f040182;
    @AttrRes
    public static final int layout_constraintTop_toTopOf = 0x7f040183;
    @AttrRes
    public static final int layout_constraintVertical_bias = 0x7f040184;
    @AttrRes
    public static final int layout_constraintVertical_chainStyle = 0x7f040185;
    @AttrRes
    public static final int layout_constraintVertical_weight = 0x7f040186;
    @AttrRes
    public static final int layout_constraintWidth_default = 0x7f040187;
    @AttrRes
    public static final int layout_constraintWidth_max = 0x7f040188;
    @AttrRes
    public static final int layout_constraintWidth_min = 0x7f040189;
    @AttrRes
    public static final int layout_constraintWidth_percent = 0x7f04018a;
    @AttrRes
    public static final int layout_dodgeInsetEdges = 0x7f04018b;
    @AttrRes
    public static final int layout_editor_absoluteX = 0x7f04018c;
    @AttrRes
    public static final int layout_editor_absoluteY = 0x7f04018d;
    /**
     * Six layout_goneMargin attrs take 0x018e to 0x0193, ordered Bottom, End, Left, Right, Start,
     * Top by their first letter. They come after layout_editor_absoluteX and
     * layout_editor_absoluteY (0x018c, 0x018d), because "layout_e" sorts before "layout_g".
     */
    @AttrRes
    public static final int layout_goneMarginBottom = 0x7f04018e;
    @AttrRes
    public static final int layout_goneMarginEnd = 0x7f04018f;
    @AttrRes
    public static final int layout_goneMarginLeft = 0x7f040190;
    @AttrRes
    public static final int layout_goneMarginRight = 0x7f040191;
    @AttrRes
    public static final int layout_goneMarginStart = 0x7f040192;
    @AttrRes
    public static final int layout_goneMarginTop = 0x7f040193;
    @AttrRes
    public static final int layout_insetEdge = 0x7f040194;
    @AttrRes
    public static final int layout_keyline = 0x7f040195;
    @AttrRes
    public static final int layout_optimizationLevel = 0x7f040196;
    @AttrRes
    public static final int layout_scrollFlags = 0x7f040197;
    @AttrRes
    public static final int layout_scrollInterpolator = 0x7f040198;
    /**
     * layout_srlBackgroundColor (0x0199) and layout_srlSpinnerStyle (0x019a) sit among the layout_
     * attrs, not with the srl attrs at 0x0230 and up, because their names start with "layout_".
     * The sort follows the whole name, so the shared stem does not bring them together.
     */
    @AttrRes
    public static final int layout_srlBackgroundColor = 0x7f040199;
    @AttrRes
    public static final int layout_srlSpinnerStyle = 0x7f04019a;
    @AttrRes
    public static final int leftMenuView = 0x7f04019b;
    @AttrRes
    public static final int listChoiceBackgroundIndicator = 0x7f04019c;
    @AttrRes
    public static final int listDividerAlertDialog = 0x7f04019d;
    @AttrRes
    public static final int listItemLayout = 0x7f04019e;
    @AttrRes
    public static final int listLayout = 0x7f04019f;
    @AttrRes
    public static final int listMenuViewStyle = 0x7f0401a0;
    @AttrRes
    public static final int listPopupWindowStyle = 0x7f0401a1;
    @AttrRes
    public static final int listPreferredItemHeight = 0x7f0401a2;
    @AttrRes
    public static final int listPreferredItemHeightLarge = 0x7f0401a3;
    @AttrRes
    public static final int listPreferredItemHeightSmall = 0x7f0401a4;
    @AttrRes
    public static final int listPreferredItemPaddingLeft = 0x7f0401a5;
    @AttrRes
    public static final int listPreferredItemPaddingRight = 0x7f0401a6;
    @AttrRes
    public static final int logo = 0x7f0401a7;
    @AttrRes
    public static final int logoDescription = 0x7f0401a8;
    @AttrRes
    public static final int matchOrder = 0x7f0401a9;
    @AttrRes
    public static final int maxActionInlineWidth = 0x7f0401aa;
    @AttrRes
    public static final int maxButtonHeight = 0x7f0401ab;
    @AttrRes
    public static final int max_select = 0x7f0401ac;
    @AttrRes
    public static final int maximumAngle = 0x7f0401ad;
    @AttrRes
    public static final int measureWithLargestChild = 0x7f0401ae;
    @AttrRes
    public static final int menu = 0x7f0401af;
    @AttrRes
    public static final int mhPrimaryColor = 0x7f0401b0;
    @AttrRes
    public static final int mhShadowColor = 0x7f0401b1;
    @AttrRes
    public static final int mhShadowRadius = 0x7f0401b2;
    @AttrRes
    public static final int mhShowBezierWave = 0x7f0401b3;
    @AttrRes
    public static final int minVisibleLines = 0x7f0401b4;
    @AttrRes
    public static final int minimumHorizontalAngle = 0x7f0401b5;
    @AttrRes
    public static final int minimumVerticalAngle = 0x7f0401b6;
    /**
     * mode is at 0x01b7, between minimumVerticalAngle (0x01b6) and msvPrimaryColor (0x01b8). "mi"
     * sorts before "mo", which sorts before "ms". The field has a common word as its name, so its
     * value can only be found by its name in this class.
     */
    @AttrRes
    public static final int mode = 0x7f0401b7;
    @AttrRes
    public static final int msvPrimaryColor = 0x7f0401b8;
    @AttrRes
    public static final int msvViewportHeight = 0x7f0401b9;
    @AttrRes
    public static final int multiChoiceItemLayout = 0x7f0401ba;
    @AttrRes
    public static final int navigationContentDescription = 0x7f0401bb;
    @AttrRes
    public static final int navigationIcon = 0x7f0401bc;
    @AttrRes
    public static final int navigationMode = 0x7f0401bd;
    @AttrRes
    public static final int numericModifiers = 0x7f0401be;
    @AttrRes
    public static final int open = 0x7f0401bf;
    @AttrRes
    public static final int overlapAnchor = 0x7f0401c0;
    @AttrRes
    public static final int overlayImage = 0x7f0401c1;
    @AttrRes
    public static final int paddingBottomNoButtons = 0x7f0401c2;
    @AttrRes
    public static final int paddingEnd = 0x7f0401c3;
    @AttrRes
    public static final int paddingStart = 0x7f0401c4;
    @AttrRes
    public static final int paddingTopNoTitle = 0x7f0401c5;
    @AttrRes
    public static final int panelBackground = 0x7f0401c6;
    @AttrRes
    public static final int panelMenuListTheme = 0x7f0401c7;
    @AttrRes
    public static final int panelMenuListWidth = 0x7f0401c8;
    @AttrRes
    public static final int passwordToggleContentDescription = 0x7f0401c9;
    @AttrRes
    public static final int passwordToggleDrawable = 0x7f0401ca;
    @AttrRes
    public static final int passwordToggleEnabled = 0x7f0401cb;
    @AttrRes
    public static final int passwordToggleTint = 0x7f0401cc;
    @AttrRes
    public static final int passwordToggleTintMode = 0x7f0401cd;
    @AttrRes
    public static final int patternPathData = 0x7f0401ce;
    @AttrRes
    public static final int phAccentColor = 0x7f0401cf;
    @AttrRes
    public static final int phPrimaryColor = 0x7f0401d0;
    @AttrRes
    public static final int placeholderImage = 0x7f0401d1;
    @AttrRes
    public static final int placeholderImageScaleType = 0x7f0401d2;
    @AttrRes
    public static final int play_bg_line_color = 0x7f0401d3;
    @AttrRes
    public static final int play_bg_line_width = 0x7f0401d4;
    @AttrRes
    public static final int play_line_color = 0x7f0401d5;
    @AttrRes
    public static final int play_line_width = 0x7f0401d6;
    @AttrRes
    public static final int played_ad_marker_color = 0x7f0401d7;
    @AttrRes
    public static final int played_color = 0x7f0401d8;
    @AttrRes
    public static final int player_layout_id = 0x7f0401d9;
    @AttrRes
    public static final int popupMenuStyle = 0x7f0401da;
    @AttrRes
    public static final int popupTheme = 0x7f0401db;
    @AttrRes
    public static final int popupWindowStyle = 0x7f0401dc;
    @AttrRes
    public static final int preserveIconSpacing = 0x7f0401dd;

    /**
     * pressedStateOverlayImage takes 0x01de, one above preserveIconSpacing (0x01dd) on the line
     * before. The count carries across the blank line. "pres" then 's' sorts before 'v' of
     * "preserve", which puts pressed before preserve, and pressedTranslationZ follows at 0x01df.
     */
    @AttrRes
    public static final int pressedStateOverlayImage = 0x7f0401de;
    @AttrRes
    public static final int pressedTranslationZ = 0x7f0401df;
    @AttrRes
    public static final int progressBarAutoRotateInterval = 0x7f0401e0;
    @AttrRes
    public static final int progressBarImage = 0x7f0401e1;
    @AttrRes
    public static final int progressBarImageScaleType = 0x7f0401e2;
    @AttrRes
    public static final int progressBarPadding = 0x7f0401e3;
    @AttrRes
    public static final int progressBarStyle = 0x7f0401e4;
    /**
     * The progress_ attrs with underscores (0x01e5 to 0x01ec) come after the camelCase progressBar
     * attrs (0x01e0 to 0x01e4), because 'B' (0x42) sorts before '_' (0x5F).
     * progress_reached_bar_height (0x01e5) comes before progress_reached_color (0x01e6) because
     * "b" sorts before "c".
     */
    @AttrRes
    public static final int progress_reached_bar_height = 0x7f0401e5;
    @AttrRes
    public static final int progress_reached_color = 0x7f0401e6;
    @AttrRes
    public static final int progress_text_color = 0x7f0401e7;
    @AttrRes
    public static final int progress_text_offset = 0x7f0401e8;
    @AttrRes
    public static final int progress_text_size = 0x7f0401e9;
    @AttrRes
    public static final int progress_text_visibility = 0x7f0401ea;
    @AttrRes
    public static final int progress_unreached_bar_height = 0x7f0401eb;
    @AttrRes
    public static final int progress_unreached_color = 0x7f0401ec;
    @AttrRes
    public static final int queryBackground = 0x7f0401ed;
    @AttrRes
    public static final int queryHint = 0x7f0401ee;
    @AttrRes
    public static final int radioButtonStyle = 0x7f0401ef;
    @AttrRes
    public static final int radius = 0x7f0401f0;
    @AttrRes
    public static final int ratingBarStyle = 0x7f0401f1;
    @AttrRes
    public static final int ratingBarStyleIndicator = 0x7f0401f2;
    @AttrRes
    public static final int ratingBarStyleSmall = 0x7f0401f3;
    @AttrRes
    public static final int reparent = 0x7f0401f4;
    @AttrRes
    public static final int reparentWithOverlay = 0x7f0401f5;
    @AttrRes
    public static final int repeat_toggle_modes = 0x7f0401f6;
    @AttrRes
    public static final int resizeClip = 0x7f0401f7;
    @AttrRes
    public static final int resize_mode = 0x7f0401f8;
    @AttrRes
    public static final int retryImage = 0x7f0401f9;
    @AttrRes
    public static final int retryImageScaleType = 0x7f0401fa;
    @AttrRes
    public static final int reverseLayout = 0x7f0401fb;
    @AttrRes
    public static final int rewind_increment = 0x7f0401fc;
    @AttrRes
    public static final int rightMenuView = 0x7f0401fd;
    @AttrRes
    public static final int rippleColor = 0x7f0401fe;
    /**
     * Fourteen round attrs fill 0x01ff to 0x020d. roundWithOverlayColor (0x0208) comes before
     * roundedCornerRadius (0x0209) because 'W' (0x57) sorts before 'e' (0x65). roundingBorderWidth
     * (0x020c) comes before roundraduis (0x020d) because "roundi" sorts before "roundr".
     */
    @AttrRes
    public static final int roundAsCircle = 0x7f0401ff;
    @AttrRes
    public static final int roundBottomEnd = 0x7f040200;
    @AttrRes
    public static final int roundBottomLeft = 0x7f040201;
    @AttrRes
    public static final int roundBottomRight = 0x7f040202;
    @AttrRes
    public static final int roundBottomStart = 0x7f040203;
    @AttrRes
    public static final int roundTopEnd = 0x7f040204;
    @AttrRes
    public static final int roundTopLeft = 0x7f040205;
    @AttrRes
    public static final int roundTopRight = 0x7f040206;
    @AttrRes
    public static final int roundTopStart = 0x7f040207;
    @AttrRes
    public static final int roundWithOverlayColor = 0x7f040208;
    @AttrRes
    public static final int roundedCornerRadius = 0x7f040209;
    @AttrRes
    public static final int roundingBorderColor = 0x7f04020a;
    @AttrRes
    public static final int roundingBorderPadding = 0x7f04020b;
    @AttrRes
    public static final int roundingBorderWidth = 0x7f04020c;
    @AttrRes
    public static final int roundraduis = 0x7f04020d;
    @AttrRes
    public static final int scopeUris = 0x7f04020e;
    @AttrRes
    public static final int scrimAnimationDuration = 0x7f04020f;
    @AttrRes
    public static final int scrimVisibleHeightTrigger = 0x7f040210;
    @AttrRes
    public static final int scrubber_color = 0x7f040211;
    @AttrRes
    public static final int scrubber_disabled_size = 0x7f040212;
    @AttrRes
    public static final int scrubber_dragged_size = 0x7f040213;
    @AttrRes
    public static final int scrubber_drawable = 0x7f040214;
    @AttrRes
    public static final int scrubber_enabled_size = 0x7f040215;
    @AttrRes
    public static final int searchHintIcon = 0x7f040216;
    @AttrRes
    public static final int searchIcon = 0x7f040217;
    @AttrRes
    public static final int searchViewStyle = 0x7f040218;
    @AttrRes
    public static final int seekBarStyle = 0x7f040219;
    @AttrRes
    public static final int selectableItemBackground = 0x7f04021a;
    @AttrRes
    public static final int selectableItemBackgroundBorderless = 0x7f04021b;
    /**
     * Four shh attrs take 0x021c to 0x021f: shhDropHeight, shhEnableFadeAnimation, shhLineWidth
     * and shhText. They sort by their uppercase fourth letter: D, E, L, T. showAsAction follows at
     * 0x0220 because "shh" sorts before "sho".
     */
    @AttrRes
    public static final int shhDropHeight = 0x7f04021c;
    @AttrRes
    public static final int shhEnableFadeAnimation = 0x7f04021d;
    @AttrRes
    public static final int shhLineWidth = 0x7f04021e;
    @AttrRes
    public static final int shhText = 0x7f04021f;
    @AttrRes
    public static final int showAsAction = 0x7f040220;
    @AttrRes
    public static final int showDividers = 0x7f040221;
    @AttrRes
    public static final int showText = 0x7f040222;
    /**
     * The attr showTitle is 0x7f040223. The id showTitle is 0x7f0c03be. show_buffering follows at
     * 0x0224, because 'T' (0x54) sorts before '_' (0x5F), so all the camelCase show attrs come
     * before the three show_ underscore attrs.
     */
    @AttrRes
    public static final int showTitle = 0x7f040223;
    @AttrRes
    public static final int show_buffering = 0x7f040224;
    @AttrRes
    public static final int show_shuffle_button = 0x7f040225;
    @AttrRes
    public static final int show_timeout = 0x7f040226;
    @AttrRes
    public static final int shutter_background_color = 0x7f040227;
    @AttrRes
    public static final int singleChoiceItemLayout = 0x7f040228;
    @AttrRes
    public static final int slideEdge = 0x7f040229;
    @AttrRes
    public static final int spanCount = 0x7f04022a;
    @AttrRes
    public static final int spinBars = 0x7f04022b;
    @AttrRes
    public static final int spinnerDropDownItemStyle = 0x7f04022c;
    @AttrRes
    public static final int spinnerStyle = 0x7f04022d;
    @AttrRes
    public static final int splitTrack = 0x7f04022e;
    @AttrRes
    public static final int srcCompat = 0x7f04022f;
    /**
     * Fifty-five srl attrs fill 0x0230 to 0x0266, from srlAccentColor to srlTextTimeMarginTop.
     * srlEnable attrs take 0x023c to 0x024f. srlEnableLoadMore (0x0244) is a prefix of
     * srlEnableLoadMoreWhenContentNotFull (0x0245), and srlEnableRefresh (0x024c) comes before
     * srlEnableScrollContentWhenLoaded (0x024d).
     */
    @AttrRes
    public static final int srlAccentColor = 0x7f040230;
    @AttrRes
    public static final int srlAnimatingColor = 0x7f040231;
    @AttrRes
    public static final int srlClassicsSpinnerStyle = 0x7f040232;
    @AttrRes
    public static final int srlDisableContentWhenLoading = 0x7f040233;
    @AttrRes
    public static final int srlDisableContentWhenRefresh = 0x7f040234;
    @AttrRes
    public static final int srlDragRate = 0x7f040235;
    @AttrRes
    public static final int srlDrawableArrow = 0x7f040236;
    @AttrRes
    public static final int srlDrawableArrowSize = 0x7f040237;
    @AttrRes
    public static final int srlDrawableMarginRight = 0x7f040238;
    @AttrRes
    public static final int srlDrawableProgress = 0x7f040239;
    @AttrRes
    public static final int srlDrawableProgressSize = 0x7f04023a;
    @AttrRes
    public static final int srlDrawableSize = 0x7f04023b;
    @AttrRes
    public static final int srlEnableAutoLoadMore = 0x7f04023c;
    @AttrRes
    public static final int srlEnableClipFooterWhenFixedBehind = 0x7f04023d;
    @AttrRes
    public static final int srlEnableClipHeaderWhenFixedBehind = 0x7f04023e;
    @AttrRes
    public static final int srlEnableFooterFollowWhenLoadFinished = 0x7f04023f;
    @AttrRes
    public static final int srlEnableFooterTranslationContent = 0x7f040240;
    @AttrRes
    public static final int srlEnableHeaderTranslationContent = 0x7f040241;
    @AttrRes
    public static final int srlEnableHorizontalDrag = 0x7f040242;
    @AttrRes
    public static final int srlEnableLastTime = 0x7f040243;
    @AttrRes
    public static final int srlEnableLoadMore = 0x7f040244;
    @AttrRes
    public static final int srlEnableLoadMoreWhenContentNotFull = 0x7f040245;
    @AttrRes
    public static final int srlEnableNestedScrolling = 0x7f040246;
    @AttrRes
    public static final int srlEnableOverScrollBounce = 0x7f040247;
    @AttrRes
    public static final int srlEnableOverScrollDrag = 0x7f040248;
    @AttrRes
    public static final int srlEnablePreviewInEditMode = 0x7f040249;
    @AttrRes
    public static final int srlEnablePullToCloseTwoLevel = 0x7f04024a;
    @AttrRes
    public static final int srlEnablePureScrollMode = 0x7f04024b;
    @AttrRes
    public static final int srlEnableRefresh = 0x7f04024c;
    @AttrRes
    public static final int srlEnableScrollContentWhenLoaded = 0x7f04024d;
    @AttrRes
    public static final int srlEnableScrollContentWhenRefreshed = 0x7f04024e;
    @AttrRes
    public static final int srlEnableTwoLevel = 0x7f04024f;
    @AttrRes
    public static final int srlFinishDuration = 0x7f040250;
    @AttrRes
    public static final int srlFixedFooterViewId = 0x7f040251;
    @AttrRes
    public static final int srlFixedHeaderViewId = 0x7f040252;
    @AttrRes
    public static final int srlFloorDuration = 0x7f040253;
    @AttrRes
    public static final int srlFloorRage = 0x7f040254;
    @AttrRes
    public static final int srlFooterHeight = 0x7f040255;
    @AttrRes
    public static final int srlFooterInsetStart = 0x7f040256;
    @AttrRes
    public static final int srlFooterMaxDragRate = 0x7f040257;
    @AttrRes
    public static final int srlFooterTranslationViewId = 0x7f040258;
    @AttrRes
    public static final int srlFooterTriggerRate = 0x7f040259;
    @AttrRes
    public static final int srlHeaderHeight = 0x7f04025a;
    @AttrRes
    public static final int srlHeaderInsetStart = 0x7f04025b;
    @AttrRes
    public static final int srlHeaderMaxDragRate = 0x7f04025c;
    @AttrRes
    public static final int srlHeaderTranslationViewId = 0x7f04025d;
    @AttrRes
    public static final int srlHeaderTriggerRate = 0x7f04025e;
    @AttrRes
    public static final int srlMaxRage = 0x7f04025f;
    @AttrRes
    public static final int srlNormalColor = 0x7f040260;
    @AttrRes
    public static final int srlPrimaryColor = 0x7f040261;
    @AttrRes
    public static final int srlReboundDuration = 0x7f040262;
    @AttrRes
    public static final int srlRefreshRage = 0x7f040263;
    @AttrRes
    public static final int srlTextSizeTime = 0x7f040264;
    @AttrRes
    public static final int srlTextSizeTitle = 0x7f040265;
    @AttrRes
    public static final int srlTextTimeMarginTop = 0x7f040266;
    @AttrRes
    public static final int stackFromEnd = 0x7f040267;
    @AttrRes
    public static final int startColor = 0x7f040268;
    @AttrRes
    public static final int startDelay = 0x7f040269;
    @AttrRes
    public static final int state_above_anchor = 0x7f04026a;
    @AttrRes
    public static final int state_collapsed = 0x7f04026b;
    @AttrRes
    public static final int state_collapsible = 0x7f04026c;
    @AttrRes
    public static final int statusBarBackground = 0x7f04026d;
    @AttrRes
    public static final int statusBarScrim = 0x7f04026e;
    @AttrRes
    public static final int strokecolor = 0x7f04026f;
    @AttrRes
    public static final int subMenuArrow = 0x7f040270;
    @AttrRes
    public static final int submitBackground = 0x7f040271;
    @AttrRes
    public static final int subtitle = 0x7f040272;
    @AttrRes
    public static final int subtitleTextAppearance = 0x7f040273;
    @AttrRes
    public static final int subtitleTextColor = 0x7f040274;
    @AttrRes
    public static final int subtitleTextStyle = 0x7f040275;
    @AttrRes
    public static final int suggestionRowLayout = 0x7f040276;
    @AttrRes
    public static final int surface_type = 0x7f040277;
    @AttrRes
    public static final int switchMinWidth = 0x7f040278;
    @AttrRes
    public static final int switchPadding = 0x7f040279;
    @AttrRes
    public static final int switchStyle = 0x7f04027a;
    @AttrRes
    public static final int switchTextAppearance = 0x7f04027b;
    @AttrRes
    public static final int tabBackground = 0x7f04027c;
    @AttrRes
    public static final int tabContentStart = 0x7f04027d;
    @AttrRes
    public static final int tabGravity = 0x7f04027e;
    @AttrRes
    public static final int tabIndicatorColor = 0x7f04027f;
    @AttrRes
    public static final int tabIndicatorHeight = 0x7f040280;
    @AttrRes
    public static final int tabMaxWidth = 0x7f040281;
    @AttrRes
    public static final int tabMinWidth = 0x7f040282;
    /**
     * The attr tabMode is 0x7f040283. The id tabMode is 0x7f0c03f3. tabPadding (0x0284) is a
     * prefix of tabPaddingBottom, tabPaddingEnd, tabPaddingStart and tabPaddingTop (0x0285 to
     * 0x0288), which sort B, E, S, T.
     */
    @AttrRes
    public static final int tabMode = 0x7f040283;
    @AttrRes
    public static final int tabPadding = 0x7f040284;
    @AttrRes
    public static final int tabPaddingBottom = 0x7f040285;
    @AttrRes
    public static final int tabPaddingEnd = 0x7f040286;
    @AttrRes
    public static final int tabPaddingStart = 0x7f040287;
    @AttrRes
    public static final int tabPaddingTop = 0x7f040288;
    @AttrRes
    public static final int tabSelectedTextColor = 0x7f040289;
    @AttrRes
    public static final int tabTextAppearance = 0x7f04028a;
    @AttrRes
    public static final int tabTextColor = 0x7f04028b;
    @AttrRes
    public static final int tag_gravity = 0x7f04028c;
    @AttrRes
    public static final int targetClass = 0x7f04028d;
    @AttrRes
    public static final int targetId = 0x7f04028e;
    @AttrRes
    public static final int targetName = 0x7f04028f;
    @AttrRes
    public static final int textAllCaps = 0x7f040290;
    @AttrRes
    public static final int textAppearanceLargePopupMenu = 0x7f040291;
    @AttrRes
    public static final int textAppearanceListItem = 0x7f040292;
    @AttrRes
    public static final int textAppearanceListItemSecondary = 0x7f040293;
    @AttrRes
    public static final int textAppearanceListItemSmall = 0x7f040294;
    @AttrRes
    public static final int textAppearancePopupMenuHeader = 0x7f040295;
    @AttrRes
    public static final int textAppearanceSearchResultSubtitle = 0x7f040296;
    @AttrRes
    public static final int textAppearanceSearchResultTitle = 0x7f040297;
    @AttrRes
    public static final int textAppearanceSmallPopupMenu = 0x7f040298;
    @AttrRes
    public static final int textColorAlertDialogListItem = 0x7f040299;
    @AttrRes
    public static final int textColorError = 0x7f04029a;
    @AttrRes
    public static final int textColorSearchUrl = 0x7f04029b;
    /**
     * textColor_checked (0x029c) and textColor_normal (0x029d) come before textContentColor
     * (0x029e). After "textCo", 'l' (0x6C) sorts before 'n' (0x6E). Inside the pair, "checked"
     * sorts before "normal".
     */
    @AttrRes
    public static final int textColor_checked = 0x7f04029c;
    @AttrRes
    public static final int textColor_normal = 0x7f04029d;
    @AttrRes
    public static final int textContentColor = 0x7f04029e;
    @AttrRes
    public static final int textHintColor = 0x7f04029f;
    @AttrRes
    public static final int textMatchedColor = 0x7f0402a0;
    @AttrRes
    public static final int textNotMatchedColor = 0x7f0402a1;
    @AttrRes
    public static final int textTitleColor = 0x7f0402a2;
    /**
     * text_double (0x02a3) and text_normal (0x02a4) come after textTitleColor (0x02a2). At the
     * fifth character, every uppercase letter of the camelCase text attrs sorts before '_'.
     * thPrimaryColor follows at 0x02a5 because "te" sorts before "th".
     */
    @AttrRes
    public static final int text_double = 0x7f0402a3;
    @AttrRes
    public static final int text_normal = 0x7f0402a4;
    @AttrRes
    public static final int thPrimaryColor = 0x7f0402a5;
    @AttrRes
    public static final int theme = 0x7f0402a6;
    @AttrRes
    public static final int thickness = 0x7f0402a7;
    @AttrRes
    public static final int thumbTextPadding = 0x7f0402a8;
    @AttrRes
    public static final int thumbTint = 0x7f0402a9;
    @AttrRes
    public static final int thumbTintMode = 0x7f0402aa;
    @AttrRes
    public static final int tickMark = 0x7f0402ab;
    @AttrRes
    public static final int tickMarkTint = 0x7f0402ac;
    @AttrRes
    public static final int tickMarkTintMode = 0x7f0402ad;
    @AttrRes
    public static final int tint = 0x7f0402ae;
    @AttrRes
    public static final int tintMode = 0x7f0402af;
    /**
     * The attr title is 0x7f0402b0. The id title is 0x7f0c041b. title is a prefix of the thirteen
     * title attrs that follow it, through titleTextStyle at 0x02bc. titleMargin (0x02b2) is a
     * prefix of titleMarginBottom, End, Start and Top, and titleMargins (0x02b7) comes after them
     * because 'B', 'E', 'S' and 'T' sort before 's'.
     */
    @AttrRes
    public static final int title = 0x7f0402b0;
    @AttrRes
    public static final int titleEnabled = 0x7f0402b1;
    @AttrRes
    public static final int titleMargin = 0x7f0402b2;
    @AttrRes
    public static final int titleMarginBottom = 0x7f0402b3;
    @AttrRes
    public static final int titleMarginEnd = 0x7f0402b4;
    @AttrRes
    public static final int titleMarginStart = 0x7f0402b5;
    @AttrRes
    public static final int titleMarginTop = 0x7f0402b6;
    @AttrRes
    public static final int titleMargins = 0x7f0402b7;
    @AttrRes
    public static final int titleText = 0x7f0402b8;
    @AttrRes
    public static final int titleTextAppearance = 0x7f0402b9;
    @AttrRes
    public static final int titleTextColor = 0x7f0402ba;
    @AttrRes
    public static final int titleTextSize = 0x7f0402bb;
    @AttrRes
    public static final int titleTextStyle = 0x7f0402bc;
    @AttrRes
    public static final int toScene = 0x7f0402bd;
    @AttrRes
    public static final int toolbarId = 0x7f0402be;
    @AttrRes
    public static final int toolbarNavigationButtonStyle = 0x7f0402bf;
    @AttrRes
    public static final int toolbarStyle = 0x7f0402c0;
    @AttrRes
    public static final int tooltipForegroundColor = 0x7f0402c1;
    @AttrRes
    public static final int tooltipFrameBackground = 0x7f0402c2;
    @AttrRes
    public static final int tooltipText = 0x7f0402c3;
    @AttrRes
    public static final int touch_target_height = 0x7f0402c4;
    @AttrRes
    public static final int track = 0x7f0402c5;
    @AttrRes
    public static final int trackTint = 0x7f0402c6;
    @AttrRes
    public static final int trackTintMode = 0x7f0402c7;
    @AttrRes
    public static final int transition = 0x7f0402c8;
    @AttrRes
    public static final int transitionOrdering = 0x7f0402c9;
    @AttrRes
    public static final int transitionVisibilityMode = 0x7f0402ca;
    /**
     * Sixteen ucrop_ attrs fill 0x02cb to 0x02da. The ucrop_artv_ratio_ attrs (0x02cb to 0x02cd)
     * come before ucrop_aspect_ratio_x and _y (0x02ce, 0x02cf), because "ar" sorts before "as".
     * ucrop_show_frame, ucrop_show_grid and ucrop_show_oval_crop_frame end the group.
     */
    @AttrRes
    public static final int ucrop_artv_ratio_title = 0x7f0402cb;
    @AttrRes
    public static final int ucrop_artv_ratio_x = 0x7f0402cc;
    @AttrRes
    public static final int ucrop_artv_ratio_y = 0x7f0402cd;
    @AttrRes
    public static final int ucrop_aspect_ratio_x = 0x7f0402ce;
    @AttrRes
    public static final int ucrop_aspect_ratio_y = 0x7f0402cf;
    @AttrRes
    public static final int ucrop_circle_dimmed_layer = 0x7f0402d0;
    @AttrRes
    public static final int ucrop_dimmed_color = 0x7f0402d1;
    @AttrRes
    public static final int ucrop_frame_color = 0x7f0402d2;
    @AttrRes
    public static final int ucrop_frame_stroke_size = 0x7f0402d3;
    @AttrRes
    public static final int ucrop_grid_color = 0x7f0402d4;
    @AttrRes
    public static final int ucrop_grid_column_count = 0x7f0402d5;
    @AttrRes
    public static final int ucrop_grid_row_count = 0x7f0402d6;
    @AttrRes
    public static final int ucrop_grid_stroke_size = 0x7f0402d7;
    @AttrRes
    public static final int ucrop_show_frame = 0x7f0402d8;
    @AttrRes
    public static final int ucrop_show_grid = 0x7f0402d9;
    @AttrRes
    public static final int ucrop_show_oval_crop_frame = 0x7f0402da;
    @AttrRes
    public static final int unplayed_color = 0x7f0402db;
    @AttrRes
    public static final int useCompatPadding = 0x7f0402dc;
    @AttrRes
    public static final int use_artwork = 0x7f0402dd;
    @AttrRes
    public static final int use_controller = 0x7f0402de;
    @AttrRes
    public static final int viewAspectRatio = 0x7f0402df;
    @AttrRes
    public static final int viewInflaterClass = 0x7f0402e0;
    @AttrRes
    public static final int voiceIcon = 0x7f0402e1;
    /**
     * Six wheelview_ attrs take 0x02e2 to 0x02e7. wheelview_textColorCenter (0x02e5) comes before
     * wheelview_textColorOut (0x02e6) because 'C' sorts before 'O', and wheelview_textSize follows
     * because "textC" sorts before "textS".
     */
    @AttrRes
    public static final int wheelview_dividerColor = 0x7f0402e2;
    @AttrRes
    public static final int wheelview_gravity = 0x7f0402e3;
    @AttrRes
    public static final int wheelview_lineSpacingMultiplier = 0x7f0402e4;
    @AttrRes
    public static final int wheelview_textColorCenter = 0x7f0402e5;
    @AttrRes
    public static final int wheelview_textColorOut = 0x7f0402e6;
    @AttrRes
    public static final int wheelview_textSize = 0x7f0402e7;
    @AttrRes
    public static final int windowActionBar = 0x7f0402e8;
    @AttrRes
    public static final int windowActionBarOverlay = 0x7f0402e9;
    @AttrRes
    public static final int windowActionModeOverlay = 0x7f0402ea;
    @AttrRes
    public static final int windowFixedHeightMajor = 0x7f0402eb;
    @AttrRes
    public static final int windowFixedHeightMinor = 0x7f0402ec;
    @AttrRes
    public static final int windowFixedWidthMajor = 0x7f0402ed;
    @AttrRes
    public static final int windowFixedWidthMinor = 0x7f0402ee;
    @AttrRes
    public static final int windowMinWidthMajor = 0x7f0402ef;
    @AttrRes
    public static final int windowMinWidthMinor = 0x7f0402f0;
    @AttrRes
    public static final int windowNoTitle = 0x7f0402f1;
    @AttrRes
    public static final int wshAccentColor = 0x7f0402f2;
    @AttrRes
    public static final int wshPrimaryColor = 0x7f0402f3;
    @AttrRes
    public static final int wshShadowColor = 0x7f0402f4;
    /**
     * wshShadowRadius, at 0x02f5 or 757 in decimal, is the last attr. From contentText at 0x00ab
     * the class holds 587 values without a gap. A new attr field needs a literal above 0x7f0402f5
     * to stay clear of every existing one.
     */
    @AttrRes
    public static final int wshShadowRadius = 0x7f0402f5;
  }

  public static final class array {
    /**
     * The letters map to entries by position: a is the 1st letter, so smssdk_country_group_a is
     * 0x7f030001. k is the 11th letter, so its group is 0x7f03000b. A letter's field equals
     * 0x7f030000 plus its position in the alphabet, which holds for all 26 fields here because
     * they are consecutive.
     */
    @ArrayRes
    public static final int smssdk_country_group_a = 0x7f030001;
    @ArrayRes
    public static final int smssdk_country_group_b = 0x7f030002;
    @ArrayRes
    public static final int smssdk_country_group_c = 0x7f030003;
    @ArrayRes
    public static final int smssdk_country_group_d = 0x7f030004;
    @ArrayRes
    public static final int smssdk_country_group_e = 0x7f030005;
    @ArrayRes
    public static final int smssdk_country_group_f = 0x7f030006;
    @ArrayRes
    public static final int smssdk_country_group_g = 0x7f030007;
    @ArrayRes
    public static final int smssdk_country_group_h = 0x7f030008;
    @ArrayRes
    public static final int smssdk_country_group_i = 0x7f030009;
    @ArrayRes
    public static final int smssdk_country_group_j = 0x7f03000a;
    @ArrayRes
    public static final int smssdk_country_group_k = 0x7f03000b;
    @ArrayRes
    public static final int smssdk_country_group_l = 0x7f03000c;
    @ArrayRes
    public static final int smssdk_country_group_m = 0x7f03000d;
    @ArrayRes
    public static final int smssdk_country_group_n = 0x7f03000e;
    @ArrayRes
    public static final int smssdk_country_group_o = 0x7f03000f;
    @ArrayRes
    public static final int smssdk_country_group_p = 0x7f030010;
    @ArrayRes
    public static final int smssdk_country_group_q = 0x7f030011;
    @ArrayRes
    public static final int smssdk_country_group_r = 0x7f030012;
    @ArrayRes
    public static final int smssdk_country_group_s = 0x7f030013;
    @ArrayRes
    public static final int smssdk_country_group_t = 0x7f030014;
    @ArrayRes
    public static final int smssdk_country_group_u = 0x7f030015;
    @ArrayRes
    public static final int smssdk_country_group_v = 0x7f030016;
    @ArrayRes
    public static final int smssdk_country_group_w = 0x7f030017;
    @ArrayRes
    public static final int smssdk_country_group_x = 0x7f030018;
    @ArrayRes
    public static final int smssdk_country_group_y = 0x7f030019;
    /**
     * smssdk_country_group_z, the 26th letter, is 0x7f03001a, the highest array value. Lookups
     * that step through the groups by letter can stop here, since no array field in this class has
     * a higher value.
     */
    @ArrayRes
    public static final int smssdk_country_group_z = 0x7f03001a;
  }
}
