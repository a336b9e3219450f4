package com.garvimex.sdk.support;

public final class R {
  private R() {}

  public static final class anim {
    public static int slide_in_bottom = 2130772053;

    public static int slide_out_bottom = 2130772054;

    public static int stay = 2130772059;

    private anim() {}
  }

  public static final class attr {
    public static int accent = 2130968578;

    public static int anchor = 2130968637;

    public static int description = 2130772381;

    public static int enable = 2130772432;

    public static int icon = 2130772593;

    public static int title = 2130773371;

    private attr() {}
  }

  public static final class color {
    public static int camera_session_paused_overlay = 2131099709;

    public static int color_primary_button_background = 2131099719;

    public static int color_primary_button_text = 2131099720;

    public static int color_secondary_button_background = 2131099721;

    public static int color_secondary_button_border = 2131099722;

    public static int color_secondary_button_text = 2131099723;

    public static int disclaimer_hyperlink_color = 2131099805;

    public static int pocket_geek_support_accent_color = 2131100590;

    public static int pocket_geek_support_black_notnight_white_night = 2131100591;

    public static int pocket_geek_support_gray_notnight_gray_night = 2131100592;

    public static int pocket_geek_support_primary_button_background_disabled = 2131100593;

    public static int pocket_geek_support_primary_button_background_enabled = 2131100594;

    public static int pocket_geek_support_primary_button_background_pressed = 2131100595;

    public static int pocket_geek_support_primary_button_text_disabled = 2131100596;

    public static int pocket_geek_support_primary_button_text_enabled = 2131100597;

    public static int pocket_geek_support_primary_button_text_pressed = 2131100598;

    public static int pocket_geek_support_primary_color = 2131100599;

    public static int pocket_geek_support_secondary_button_background_disabled = 2131100600;

    public static int pocket_geek_support_secondary_button_background_enabled = 2131100601;

    public static int pocket_geek_support_secondary_button_background_pressed = 2131100602;

    public static int pocket_geek_support_secondary_button_border_disabled = 2131100603;

    public static int pocket_geek_support_secondary_button_border_enabled = 2131100604;

    public static int pocket_geek_support_secondary_button_border_pressed = 2131100605;

    public static int pocket_geek_support_secondary_button_text_disabled = 2131100606;

    public static int pocket_geek_support_secondary_button_text_enabled = 2131100607;

    public static int pocket_geek_support_secondary_button_text_pressed = 2131100608;

    public static int pocket_geek_support_secondary_color = 2131100609;

    public static int pocket_geek_support_text_description = 2131100610;

    public static int pocket_geek_support_text_header = 2131100611;

    public static int pocket_geek_support_white_notnight_black_night = 2131100612;

    public static int salesforce_brand_primary = 2131100632;

    public static int salesforce_brand_secondary = 2131100633;

    public static int text_input_box_stroke = 2131100867;

    private color() {}
  }

  public static final class drawable {
    public static int pocket_geek_support_action_chevron_small_icon = 2131231319;

    public static int pocket_geek_support_back_icon = 2131231320;

    public static int pocket_geek_support_camera_connected_icon = 2131231321;

    public static int pocket_geek_support_camera_connecting_icon = 2131231322;

    public static int pocket_geek_support_camera_disconnected_icon = 2131231323;

    public static int pocket_geek_support_camera_disconnecting_icon = 2131231324;

    public static int pocket_geek_support_camera_share_icon = 2131231325;

    public static int pocket_geek_support_close_icon = 2131231326;

    public static int pocket_geek_support_collapse_icon = 2131231327;

    public static int pocket_geek_support_flashlight_icon = 2131231328;

    public static int pocket_geek_support_notification_icon = 2131231329;

    public static int pocket_geek_support_notification_permission_icon = 2131231330;

    public static int pocket_geek_support_pause_icon = 2131231331;

    public static int pocket_geek_support_resume_icon = 2131231332;

    public static int pocket_geek_support_screen_broadcasting_icon = 2131231333;

    public static int pocket_geek_support_screen_connected_icon = 2131231334;

    public static int pocket_geek_support_screen_connecting_icon = 2131231335;

    public static int pocket_geek_support_screen_disconnected_icon = 2131231336;

    public static int pocket_geek_support_screen_disconnecting_icon = 2131231337;

    public static int pocket_geek_support_screen_paused_icon = 2131231338;

    public static int pocket_geek_support_screen_share_icon = 2131231339;

    private drawable() {}
  }

  public static final class font {
    public static int pocket_geek_support_sdk_bold = 2131296256;

    public static int pocket_geek_support_sdk_regular = 2131296257;

    private font() {}
  }

  public static final class id {
    public static int agreeButton = 2131361880;

    public static int arrow_image_view = 2131361894;

