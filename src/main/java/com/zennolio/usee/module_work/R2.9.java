package com.zennolio.usee.module_work;

import android.support.annotation.ArrayRes;
import android.support.annotation.AttrRes;

/**
 * Every field below is a static final int with a constant initializer, so javac copies the value
 * into each class that reads it. A change here reaches those classes only when they are
 * recompiled. The same rule is what lets these fields appear as annotation arguments and switch
 * case labels.
 */
public final class R2 {

  /**
   * Attribute IDs, all with type byte 0x04. Entries run in strict ASCII order of the field name,
   * and each index is one more than the one before. Inserting a name between two existing ones
   * therefore shifts the index of every later field. Nothing here may rely on a particular number
   * staying fixed.
   */
  public static final class attr {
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
     * Underscore is 0x5F in ASCII, which sorts after every capital letter. That is why the
     * snake_case progress_ names follow progressBarStyle rather than preceding it.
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
    @AttrRes
    public static final int roundAsCircle = 0x7f0401ff;
    /**
     * The entry index passes from 0x01ff to 0x0200 here. The entry part is 16 bits wide, so the
     * type byte stays 0x04 and only the low half of the ID carries.
     */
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
    /**
     * Placement follows the plain ASCII comparison of the name as written. 'r' is greater than
     * 'i', so this field comes after roundingBorderWidth.
     */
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
     * Underscore sorts after capital S, so this name follows textColorSearchUrl. Mixed camelCase
     * and snake_case names keep the ID sequence in byte order, not in dictionary order.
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
     * Last attribute entry, 0x02f5. An attribute appended after it in ASCII order would take
     * 0x02f6.
     */
    @AttrRes
    public static final int wshShadowRadius = 0x7f0402f5;
  }

  /**
   * Array resource IDs, all with type byte 0x03. There are 26 consecutive entries, one per letter
   * suffix a to z, each exactly one above the previous. Code that computes a neighbouring ID by
   * adding an offset depends on this unbroken run and on the letter order.
   */
  public static final class array {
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
     * Entry 0x001a equals 26 decimal, so z, the 26th letter, maps to index 26. This confirms the
     * a-to-z run has no gaps.
     */
    @ArrayRes
    public static final int smssdk_country_group_z = 0x7f03001a;
  }
}
