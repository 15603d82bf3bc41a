package com.mapbox.navigator;

public final class R {
  private R() {
  }

  public static final class attr {
    public static int alpha = 2130968631;
    public static int buttonSize = 2130968748;
    public static int circleCrop = 2130968824;
    public static int colorScheme = 2130968899;
    public static int coordinatorLayoutStyle = 2130968947;
    public static int font = 2130969164;
    public static int fontProviderAuthority = 2130969166;
    public static int fontProviderCerts = 2130969167;
    public static int fontProviderFetchStrategy = 2130969169;
    public static int fontProviderFetchTimeout = 2130969170;
    public static int fontProviderPackage = 2130969171;
    public static int fontProviderQuery = 2130969172;
    public static int fontProviderSystemFontFamily = 2130969173;
    public static int fontStyle = 2130969174;
    public static int fontVariationSettings = 2130969175;
    public static int fontWeight = 2130969176;
    public static int imageAspectRatio = 2130969232;
    public static int imageAspectRatioAdjust = 2130969233;
    public static int keylines = 2130969289;
    public static int layout_anchor = 2130969309;
    public static int layout_anchorGravity = 2130969310;
    public static int layout_behavior = 2130969311;
    public static int layout_dodgeInsetEdges = 2130969360;
    public static int layout_insetEdge = 2130969373;
    public static int layout_keyline = 2130969374;
    public static int nestedScrollViewStyle = 2130969698;
    public static int queryPatterns = 2130969798;
    public static int scopeUris = 2130969826;
    public static int shortcutMatchRequired = 2130969857;
    public static int statusBarBackground = 2130969936;
    public static int ttcIndex = 2130970162;

    private attr() {
    }
  }

  public static final class color {
    public static int androidx_core_ripple_material_light = 2131099675;
    public static int androidx_core_secondary_text_default_material_light = 2131099676;
    public static int common_google_signin_btn_text_dark = 2131099743;
    public static int common_google_signin_btn_text_dark_default = 2131099744;
    public static int common_google_signin_btn_text_dark_disabled = 2131099745;
    public static int common_google_signin_btn_text_dark_focused = 2131099746;
    public static int common_google_signin_btn_text_dark_pressed = 2131099747;
    public static int common_google_signin_btn_text_light = 2131099748;
    public static int common_google_signin_btn_text_light_default = 2131099749;
    public static int common_google_signin_btn_text_light_disabled = 2131099750;
    public static int common_google_signin_btn_text_light_focused = 2131099751;
    public static int common_google_signin_btn_text_light_pressed = 2131099752;
    public static int common_google_signin_btn_tint = 2131099753;
    public static int notification_action_color_filter = 2131100797;
    public static int notification_icon_bg_color = 2131100798;
    public static int ripple_material_light = 2131101191;
    public static int secondary_text_default_material_light = 2131101199;

    private color() {
    }
  }

  public static final class dimen {
    public static int compat_button_inset_horizontal_material = 2131165298;
    public static int compat_button_inset_vertical_material = 2131165299;
    public static int compat_button_padding_horizontal_material = 2131165300;
    public static int compat_button_padding_vertical_material = 2131165301;
    public static int compat_control_corner_material = 2131165302;
    public static int compat_notification_large_icon_max_height = 2131165303;
    public static int compat_notification_large_icon_max_width = 2131165304;
    public static int notification_action_icon_size = 2131166128;
    public static int notification_action_text_size = 2131166129;
    public static int notification_big_circle_margin = 2131166130;
    public static int notification_content_margin_start = 2131166131;
    public static int notification_large_icon_height = 2131166132;
    public static int notification_large_icon_width = 2131166133;
    public static int notification_main_column_padding_top = 2131166134;
    public static int notification_media_narrow_margin = 2131166135;
    public static int notification_right_icon_size = 2131166136;
    public static int notification_right_side_padding_top = 2131166137;
    public static int notification_small_icon_background_padding = 2131166138;
    public static int notification_small_icon_size_as_large = 2131166139;
    public static int notification_subtext_size = 2131166140;
    public static int notification_top_pad = 2131166141;
    public static int notification_top_pad_large_text = 2131166142;

    private dimen() {
    }
  }

