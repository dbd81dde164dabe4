package com.zennolio.usee.module_work;

import android.support.annotation.IdRes;

/**
 * Holds view id values as int constants. Each field is static final and set from a literal, so it
 * is a compile-time constant. javac copies the number into every class that reads it, which means
 * changing a value here has no effect on already-compiled callers until they are rebuilt. Because
 * the fields are constant, they can also be used as annotation arguments and as switch case
 * labels.
 */
public final class R2 {
  /**
   * The 350 ids run without gaps from 0x7f0c00f8 to 0x7f0c0255, each one more than the one before.
   * Names are in plain character-code order, so digits sort before uppercase letters, uppercase
   * before the underscore, and the underscore before lowercase. That is why editTextMessage comes
   * before edit_query and iv_Gift before iv_add. Every name has its own value. If two names shared
   * one, a lookup by either would find the same view.
   */
  public static final class id {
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

    @IdRes
    public static final int ed_input = 0x7f0c00fe;

    @IdRes
    public static final int editTextMessage = 0x7f0c00ff;

    @IdRes
    public static final int edit_query = 0x7f0c0100;

    @IdRes
    public static final int edit_text_length = 0x7f0c0101;

    @IdRes
    public static final int effect_recycler_img = 0x7f0c0102;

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

    @IdRes
    public static final int emotional_state = 0x7f0c0108;

    @IdRes
    public static final int emotional_state_right_image = 0x7f0c0109;

    @IdRes
    public static final int emotional_state_text = 0x7f0c010a;

    /**
     * end, fill, gone, left and similar short names here are view id constants with their own
     * numbers. They are separate from any layout attribute values that happen to share the name,
     * so they are not interchangeable with them.
     */
    @IdRes
    public static final int end = 0x7f0c010b;

    @IdRes
    public static final int end_padder = 0x7f0c010c;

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

    @IdRes
    public static final int expand_activities_button = 0x7f0c012e;

    @IdRes
    public static final int expanded_menu = 0x7f0c012f;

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

    @IdRes
    public static final int face_shape_radio_group = 0x7f0c0135;

    @IdRes
    public static final int face_shape_radio_layout = 0x7f0c0136;

    @IdRes
    public static final int face_shape_select_block = 0x7f0c0137;

    @IdRes
    public static final int factory_frame = 0x7f0c0138;

    @IdRes
    public static final int fade = 0x7f0c0139;

    @IdRes
    public static final int fade_in = 0x7f0c013a;

    @IdRes
    public static final int fade_in_out = 0x7f0c013b;

    @IdRes
    public static final int fade_out = 0x7f0c013c;

    @IdRes
    public static final int failed_verification_rel = 0x7f0c013d;

    @IdRes
    public static final int failed_verification_text = 0x7f0c013e;

    @IdRes
    public static final int fans_llt = 0x7f0c013f;

    @IdRes
    public static final int fans_recy = 0x7f0c0140;

    @IdRes
    public static final int fill = 0x7f0c0141;

    @IdRes
    public static final int fill_horizontal = 0x7f0c0142;

    @IdRes
    public static final int fill_vertical = 0x7f0c0143;

    @IdRes
    public static final int filter_recycle_view = 0x7f0c0144;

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

    @IdRes
    public static final int fr_gift_container = 0x7f0c0154;

    @IdRes
    public static final int frame_bottom = 0x7f0c0155;

    @IdRes
    public static final int free_no = 0x7f0c0156;

    @IdRes
    public static final int free_yes = 0x7f0c0157;

    /**
     * fromUserHead sorts before fromUser_gift because 'H' has a lower character code than '_'.
     * Keep that rule in mind when placing a new name by hand.
     */
    @IdRes
    public static final int fromUserHead = 0x7f0c0158;

    @IdRes
    public static final int fromUser_gift = 0x7f0c0159;

    @IdRes
    public static final int fu_beauty_control = 0x7f0c015a;

    @IdRes
    public static final int full_id = 0x7f0c015b;

    @IdRes
    public static final int fullscreen = 0x7f0c015c;

    @IdRes
    public static final int gender_rel = 0x7f0c015d;

    @IdRes
    public static final int gender_right_image = 0x7f0c015e;

    @IdRes
    public static final int gender_text = 0x7f0c015f;

    @IdRes
    public static final int ghost_view = 0x7f0c0160;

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

    @IdRes
    public static final int grid_item_img = 0x7f0c0169;

    @IdRes
    public static final int grid_item_price = 0x7f0c016a;

    @IdRes
    public static final int gridview = 0x7f0c016b;

    @IdRes
    public static final int group_layouttransition_backup = 0x7f0c016c;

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

    @IdRes
    public static final int hint_text = 0x7f0c0173;

    @IdRes
    public static final int hipline_edit = 0x7f0c0174;

    @IdRes
    public static final int hipline_text = 0x7f0c0175;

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

    @IdRes
    public static final int ic_beautify = 0x7f0c017b;

    @IdRes
    public static final int ic_reversal = 0x7f0c017c;

    @IdRes
    public static final int icon = 0x7f0c017d;

    @IdRes
    public static final int icon_group = 0x7f0c017e;

    @IdRes
    public static final int icon_only = 0x7f0c017f;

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

    @IdRes
    public static final int imag_has_play_not = 0x7f0c0185;

    @IdRes
    public static final int image = 0x7f0c0186;

    @IdRes
    public static final int imageView = 0x7f0c0187;

    @IdRes
    public static final int imageViewPreview = 0x7f0c0188;

    @IdRes
    public static final int image_banner = 0x7f0c0189;

    /**
     * image_gift, img_gift, iv_gift and iv_Gift are four separate fields with four separate
     * values: 0x7f0c018a, 0x7f0c019a, 0x7f0c01e8 and 0x7f0c01d3. Using one in place of another
     * looks up a different view.
     */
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
     * iv_1 and iv_7 come before iv_Gift because digits have lower character codes than uppercase
     * letters.
     */
    @IdRes
    public static final int iv_1 = 0x7f0c01d1;

    @IdRes
    public static final int iv_7 = 0x7f0c01d2;

    /**
     * Differs from iv_gift only in letter case. Java names are case-sensitive, so this is a
     * separate constant, 0x7f0c01d3, not 0x7f0c01e8.
     */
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
     * Lowercase twin of iv_Gift. The value differs, 0x7f0c01e8 against 0x7f0c01d3, and lookups by
     * the two names return different views.
     */
    @IdRes
    public static final int iv_gift = 0x7f0c01e8;

    @IdRes
    public static final int iv_gift_two = 0x7f0c01e9;

    @IdRes
    public static final int iv_google = 0x7f0c01ea;

    @IdRes
    public static final int iv_hand_free_or_not = 0x7f0c01eb;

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

    @IdRes
    public static final int iv_x = 0x7f0c021b;

    @IdRes
    public static final int iv_xx = 0x7f0c021c;

    @IdRes
    public static final int jump_ad = 0x7f0c021d;

    @IdRes
    public static final int label = 0x7f0c021e;

    @IdRes
    public static final int largeLabel = 0x7f0c021f;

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

    @IdRes
    public static final int live_or_video_viewpager = 0x7f0c0232;

    @IdRes
    public static final int live_tglSound = 0x7f0c0233;

    @IdRes
    public static final int ll_7 = 0x7f0c0234;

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
     * Last id in the run. The entry part 0x0255 is 597, and 597 − 248 + 1 = 350 constants in this
     * class.
     */
    @IdRes
    public static final int ll_notice = 0x7f0c0255;
}
}
