package com.garvimex.android;

public final class R {
    private R() {}

    public static final class bool {
        public static int garvimex_sdk_test_mode = 2131034120;
        public static int wifi_only_device_upload_default = 2131034121;

        private bool() {}
    }

    public static final class color {
        public static int circular_progress_primary = 2131099718;
        public static int content = 2131099735;
        public static int dark_accent = 2131099741;
        public static int dialog_background = 2131099799;
        public static int ic_launcher_background = 2131099833;
        public static int interactive_base = 2131099836;
        public static int pocket_geek_support_accent_color = 2131100590;
        public static int pocket_geek_support_primary_color = 2131100599;
        public static int pocket_geek_support_secondary_color = 2131100609;
        public static int primary = 2131100615;
        public static int smi_color_on_surface_variant = 2131100711;
        public static int smi_color_secondary = 2131100714;
        public static int smi_color_secondary_active = 2131100715;
        public static int smi_color_secondary_highlight = 2131100716;
        public static int white_day_night = 2131100878;
        public static int widget_button_bg = 2131100880;

        private color() {}
    }

    public static final class drawable {
        public static int ic_launcher_foreground = 2131230989;
        public static int ic_tray = 2131230999;
        public static int ic_tray_primary = 2131231000;
        public static int images_carrier_logos_brandsmart = 2131231002;
        public static int images_carrier_logos_horizontalonwhitebyassurant = 2131231003;
        public static int images_carrier_logos_logoassurantemployees = 2131231004;
        public static int images_carrier_logos_logobluegrass = 2131231005;
        public static int images_carrier_logos_logobodewell = 2131231006;
        public static int images_carrier_logos_logocenturylink = 2131231007;
        public static int images_carrier_logos_logoclaro = 2131231008;
        public static int images_carrier_logos_logofloridapowerandlight = 2131231009;
        public static int images_carrier_logos_logoharveynormanau = 2131231010;
        public static int images_carrier_logos_logoharveynormannz = 2131231011;
        public static int images_carrier_logos_logomywit = 2131231012;
        public static int images_carrier_logos_logoprotectselect = 2131231013;
        public static int images_carrier_logos_logospectrum = 2131231014;
        public static int images_carrier_logos_logotmohsiptp = 2131231015;
        public static int images_carrier_logos_logovisible = 2131231016;
        public static int images_carrier_logos_logoxfinity = 2131231017;
        public static int images_carrier_logos_logoyahoogo = 2131231018;
        public static int images_carrier_logos_p360logo = 2131231019;
        public static int images_carrier_logos_rvprotectionplus = 2131231020;
        public static int images_carrier_logos_vodafone_portugal = 2131231021;
        public static int images_carrier_logos_vodafone_spain = 2131231022;
        public static int images_dashboard_1 = 2131231023;
        public static int images_dashboard_2 = 2131231024;
        public static int images_dashboard_3 = 2131231025;
        public static int images_dashboard_4 = 2131231026;
        public static int images_dashboard_5 = 2131231027;
        public static int images_dashboard_6 = 2131231028;
        public static int images_imei_instructions_find_online = 2131231029;
        public static int images_imei_instructions_ipad_back = 2131231030;
        public static int images_imei_instructions_ipad_settings = 2131231031;
        public static int images_imei_instructions_number_dialing = 2131231032;
        public static int images_imei_instructions_samsung_tablet = 2131231033;
        public static int images_pocketgeeksmart_lady_on_phone = 2131231034;
        public static int images_pocketgeeksmart_user_on_phone = 2131231035;
        public static int images_ptp_content_trending_default00 = 2131231036;
        public static int images_ptp_content_trending_default01 = 2131231037;
        public static int images_ptp_content_trending_default02 = 2131231038;
        public static int images_ptp_content_trending_default03 = 2131231039;
        public static int images_ptp_content_trending_default04 = 2131231040;
        public static int images_ptp_content_trending_default05 = 2131231041;
        public static int images_wifi_security_and_speed_check_shortcuts_ad_device_support_android = 2131231042;
        public static int images_wifi_security_and_speed_check_shortcuts_ad_device_support_ios = 2131231043;
        public static int images_wifi_security_and_speed_check_shortcuts_ad_directv_android = 2131231044;
        public static int images_wifi_security_and_speed_check_shortcuts_ad_directv_ios = 2131231045;
        public static int images_wifi_security_and_speed_check_shortcuts_ad_harvaynorman_android = 2131231046;
        public static int images_wifi_security_and_speed_check_shortcuts_ad_harvaynorman_ios = 2131231047;
        public static int images_wifi_security_and_speed_check_shortcuts_ad_p360hometechandroid = 2131231048;
        public static int images_wifi_security_and_speed_check_shortcuts_ad_p360hometechios = 2131231049;
        public static int images_wifi_security_and_speed_check_shortcuts_ad_pg_home_android = 2131231050;
        public static int images_wifi_security_and_speed_check_shortcuts_ad_pg_home_ios = 2131231051;
        public static int images_wifi_security_and_speed_check_shortcuts_ad_pg_mobile_android = 2131231052;
        public static int images_wifi_security_and_speed_check_shortcuts_ad_pg_mobile_ios = 2131231053;
        public static int images_wifi_security_and_speed_check_shortcuts_ad_tech_expert_android = 2131231054;
        public static int images_wifi_security_and_speed_check_shortcuts_ad_tech_expert_ios = 2131231055;
        public static int images_wifi_security_and_speed_check_shortcuts_ad_techpro_android = 2131231056;
        public static int images_wifi_security_and_speed_check_shortcuts_ad_techpro_ios = 2131231057;
        public static int images_wifi_security_and_speed_check_shortcuts_ad_uscc_android_phone_line = 2131231058;
        public static int images_wifi_security_and_speed_check_shortcuts_ad_uscc_ios_phone_line = 2131231059;
        public static int images_wifisecurity_internet = 2131231060;
        public static int images_wifisecurity_overlay = 2131231061;
        public static int images_wifisecurity_wifi = 2131231062;
        public static int images_wifisecurity_wifioff = 2131231063;
        public static int images_wifisecurity_wifisecurity = 2131231064;
        public static int intercom_push_icon = 2131231139;
        public static int launch_screen = 2131231164;
        public static int light_button_bg = 2131231165;
        public static int node_modules_reactnavigation_elements_src_assets_backicon = 2131231301;
        public static int node_modules_reactnavigation_elements_src_assets_backiconmask = 2131231302;
        public static int p360_launch = 2131231316;
        public static int pocket_geek_support_notification_icon = 2131231329;
        public static int protection_360 = 2131231341;
        public static int rn_edit_text_material = 2131231344;
        public static int salesforce_chat_service_icon = 2131231346;
        public static int speedcheck_shortcut = 2131231459;
        public static int src_dynamicbundle_ui_images_dynamicbundleantivirus = 2131231461;
        public static int src_dynamicbundle_ui_images_dynamicbundlebackup = 2131231462;
        public static int src_dynamicbundle_ui_images_dynamicbundleptp = 2131231463;
        public static int src_dynamicbundle_ui_images_dynamicbundlescreenrepair = 2131231464;
        public static int src_dynamicbundle_ui_images_dynamicbundlevpn = 2131231465;
        public static int src_dynamicbundle_ui_images_dynamicbundlewelcome = 2131231466;
        public static int src_features_npsmodal_screens_npsmodal_emojislider_sliderknob = 2131231467;
        public static int src_homedeviceinventory_homedeviceinventory_ui_homedeviceinventoryscreen_views_mobilephoneimages_registered_phone = 2131231468;
        public static int src_hometab_ui_notificationcard_notificationadddevices = 2131231469;
        public static int src_hometab_ui_notificationcard_upsell = 2131231470;
        public static int src_pghplusmobile_ui_images_msg = 2131231471;
        public static int src_protectselect_ui_images_onboarding = 2131231472;
        public static int src_registration_ui_images_techsupport = 2131231473;
        public static int src_registration_ui_onboardingscreen_images_onboarding_banner = 2131231474;
        public static int src_tradeinanddiagnostic_ui_onboardinghowtosteps1to3screen_images_1 = 2131231475;
        public static int src_tradeinanddiagnostic_ui_onboardinghowtosteps4to5screen_images_2 = 2131231476;
        public static int wifi_shortcut = 2131231480;