  public static final class drawable {
    public static int common_full_open_on_phone = 2131230959;
    public static int common_google_signin_btn_icon_dark = 2131230960;
    public static int common_google_signin_btn_icon_dark_focused = 2131230961;
    public static int common_google_signin_btn_icon_dark_normal = 2131230962;
    public static int common_google_signin_btn_icon_dark_normal_background = 2131230963;
    public static int common_google_signin_btn_icon_disabled = 2131230964;
    public static int common_google_signin_btn_icon_light = 2131230965;
    public static int common_google_signin_btn_icon_light_focused = 2131230966;
    public static int common_google_signin_btn_icon_light_normal = 2131230967;
    public static int common_google_signin_btn_icon_light_normal_background = 2131230968;
    public static int common_google_signin_btn_text_dark = 2131230969;
    public static int common_google_signin_btn_text_dark_focused = 2131230970;
    public static int common_google_signin_btn_text_dark_normal = 2131230971;
    public static int common_google_signin_btn_text_dark_normal_background = 2131230972;
    public static int common_google_signin_btn_text_disabled = 2131230973;
    public static int common_google_signin_btn_text_light = 2131230974;
    public static int common_google_signin_btn_text_light_focused = 2131230975;
    public static int common_google_signin_btn_text_light_normal = 2131230976;
    public static int common_google_signin_btn_text_light_normal_background = 2131230977;
    public static int googleg_disabled_color_18 = 2131230999;
    public static int googleg_standard_color_18 = 2131231000;
    public static int notification_action_background = 2131231537;
    public static int notification_bg = 2131231538;
    public static int notification_bg_low = 2131231539;
    public static int notification_bg_low_normal = 2131231540;
    public static int notification_bg_low_pressed = 2131231541;
    public static int notification_bg_normal = 2131231542;
    public static int notification_bg_normal_pressed = 2131231543;
    public static int notification_icon_background = 2131231544;
    public static int notification_template_icon_bg = 2131231546;
    public static int notification_template_icon_low_bg = 2131231547;
    public static int notification_tile_bg = 2131231548;
    public static int notify_panel_notification_icon_bg = 2131231549;

    private drawable() {
    }
  }

  public static final class id {
    public static int accessibility_action_clickable_span = 2131427344;
    public static int accessibility_custom_action_0 = 2131427345;
    public static int accessibility_custom_action_1 = 2131427346;
    public static int accessibility_custom_action_10 = 2131427347;
    public static int accessibility_custom_action_11 = 2131427348;
    public static int accessibility_custom_action_12 = 2131427349;
    public static int accessibility_custom_action_13 = 2131427350;
    public static int accessibility_custom_action_14 = 2131427351;
    public static int accessibility_custom_action_15 = 2131427352;
    public static int accessibility_custom_action_16 = 2131427353;
    public static int accessibility_custom_action_17 = 2131427354;
    public static int accessibility_custom_action_18 = 2131427355;
    public static int accessibility_custom_action_19 = 2131427356;
    public static int accessibility_custom_action_2 = 2131427357;
    public static int accessibility_custom_action_20 = 2131427358;
    public static int accessibility_custom_action_21 = 2131427359;
    public static int accessibility_custom_action_22 = 2131427360;
    public static int accessibility_custom_action_23 = 2131427361;
    public static int accessibility_custom_action_24 = 2131427362;
    public static int accessibility_custom_action_25 = 2131427363;
    public static int accessibility_custom_action_26 = 2131427364;
    public static int accessibility_custom_action_27 = 2131427365;
    public static int accessibility_custom_action_28 = 2131427366;
    public static int accessibility_custom_action_29 = 2131427367;
    public static int accessibility_custom_action_3 = 2131427368;
    public static int accessibility_custom_action_30 = 2131427369;
    public static int accessibility_custom_action_31 = 2131427370;
    public static int accessibility_custom_action_4 = 2131427371;
    public static int accessibility_custom_action_5 = 2131427372;
    public static int accessibility_custom_action_6 = 2131427373;
    public static int accessibility_custom_action_7 = 2131427374;
    public static int accessibility_custom_action_8 = 2131427375;
    public static int accessibility_custom_action_9 = 2131427376;
    public static int action_container = 2131427402;
    public static int action_divider = 2131427410;
    public static int action_image = 2131427452;
    public static int action_text = 2131427521;
    public static int actions = 2131427522;
    public static int adjust_height = 2131427555;
    public static int adjust_width = 2131427556;
    public static int async = 2131427585;
    public static int auto = 2131427599;
    public static int blocking = 2131427614;
    public static int bottom = 2131427615;
    public static int chronometer = 2131427687;
    public static int dark = 2131427786;
    public static int dialog_button = 2131427817;
    public static int end = 2131427878;
    public static int forever = 2131427993;
    public static int icon = 2131428060;
    public static int icon_group = 2131428063;
    public static int icon_only = 2131428066;
    public static int info = 2131428092;
    public static int italic = 2131428097;
    public static int left = 2131428165;
    public static int light = 2131428171;
    public static int line1 = 2131428175;
    public static int line3 = 2131428176;
    public static int none = 2131428430;
    public static int normal = 2131428431;
    public static int notification_background = 2131428438;
    public static int notification_main_column = 2131428439;
    public static int notification_main_column_container = 2131428440;
    public static int right = 2131428758;
    public static int right_icon = 2131428760;
    public static int right_side = 2131428761;
    public static int standard = 2131429170;
    public static int start = 2131429172;
    public static int tag_accessibility_actions = 2131429238;
    public static int tag_accessibility_clickable_spans = 2131429239;
    public static int tag_accessibility_heading = 2131429240;
    public static int tag_accessibility_pane_title = 2131429241;
    public static int tag_on_apply_window_listener = 2131429243;
    public static int tag_on_receive_content_listener = 2131429244;
    public static int tag_on_receive_content_mime_types = 2131429245;
    public static int tag_screen_reader_focusable = 2131429246;
    public static int tag_state_description = 2131429247;
    public static int tag_transition_group = 2131429249;
    public static int tag_unhandled_key_event_manager = 2131429250;
    public static int tag_unhandled_key_listeners = 2131429251;
    public static int tag_window_insets_animation_callback = 2131429252;
    public static int text = 2131429254;
    public static int text2 = 2131429255;
    public static int time = 2131429277;
    public static int title = 2131429280;
    public static int top = 2131429297;
    public static int wide = 2131429393;