    public static int body = 2131361930;

    public static int cameraShareView = 2131361947;

    public static int cameraStreamControlButtonLayout = 2131361948;

    public static int cameraStreamView = 2131361949;

    public static int connectingScrollView = 2131362000;

    public static int connectionCancelButton = 2131362001;

    public static int connectionIcon = 2131362002;

    public static int connectionLayout = 2131362003;

    public static int connectionTitle = 2131362004;

    public static int container = 2131362007;

    public static int contentLayout = 2131362009;

    public static int descriptionView = 2131362031;

    public static int disagreeButton = 2131362045;

    public static int disconnectButton = 2131362046;

    public static int flashlightButton = 2131362151;

    public static int flashlightButtonLabel = 2131362152;

    public static int iconView = 2131362184;

    public static int instructionsDescription = 2131362200;

    public static int instructionsEndSessionButton = 2131362201;

    public static int instructionsIcon = 2131362202;

    public static int instructionsLayout = 2131362203;

    public static int instructionsTitle = 2131362204;

    public static int notification_permission_prompt_request_button = 2131362360;

    public static int pauseMessage = 2131362395;

    public static int pauseResumeButton = 2131362396;

    public static int pauseResumeButtonLabel = 2131362397;

    public static int pinDescriptionTextView = 2131362402;

    public static int pinEntryConstraintLayout = 2131362403;

    public static int pinInputEditText = 2131362404;

    public static int pinInputEditTextLayout = 2131362405;

    public static int pinTitleTextView = 2131362406;

    public static int relativeLayout = 2131362428;

    public static int root_layout = 2131362449;

    public static int screenShareView = 2131362459;

    public static int startButton = 2131362519;

    public static int termsOfServiceConstraintLayout = 2131362549;

    public static int termsOfServiceTextView = 2131362550;

    public static int termsOfServiceWebView = 2131362551;

    public static int titleView = 2131362573;

    public static int toolbar = 2131362576;

    private id() {}
  }

  public static final class layout {
    public static int camera_session_view = 2131558432;

    public static int error_dialog_modal = 2131558454;

    public static int instructions_view = 2131558470;

    public static int notification_permission_prompt = 2131558573;

    public static int pin_entry_view = 2131558586;

    public static int remote_support_activity = 2131558606;

    public static int screen_session_view = 2131558607;

    public static int session_type_widget_layout = 2131558611;

    public static int terms_of_service_modal = 2131558616;

    public static int terms_of_service_view = 2131558617;

    private layout() {}
  }

  public static final class string {
    public static int pocket_geek_support_accessibility_back_button = 2131886998;

    public static int pocket_geek_support_camera_session_end_button = 2131886999;

    public static int pocket_geek_support_camera_session_flashlight_button = 2131887000;

    public static int pocket_geek_support_camera_session_pause_button = 2131887001;

    public static int pocket_geek_support_camera_session_paused_by_user = 2131887002;

    public static int pocket_geek_support_camera_session_paused_remotely = 2131887003;

    public static int pocket_geek_support_camera_session_resume_button = 2131887004;

    public static int pocket_geek_support_connection_screen_cancel = 2131887005;

    public static int pocket_geek_support_connection_screen_connected = 2131887006;

    public static int pocket_geek_support_connection_screen_connecting = 2131887007;

    public static int pocket_geek_support_disconnection_screen_disconnected = 2131887008;

    public static int pocket_geek_support_disconnection_screen_disconnecting = 2131887009;

    public static int pocket_geek_support_error_camera_unable_to_start = 2131887010;

    public static int pocket_geek_support_error_dialog_positive = 2131887011;

    public static int pocket_geek_support_error_dialog_title = 2131887012;

    public static int pocket_geek_support_error_expired_pin = 2131887013;

    public static int pocket_geek_support_error_general_error = 2131887014;

    public static int pocket_geek_support_error_invalid_pin = 2131887015;

    public static int pocket_geek_support_error_invalid_pin_code_for_session_type = 2131887016;

    public static int pocket_geek_support_error_network_error = 2131887017;

    public static int pocket_geek_support_error_pin_code_api_key_not_same_company = 2131887018;

    public static int pocket_geek_support_error_reconnecting_failed = 2131887019;

    public static int pocket_geek_support_instructions_screen_number_1 = 2131887020;

    public static int pocket_geek_support_instructions_screen_number_2 = 2131887021;

    public static int pocket_geek_support_instructions_screen_number_3 = 2131887022;

    public static int pocket_geek_support_instructions_screen_permission_prompt_message = 2131887023;

    public static int pocket_geek_support_instructions_screen_permission_prompt_negative_button_label = 2131887024;

    public static int pocket_geek_support_instructions_screen_permission_prompt_positive_button_label = 2131887025;

