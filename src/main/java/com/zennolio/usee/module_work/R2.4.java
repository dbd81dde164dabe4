package com.zennolio.usee.module_work;

import android.support.annotation.DrawableRes;

/**
 * Holds resource ids as static final int constants, so they are compile-time constants that can
 * appear where Java requires a constant expression, such as annotation arguments and switch case
 * labels. The compiler copies each value into the code that uses it, so changing a value here has
 * no effect on already compiled callers until they are rebuilt.
 */
public final class R2 {

  public static final class drawable {
    /**
     * Ids follow the 0xPPTTEEEE layout: 0x7f in the top byte, the type byte 0x09 shared by every
     * entry in this class, and a 16-bit entry index in the low half. Here the entry index is
     * 0x0215, or 533.
     */
    @DrawableRes public static final int nan=0x7f090215;
    @DrawableRes public static final int nature=0x7f090216;
    @DrawableRes public static final int navigation_empty_icon=0x7f090217;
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
     * num0 through num9 sit on ten consecutive ids, so num0 + 7 currently equals num7 (0x7f090255
     * + 7 = 0x7f09025c). This holds only while no other drawable name sorts between them, so code
     * should not compute a digit's id from num0.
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
    @DrawableRes public static final int rank_not_selected=0x7f090272;
    @DrawableRes public static final int rank_selected=0x7f090273;
    @DrawableRes public static final int rank_webp=0x7f090274;
    @DrawableRes public static final int recharge=0x7f090275;
    @DrawableRes public static final int recharge_or_go_to_vip_background=0x7f090276;
    @DrawableRes public static final int refresh_loading=0x7f090277;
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
    @DrawableRes public static final int short_video_bg_player=0x7f0902e3;
    @DrawableRes public static final int short_video_money_small=0x7f0902e4;
    @DrawableRes public static final int short_video_put_dialog=0x7f0902e5;
    @DrawableRes public static final int short_video_shape=0x7f0902e6;
    @DrawableRes public static final int short_video_shape_item2=0x7f0902e7;
    @DrawableRes public static final int shrot_video_wecaht=0x7f0902e8;
    @DrawableRes public static final int sing_in_colose=0x7f0902e9;
    @DrawableRes public static final int slowlived=0x7f0902ea;
    @DrawableRes public static final int smallbigscreen=0x7f0902eb;
    @DrawableRes public static final int smallscreen=0x7f0902ec;
    /**
     * The ssdk_ entries form one contiguous run because they share a prefix, from 0x7f0902ed
     * through 0x7f090333. That adjacency comes only from name order and does not group them in any
     * other way.
     */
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
    @DrawableRes public static final int ssdk_oks_classic_wechat=0x7f09032c;
    @DrawableRes public static final int ssdk_oks_classic_wechatfavorite=0x7f09032d;
    @DrawableRes public static final int ssdk_oks_classic_wechatmoments=0x7f09032e;
    @DrawableRes public static final int ssdk_oks_classic_wework=0x7f09032f;
    @DrawableRes public static final int ssdk_oks_classic_whatsapp=0x7f090330;
    @DrawableRes public static final int ssdk_oks_classic_yixin=0x7f090331;
    @DrawableRes public static final int ssdk_oks_classic_yixinmoments=0x7f090332;
    /**
     * The last entry index is 0x0333, or 819. With 533 as the first, the range 533 to 819 gives
     * 287 ids, one for each field in this class with no gaps.
     */
    @DrawableRes public static final int ssdk_oks_classic_youdao=0x7f090333;
  }
}