    private id() {
    }
  }

  public static final class integer {
    public static int google_play_services_version = 2131492873;
    public static int status_bar_notification_info_maxnum = 2131492938;

    private integer() {
    }
  }

  public static final class layout {
    public static int activity_dummy = 2131623964;
    public static int custom_dialog = 2131623994;
    public static int notification_action = 2131624186;
    public static int notification_action_tombstone = 2131624187;
    public static int notification_template_custom_big = 2131624188;
    public static int notification_template_icon_group = 2131624189;
    public static int notification_template_part_chronometer = 2131624190;
    public static int notification_template_part_time = 2131624191;

    private layout() {
    }
  }

  public static final class string {
    public static int androidx_startup = 2132082763;
    public static int common_google_play_services_enable_button = 2132082884;
    public static int common_google_play_services_enable_text = 2132082885;
    public static int common_google_play_services_enable_title = 2132082886;
    public static int common_google_play_services_install_button = 2132082887;
    public static int common_google_play_services_install_text = 2132082888;
    public static int common_google_play_services_install_title = 2132082889;
    public static int common_google_play_services_notification_channel_name = 2132082890;
    public static int common_google_play_services_notification_ticker = 2132082891;
    public static int common_google_play_services_unknown_issue = 2132082892;
    public static int common_google_play_services_unsupported_text = 2132082893;
    public static int common_google_play_services_update_button = 2132082894;
    public static int common_google_play_services_update_text = 2132082895;
    public static int common_google_play_services_update_title = 2132082896;
    public static int common_google_play_services_updating_text = 2132082897;
    public static int common_google_play_services_wear_update_text = 2132082898;
    public static int common_open_on_phone = 2132082899;
    public static int common_signin_button_text = 2132082900;
    public static int common_signin_button_text_long = 2132082901;
    public static int status_bar_notification_info_overflow = 2132083807;

    private string() {
    }
  }

  public static final class style {
    public static int TextAppearance_Compat_Notification = 2132148786;
    public static int TextAppearance_Compat_Notification_Info = 2132148787;
    public static int TextAppearance_Compat_Notification_Line2 = 2132148788;
    public static int TextAppearance_Compat_Notification_Time = 2132148789;
    public static int TextAppearance_Compat_Notification_Title = 2132148790;
    public static int Widget_Compat_NotificationActionContainer = 2132149174;
    public static int Widget_Compat_NotificationActionText = 2132149175;
    public static int Widget_Support_CoordinatorLayout = 2132149484;

    private style() {
    }
  }

