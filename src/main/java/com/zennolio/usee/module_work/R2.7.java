package com.zennolio.usee.module_work;
import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;

/**
 * Every field is a static final int with a constant initializer, so Java treats it as a
 * compile-time constant. That lets these ids appear in annotation arguments and switch case
 * labels. It also means javac copies the number into each class that reads it, so a changed value
 * reaches already-compiled callers only after they are recompiled. Each value must match the id
 * the resource table of the built package gives that name; a mismatch makes a lookup resolve to
 * another resource or throw Resources.NotFoundException.
 */
public final class R2 {

    /**
     * Ids follow the platform layout 0xPPTTEEEE: package byte, type byte, then entry index. For
     * example, 2131099649 = 0x7F060001 is package 0x7F, type 0x06, entry 1. The values here climb
     * by exactly one per field, from entry 1 up to 2131099866 = 0x7F0600DA (entry 218), with no
     * gaps. An entry added by hand in the middle would need every later id shifted to keep that
     * run.
     */
    public static final class color {
        /**
         * The annotation lets lint flag this id where a parameter expects another resource type,
         * such as a dimen or a string. None of these values is 0, the platform's "no resource" id,
         * and the 0x7F top byte keeps every value positive as an int.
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
         * This sits between accent_ and background_ because names are ordered by raw character
         * code, not case-folded: 'G' (71) sorts before 'g' (103). Its id, 2131099676, follows that
         * order, so it is one above accent_material_light.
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
        @ColorRes
        public static final int charIndexColor = 2131099706;
        /**
         * This comes before color_000000 because 'W' (87) sorts before '_' (95). Ids rise in this
         * character-code order, not in any visual grouping of names.
         */
        @ColorRes
        public static final int colorWhite = 2131099707;
        @ColorRes
        public static final int color_000000 = 2131099708;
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
        @ColorRes
        public static final int color_9f556061 = 2131099750;
        @ColorRes
        public static final int color_A6B7C3 = 2131099751;
        @ColorRes
        public static final int color_A9A9A9 = 2131099752;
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
         * This field and color_dc63ff further down are separate constants with separate ids,
         * 2131099770 and 2131099818. Java names and resource names are both case-sensitive, so
         * using the wrong spelling still compiles but resolves to a different resource entry.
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
        /**
         * Case twins again: color_FFD100 (2131099803) and color_ffd100 (2131099821) are distinct
         * ids. Swapping one for the other raises no compile error.
         */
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
        @ColorRes
        public static final int color_FFFFFF = 2131099813;
        @ColorRes
        public static final int color_FFFFFFFF = 2131099814;
        @ColorRes
        public static final int color_activity_blue_bg = 2131099815;
        /**
         * color_b3b3b3 is not the same constant as color_B3B3B3 (2131099753 against 2131099816).
         * Lower-case names land after all upper-case and '_'-prefixed suffixes, which is why this
         * group sits apart from its upper-case counterparts.
         */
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
        @ColorRes
        public static final int dsb_track_color = 2131099866;
    }

    /**
     * Dimen ids use type byte 0x08. The first field here is 2131231644 = 0x7F08039C, entry index
     * 924, and the last, x99, is 2131231747 = 0x7F080403, entry 1027. That makes 104 fields with
     * consecutive ids. The numbers in these names are not offsets: an id cannot be computed from
     * the digits after 'x'.
     */
    public static final class dimen {
        /**
         * As with the colors, the annotation lets lint flag this id where a color, string or other
         * resource type is expected.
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
         * x69 falls between x689 and x690 because the comparison is per character: "x69" is a
         * prefix of "x690", so it sorts first. That gives x69 the id of x689 plus one (2131231652
         * to 2131231653), not a value near x68 or x70.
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
        /**
         * x7 follows x699 for the same reason, and x70 follows x7. A shorter name that is a prefix
         * of a longer one always lands just before it. Code that walks these ids assuming numeric
         * order by name would visit x7 after x699 rather than after x6.
         */
        @DimenRes
        public static final int x7 = 2131231664;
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
        /**
         * x72 comes right after x719 and before x720. Each two-digit name breaks into the
         * three-digit run at its own prefix, adding one to every id below it in the run.
         */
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
         * After x750 the run of three-digit names ends in this group, so x76 through x79 follow as
         * single entries. Ids stay consecutive across that change: x750 is 2131231721 and x76 is
         * 2131231722.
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
        /**
         * x8 is placed after x79 and before x80, with id 2131231726, again by character order
         * rather than numeric order.
         */
        @DimenRes
        public static final int x8 = 2131231726;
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
        /**
         * x9 sits after x89 and before x90 (2131231737). The class ends at x99, entry 1027, so any
         * lookup by id past 2131231747 in this type is not covered by these constants.
         */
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
        @DimenRes
        public static final int x99 = 2131231747;
    }
}