    public static int pocket_geek_support_instructions_screen_permission_prompt_title = 2131887026;

    public static int pocket_geek_support_instructions_screen_step_1 = 2131887027;

    public static int pocket_geek_support_instructions_screen_step_2 = 2131887028;

    public static int pocket_geek_support_instructions_screen_step_3 = 2131887029;

    public static int pocket_geek_support_instructions_screen_steps_title = 2131887030;

    public static int pocket_geek_support_instructions_screen_title = 2131887031;

    public static int pocket_geek_support_instructions_start_camera_share = 2131887032;

    public static int pocket_geek_support_notification_permission_prompt_body = 2131887033;

    public static int pocket_geek_support_notification_permission_prompt_button_label = 2131887034;

    public static int pocket_geek_support_notification_permission_prompt_icon_content_description = 2131887035;

    public static int pocket_geek_support_notification_permission_prompt_title = 2131887036;

    public static int pocket_geek_support_pin_screen_input_hint = 2131887037;

    public static int pocket_geek_support_pin_screen_input_placeholder = 2131887038;

    public static int pocket_geek_support_pin_screen_remote_session_description = 2131887039;

    public static int pocket_geek_support_pin_screen_session_type_widget_camera_share_description = 2131887040;

    public static int pocket_geek_support_pin_screen_session_type_widget_screen_share_description = 2131887041;

    public static int pocket_geek_support_pin_screen_start_remote_session_title = 2131887042;

    public static int pocket_geek_support_remote_support_end_session = 2131887043;

    public static int pocket_geek_support_remote_support_foreground_notification_channel_description = 2131887044;

    public static int pocket_geek_support_remote_support_foreground_notification_channel_title = 2131887045;

    public static int pocket_geek_support_remote_support_foreground_notification_content = 2131887046;

    public static int pocket_geek_support_remote_support_foreground_notification_title = 2131887047;

    public static int pocket_geek_support_remote_support_screen_label = 2131887048;

    public static int pocket_geek_support_remote_support_screen_share_paused_description = 2131887049;

    public static int pocket_geek_support_remote_support_screen_share_paused_title = 2131887050;

    public static int pocket_geek_support_remote_support_screen_share_screen_label = 2131887051;

    public static int pocket_geek_support_remote_support_screen_share_streaming_description = 2131887052;

    public static int pocket_geek_support_remote_support_screen_share_streaming_title = 2131887053;

    public static int pocket_geek_support_server_url_local = 2131887054;

    public static int pocket_geek_support_server_url_production = 2131887055;

    public static int pocket_geek_support_server_url_staging = 2131887056;

    public static int pocket_geek_support_session_type_camera_share = 2131887057;

    public static int pocket_geek_support_session_type_screen_share = 2131887058;

    public static int pocket_geek_support_session_type_widget_chevron = 2131887059;

    public static int pocket_geek_support_session_type_widget_description_default = 2131887060;

    public static int pocket_geek_support_session_type_widget_leading_icon = 2131887061;

    public static int pocket_geek_support_session_type_widget_title_default = 2131887062;

    public static int pocket_geek_support_terms_of_service = 2131887063;

    public static int pocket_geek_support_terms_of_service_agree = 2131887064;

    public static int pocket_geek_support_terms_of_service_body_text = 2131887065;

    public static int pocket_geek_support_terms_of_service_camera_share_body_text = 2131887066;

    public static int pocket_geek_support_terms_of_service_disagree = 2131887067;

    public static int pocket_geek_support_terms_of_service_screen_share_body_text = 2131887068;

    public static int garvimex_support_base_url = 2131887398;

    private string() {}
  }

  public static final class style {
    public static int TextAppearance_App_Body1 = 2131952144;

    public static int TextAppearance_App_Body2 = 2131952145;

    public static int TextAppearance_App_Headline5Bold = 2131952146;

    public static int TextAppearance_App_Headline6 = 2131952147;

    public static int TextAppearance_App_Subtitle2 = 2131952148;

    public static int Theme_Sdk = 2131952394;

    public static int Widget_App_Toolbar = 2131952513;

    public static int link_style = 2131952912;

    public static int ptp_sdk_rounded_button = 2131952913;

    public static int ptp_sdk_rounded_outlined_button = 2131952914;

    public static int ptp_sdk_text_button = 2131952915;

    public static int rounded_button_appearance = 2131952917;

    private style() {}
  }

  public static final class styleable {
    public static int SessionTypeWidget_description = 0;

    public static int SessionTypeWidget_enable = 1;

    public static int SessionTypeWidget_icon = 2;

    public static int SessionTypeWidget_title = 3;

    public static int[] SessionTypeWidget = new int[] { 2130772381, 2130772432, 2130772593, 2130773371 };

    private styleable() {}
  }
}