  public static final class styleable {
    public static int[] Capability = {
      2130969798, 2130969857
    };
    public static int Capability_queryPatterns = 0;
    public static int Capability_shortcutMatchRequired = 1;
    public static int[] ColorStateListItem = {
      16843173, 16843551, 16844359, 2130968631, 2130969290
    };
    public static int ColorStateListItem_alpha = 3;
    public static int ColorStateListItem_android_alpha = 1;
    public static int ColorStateListItem_android_color = 0;
    public static int ColorStateListItem_android_lStar = 2;
    public static int ColorStateListItem_lStar = 4;
    public static int[] CoordinatorLayout = {
      2130969289, 2130969936
    };
    public static int[] CoordinatorLayout_Layout = {
      16842931, 2130969309, 2130969310, 2130969311, 2130969360, 2130969373, 2130969374
    };
    public static int CoordinatorLayout_Layout_android_layout_gravity = 0;
    public static int CoordinatorLayout_Layout_layout_anchor = 1;
    public static int CoordinatorLayout_Layout_layout_anchorGravity = 2;
    public static int CoordinatorLayout_Layout_layout_behavior = 3;
    public static int CoordinatorLayout_Layout_layout_dodgeInsetEdges = 4;
    public static int CoordinatorLayout_Layout_layout_insetEdge = 5;
    public static int CoordinatorLayout_Layout_layout_keyline = 6;
    public static int CoordinatorLayout_keylines = 0;
    public static int CoordinatorLayout_statusBarBackground = 1;
    public static int[] FontFamily = {
      2130969166, 2130969167, 2130969168, 2130969169, 2130969170, 2130969171, 2130969172, 2130969173
    };
    public static int[] FontFamilyFont = {
      16844082, 16844083, 16844095, 16844143, 16844144, 2130969164, 2130969174, 2130969175, 2130969176, 2130970162
    };
    public static int FontFamilyFont_android_font = 0;
    public static int FontFamilyFont_android_fontStyle = 2;
    public static int FontFamilyFont_android_fontVariationSettings = 4;
    public static int FontFamilyFont_android_fontWeight = 1;
    public static int FontFamilyFont_android_ttcIndex = 3;
    public static int FontFamilyFont_font = 5;
    public static int FontFamilyFont_fontStyle = 6;
    public static int FontFamilyFont_fontVariationSettings = 7;
    public static int FontFamilyFont_fontWeight = 8;
    public static int FontFamilyFont_ttcIndex = 9;
    public static int FontFamily_fontProviderAuthority = 0;
    public static int FontFamily_fontProviderCerts = 1;
    public static int FontFamily_fontProviderFallbackQuery = 2;
    public static int FontFamily_fontProviderFetchStrategy = 3;
    public static int FontFamily_fontProviderFetchTimeout = 4;
    public static int FontFamily_fontProviderPackage = 5;
    public static int FontFamily_fontProviderQuery = 6;
    public static int FontFamily_fontProviderSystemFontFamily = 7;
    public static int[] GradientColor = {
      16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051
    };
    public static int[] GradientColorItem = {
      16843173, 16844052
    };
    public static int GradientColorItem_android_color = 0;
    public static int GradientColorItem_android_offset = 1;
    public static int GradientColor_android_centerColor = 7;
    public static int GradientColor_android_centerX = 3;
    public static int GradientColor_android_centerY = 4;
    public static int GradientColor_android_endColor = 1;
    public static int GradientColor_android_endX = 10;
    public static int GradientColor_android_endY = 11;
    public static int GradientColor_android_gradientRadius = 5;
    public static int GradientColor_android_startColor = 0;
    public static int GradientColor_android_startX = 8;
    public static int GradientColor_android_startY = 9;
    public static int GradientColor_android_tileMode = 6;
    public static int GradientColor_android_type = 2;
    public static int[] LoadingImageView = {
      2130968824, 2130969232, 2130969233
    };
    public static int LoadingImageView_circleCrop = 0;
    public static int LoadingImageView_imageAspectRatio = 1;
    public static int LoadingImageView_imageAspectRatioAdjust = 2;
    public static int[] SignInButton = {
      2130968748, 2130968899, 2130969826
    };
    public static int SignInButton_buttonSize = 0;
    public static int SignInButton_colorScheme = 1;
    public static int SignInButton_scopeUris = 2;

    private styleable() {
    }
  }
}