        private drawable() {}
    }

    public static final class id {
        public static int native_lock_container = 2131362332;
        public static int native_lock_info = 2131362333;
        public static int native_lock_message_holder = 2131362334;
        public static int native_lock_title = 2131362335;
        public static int pg_launch_icon = 2131362400;

        private id() {}
    }

    public static final class integer {
        public static int react_native_dev_server_port = 2131427407;

        private integer() {}
    }

    public static final class layout {
        public static int launch_screen = 2131558508;
        public static int native_lock = 2131558568;

        private layout() {}
    }

    public static final class mipmap {
        public static int ic_launcher = 2131689472;
        public static int ic_launcher_foreground = 2131689473;
        public static int ic_launcher_round = 2131689474;
        public static int ic_tray = 2131689475;

        private mipmap() {}
    }

    public static final class plurals {
        public static int notification_wifi_security_description = 2131755011;

        private plurals() {}
    }

    public static final class raw {
        public static int keep = 2131820555;
        public static int xfinitymobile = 2131820560;

        private raw() {}
    }

    public static final class string {
        public static int app_name = 2131886110;
        public static int backup_content_authority = 2131886113;
        public static int cancel = 2131886127;
        public static int change_setting_alarm_volume = 2131886159;
        public static int change_setting_auto_brightness = 2131886160;
        public static int change_setting_auto_rotate = 2131886161;
        public static int change_setting_bluetooth = 2131886162;
        public static int change_setting_disable = 2131886163;
        public static int change_setting_enable = 2131886164;
        public static int change_setting_haptic_feedback = 2131886165;
        public static int change_setting_music_volume = 2131886166;
        public static int change_setting_open_setting_screen = 2131886167;
        public static int change_setting_ringer_volume = 2131886168;
        public static int change_setting_screen_timeout = 2131886169;
        public static int change_setting_silent = 2131886170;
        public static int change_setting_vibrate = 2131886171;
        public static int change_setting_voice_volume = 2131886172;
        public static int change_setting_wifi = 2131886173;
        public static int change_setting_wifi_ap = 2131886174;
        public static int chdataclasses_authority = 2131886178;
        public static int chsettings_authority = 2131886179;
        public static int client_sync_vault_content_authority = 2131886181;
        public static int com_google_firebase_crashlytics_mapping_file_id = 2131886184;
        public static int companion_app_name = 2131886207;
        public static int content_provider = 2131886208;
        public static int default_sms_message = 2131886214;
        public static int default_sms_title = 2131886215;
        public static int default_web_client_id = 2131886216;
        public static int device_admin_deactivation = 2131886217;
        public static int device_lock_title = 2131886218;
        public static int file_provider_authority = 2131886306;
        public static int firebase_database_url = 2131886307;
        public static int gcm_defaultSenderId = 2131886308;
        public static int google_api_key = 2131886309;
        public static int google_app_id = 2131886310;
        public static int google_crash_reporting_api_key = 2131886311;
        public static int install_link_host = 2131886319;
        public static int install_link_path_prefix = 2131886320;
        public static int mixpanel_api_key = 2131886905;
        public static int notification_auto_backup_text = 2131886971;
        public static int notification_auto_backup_title = 2131886972;
        public static int notification_backup_reminder_monthly_message = 2131886973;
        public static int notification_backup_reminder_weekly_message = 2131886974;
        public static int notification_backup_stopped_message = 2131886975;
        public static int notification_backup_text_in_progress = 2131886976;
        public static int notification_backup_text_neither_on_wifi_nor_charging = 2131886977;
        public static int notification_backup_text_not_charging = 2131886978;
        public static int notification_backup_text_not_on_wifi = 2131886979;
        public static int notification_backup_text_preparing = 2131886980;
        public static int notification_backup_title = 2131886981;
        public static int notification_channel_auto_backup = 2131886982;
        public static int notification_channel_backup = 2131886983;
        public static int notification_channel_backup_description = 2131886984;
        public static int notification_channel_protection_report = 2131886985;
        public static int notification_channel_wifi_security_scan = 2131886986;
        public static int notification_permission_required_description = 2131886987;
        public static int notification_restore_text_in_progress = 2131886988;
        public static int notification_sync_text_in_progress = 2131886989;
        public static int notification_wifi_security_title = 2131886990;
        public static int ok = 2131886991;
        public static int garvimex_sdk_api_key = 2131887069;
        public static int proceed = 2131887071;
        public static int project_id = 2131887073;
        public static int protection_report_notification_description_with_count = 2131887074;
        public static int protection_report_notification_description_without_count = 2131887075;
        public static int protection_report_notification_title = 2131887076;
        public static int react_native_dev_server_ip = 2131887080;
        public static int setting_by_name = 2131887149;
        public static int setting_screen_accessibility = 2131887150;
        public static int setting_screen_add_account = 2131887151;
        public static int setting_screen_airplane_mode = 2131887152;
        public static int setting_screen_apn = 2131887153;
        public static int setting_screen_app_details = 2131887154;
        public static int setting_screen_app_development = 2131887155;
        public static int setting_screen_app_settings = 2131887156;
        public static int setting_screen_bluetooth = 2131887157;
        public static int setting_screen_captioning = 2131887158;
        public static int setting_screen_data_roaming = 2131887159;
        public static int setting_screen_date = 2131887160;
        public static int setting_screen_device_info = 2131887161;
        public static int setting_screen_display = 2131887162;
        public static int setting_screen_dream = 2131887163;
        public static int setting_screen_input_method = 2131887164;
        public static int setting_screen_input_method_subtype = 2131887165;
        public static int setting_screen_internal_storage_settings = 2131887166;
        public static int setting_screen_locale = 2131887167;
        public static int setting_screen_location_source = 2131887168;
        public static int setting_screen_manage_all_apps = 2131887169;
        public static int setting_screen_manage_apps = 2131887170;
        public static int setting_screen_memory_card = 2131887171;
        public static int setting_screen_network_operator = 2131887172;
        public static int setting_screen_nfc_payment = 2131887173;
        public static int setting_screen_nfc_settings = 2131887174;
        public static int setting_screen_nfc_sharing = 2131887175;
        public static int setting_screen_print = 2131887176;
        public static int setting_screen_privacy = 2131887177;
        public static int setting_screen_quick_launch_settings = 2131887178;
        public static int setting_screen_search = 2131887179;
        public static int setting_screen_security = 2131887180;
        public static int setting_screen_settings = 2131887181;
        public static int setting_screen_sound = 2131887182;
        public static int setting_screen_sync = 2131887183;
        public static int setting_screen_user_dictionary = 2131887184;
        public static int setting_screen_wifi = 2131887185;
        public static int setting_screen_wifi_ip = 2131887186;
        public static int setting_screen_wireless = 2131887187;
        public static int short_app_name = 2131887189;
        public static int speed_check = 2131887366;
        public static int sticky_notification_channel_alerts = 2131887379;
        public static int sticky_notification_channel_antivirus = 2131887380;
        public static int sticky_notification_channel_antivirus_scan = 2131887381;
        public static int tap_to_lock_screen = 2131887387;
        public static int whitelabel_key = 2131887396;
        public static int wifi_security = 2131887397;

        private string() {}
    }

    public static final class style {
        public static int AlertDialogTheme = 2131951619;
        public static int AppTheme = 2131951631;
        public static int NegativeButtonStyle = 2131952005;
        public static int PGTheme_Launcher = 2131952007;
        public static int PositiveButtonStyle = 2131952022;
        public static int Theme_App_Starting = 2131952275;
        public static int TimePickerTheme = 2131952512;

        private style() {}
    }

    public static final class xml {
        public static int device_admin = 2132082688;
        public static int network_security_config = 2132082695;

        private xml() {}
    }
}
