package com.zennolio.usee.module_work;
import android.support.annotation.IdRes;

/**
 * Every field here is public static final int with a literal value, which makes it a compile-time
 * constant. The Java compiler copies the number into each class that reads it, including
 * annotation arguments and switch case labels, where only constant expressions are allowed. If a
 * value changes here, classes already compiled against the old number keep it until they are
 * rebuilt.
 */
public final class R2 {

    public static final class id {

        /**
         * Entries are sorted by name in character-code order, so an uppercase letter sorts before
         * an underscore at the same position: sendLayout comes before send_code, and tvTitle
         * before tv_7. Each value is exactly one more than the value on the line before, starting
         * at 0x7f0c03ae. For example, selector_video_llt is 0x7f0c03ae, sendLayout is 0x7f0c03af
         * and send_code is 0x7f0c03b0. A new entry has to fit both the name order and the one-step
         * sequence, or the entries after it no longer line up. A repeated value would mean two
         * names resolve to the same view.
         */
        @IdRes public static final int selector_video_llt = 0x7f0c03ae;
        @IdRes public static final int sendLayout = 0x7f0c03af;
        @IdRes public static final int send_code = 0x7f0c03b0;
        @IdRes public static final int send_orignal_picture_root = 0x7f0c03b1;
        @IdRes public static final int sequential = 0x7f0c03b2;
        @IdRes public static final int set_as_portrait_text = 0x7f0c03b3;
        @IdRes public static final int setting_weixin_code = 0x7f0c03b4;
        @IdRes public static final int setting_weixin_commit = 0x7f0c03b5;
        @IdRes public static final int seximageview = 0x7f0c03b6;
        @IdRes public static final int short_video_close = 0x7f0c03b7;
        @IdRes public static final int short_video_loading = 0x7f0c03b8;
        @IdRes public static final int short_video_loading_image = 0x7f0c03b9;
        @IdRes public static final int short_video_loading_text = 0x7f0c03ba;
        @IdRes public static final int shortcut = 0x7f0c03bb;
        @IdRes public static final int showCustom = 0x7f0c03bc;
        @IdRes public static final int showHome = 0x7f0c03bd;
        @IdRes public static final int showTitle = 0x7f0c03be;
        @IdRes public static final int sim_head = 0x7f0c03bf;
        @IdRes public static final int sim_transparent = 0x7f0c03c0;
        @IdRes public static final int sim_video = 0x7f0c03c1;
        @IdRes public static final int sim_video_player = 0x7f0c03c2;
        @IdRes public static final int sing_in_close = 0x7f0c03c3;
        @IdRes public static final int skin_beauty_select_block = 0x7f0c03c4;
        @IdRes public static final int smallLabel = 0x7f0c03c5;
        @IdRes public static final int small_close = 0x7f0c03c6;
        @IdRes public static final int small_id = 0x7f0c03c7;
        @IdRes public static final int snackbar_action = 0x7f0c03c8;
        @IdRes public static final int snackbar_text = 0x7f0c03c9;
        @IdRes public static final int snap = 0x7f0c03ca;
        @IdRes public static final int sp = 0x7f0c03cb;
        @IdRes public static final int spacer = 0x7f0c03cc;
        @IdRes public static final int spherical_view = 0x7f0c03cd;
        @IdRes public static final int split_action_bar = 0x7f0c03ce;
        @IdRes public static final int spread = 0x7f0c03cf;
        @IdRes public static final int spread_inside = 0x7f0c03d0;
        @IdRes public static final int src_atop = 0x7f0c03d1;
        @IdRes public static final int src_in = 0x7f0c03d2;
        @IdRes public static final int src_over = 0x7f0c03d3;
        @IdRes public static final int srl_refresh = 0x7f0c03d4;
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
        @IdRes public static final int state_aspect_ratio = 0x7f0c03e1;
        @IdRes public static final int state_rotate = 0x7f0c03e2;
        @IdRes public static final int state_scale = 0x7f0c03e3;
        @IdRes public static final int status_bar_latest_event_content = 0x7f0c03e4;
        @IdRes public static final int sticker_desc_label = 0x7f0c03e5;
        @IdRes public static final int sticker_thumb_image = 0x7f0c03e6;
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
        @IdRes public static final int tab_item_textview = 0x7f0c03f4;
        @IdRes public static final int tag_rel = 0x7f0c03f5;
        @IdRes public static final int tag_right_image = 0x7f0c03f6;
        @IdRes public static final int tag_text = 0x7f0c03f7;
        @IdRes public static final int tag_textView = 0x7f0c03f8;
        /**
         * tag_textView, tag_textView_one and tag_textView_two are three consecutive but
         * independent ids. The suffixes carry no numeric meaning, so nothing can derive one from
         * another by arithmetic.
         */
        @IdRes public static final int tag_textView_one = 0x7f0c03f9;
        @IdRes public static final int tag_textView_two = 0x7f0c03fa;
        @IdRes public static final int tag_transition_group = 0x7f0c03fb;
        @IdRes public static final int take_a_photo = 0x7f0c03fc;
        @IdRes public static final int tb_course_live_or_video = 0x7f0c03fd;
        @IdRes public static final int tb_main_video = 0x7f0c03fe;
        @IdRes public static final int tb_secret = 0x7f0c03ff;
        @IdRes public static final int tb_topic = 0x7f0c0400;
        /**
         * text (0x7f0c0401) and text2 (0x7f0c0402) are adjacent only because of their sort order.
         * Code must refer to each by name rather than compute one from the other.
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
        /**
         * tgb_voice and tgl_setting are used as they stand; each resolves only to the view
         * declared with that exact name.
         */
        @IdRes public static final int tgb_voice = 0x7f0c040d;
        @IdRes public static final int tgl_setting = 0x7f0c040e;
        @IdRes public static final int the_waist_edit = 0x7f0c040f;
        @IdRes public static final int the_waist_text = 0x7f0c0410;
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
        @IdRes public static final int title = 0x7f0c041b;
        @IdRes public static final int titleDividerNoCustom = 0x7f0c041c;
        @IdRes public static final int title_back = 0x7f0c041d;
        @IdRes public static final int title_center_text = 0x7f0c041e;
        @IdRes public static final int title_layout = 0x7f0c041f;
        @IdRes public static final int title_left_btn = 0x7f0c0420;
        @IdRes public static final int title_right_btn = 0x7f0c0421;
        @IdRes public static final int title_template = 0x7f0c0422;
        /**
         * tittle (0x7f0c0423) is a different id from title (0x7f0c041b), so code using one will
         * not find a view declared with the other.
         */
        @IdRes public static final int tittle = 0x7f0c0423;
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
        @IdRes public static final int transitionAlpha = 0x7f0c042f;
        /**
         * transitionName is a separate id from the snake_case transition_* entries below it.
         */
        @IdRes public static final int transitionName = 0x7f0c0430;
        /**
         * transitionPosition (0x7f0c0431) and transition_position (0x7f0c0435) are different
         * values. Code written against one name does not match views tagged with the other.
         */
        @IdRes public static final int transitionPosition = 0x7f0c0431;
        /**
         * transitionTransform (0x7f0c0432) and transition_transform (0x7f0c0437) are different
         * values for the same reason.
         */
        @IdRes public static final int transitionTransform = 0x7f0c0432;
        @IdRes public static final int transition_current_scene = 0x7f0c0433;
        @IdRes public static final int transition_layout_save = 0x7f0c0434;
        @IdRes public static final int transition_position = 0x7f0c0435;
        @IdRes public static final int transition_scene_layoutid_cache = 0x7f0c0436;
        @IdRes public static final int transition_transform = 0x7f0c0437;
        @IdRes public static final int ttv_title = 0x7f0c0438;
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
         * tv_cancel (0x7f0c0457) and tv_cancle (0x7f0c0458) are separate constants with different
         * values. A lookup by one never returns the view tagged with the other, so renaming one to
         * the other changes which view the code finds.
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
         * tv_message_count, tv_message_count2 and tv_message_count3 happen to be consecutive here,
         * but that adjacency comes from alphabetical order. Adding a name that sorts between them
         * would shift every later value by one.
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
         * tv_status (0x7f0c04d3) and tv_staus (0x7f0c04d4) are likewise distinct ids and not
         * interchangeable.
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
        @IdRes public static final int tv_year = 0x7f0c04f5;
        @IdRes public static final int tv_zan = 0x7f0c04f6;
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
        @IdRes public static final int vide_bofang_image = 0x7f0c0505;
        @IdRes public static final int videoPlay = 0x7f0c0506;
        @IdRes public static final int video_flag = 0x7f0c0507;
        @IdRes public static final int video_icon = 0x7f0c0508;
        /**
         * This is the last entry at 0x7f0c0509. Counting from 0x7f0c03ae through 0x7f0c0509
         * inclusive gives 0x509 - 0x3ae + 1 = 1289 - 942 + 1 = 348 ids, one per field in this
         * class. A field count that differs from the width of the value range means an entry was
         * dropped, duplicated or given a value out of sequence.
         */
        @IdRes public static final int video_image = 0x7f0c0509;
    }

}
