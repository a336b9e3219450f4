package com.garvimex.android.diagnostics.dm;

import com.garvimex.android.R;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Static lookup from a settings intent action string to the string resource used as its label.
 */
public final class LaunchableScreens {
    /**
     * Wrapped as unmodifiable, so callers get an exception if they try to add or remove entries.
     * Lookups match keys exactly and are case-sensitive, and an action that is not listed returns
     * null. Each key must appear once, because a repeated put in the initializer would silently
     * overwrite the earlier label.
     */
    public static final Map settingScreens = Collections.unmodifiableMap(new HashMap<String, Integer>() {
        {
            put("android.settings.ACCESSIBILITY_SETTINGS", R.string.setting_screen_accessibility);
            put("android.settings.ADD_ACCOUNT_SETTINGS", R.string.setting_screen_add_account);
            put("android.settings.AIRPLANE_MODE_SETTINGS", R.string.setting_screen_airplane_mode);
            put("android.settings.APN_SETTINGS", R.string.setting_screen_apn);
            put("android.settings.APPLICATION_DETAILS_SETTINGS", R.string.setting_screen_app_details);
            put("android.settings.APPLICATION_DEVELOPMENT_SETTINGS", R.string.setting_screen_app_development);
            put("android.settings.APPLICATION_SETTINGS", R.string.setting_screen_app_settings);
            put("android.settings.BLUETOOTH_SETTINGS", R.string.setting_screen_bluetooth);
            put("android.settings.CAPTIONING_SETTINGS", R.string.setting_screen_captioning);
            put("android.settings.DATA_ROAMING_SETTINGS", R.string.setting_screen_data_roaming);
            put("android.settings.DATE_SETTINGS", R.string.setting_screen_date);
            put("android.settings.DEVICE_INFO_SETTINGS", R.string.setting_screen_device_info);
            put("android.settings.DISPLAY_SETTINGS", R.string.setting_screen_display);
            put("android.settings.DREAM_SETTINGS", R.string.setting_screen_dream);
            put("android.settings.INPUT_METHOD_SETTINGS", R.string.setting_screen_input_method);
            put("android.settings.INPUT_METHOD_SUBTYPE_SETTINGS", R.string.setting_screen_input_method_subtype);
            put("android.settings.INTERNAL_STORAGE_SETTINGS", R.string.setting_screen_internal_storage_settings);
            put("android.settings.LOCALE_SETTINGS", R.string.setting_screen_locale);
            put("android.settings.LOCATION_SOURCE_SETTINGS", R.string.setting_screen_location_source);
            put("android.settings.MANAGE_ALL_APPLICATIONS_SETTINGS", R.string.setting_screen_manage_all_apps);
            put("android.settings.MANAGE_APPLICATIONS_SETTINGS", R.string.setting_screen_manage_apps);
            put("android.settings.MEMORY_CARD_SETTINGS", R.string.setting_screen_memory_card);
            put("android.settings.NETWORK_OPERATOR_SETTINGS", R.string.setting_screen_network_operator);
            put("android.settings.NFCSHARING_SETTINGS", R.string.setting_screen_nfc_sharing);
            put("android.settings.NFC_PAYMENT_SETTINGS", R.string.setting_screen_nfc_payment);
            put("android.settings.NFC_SETTINGS", R.string.setting_screen_nfc_settings);
            // The key is kept verbatim, so changing it stops lookups for that action from
            // matching.
            put("android.settings.ACTION_PRINT_SETTINGS", R.string.setting_screen_print);
            put("android.settings.PRIVACY_SETTINGS", R.string.setting_screen_privacy);
            put("android.settings.QUICK_LAUNCH_SETTINGS", R.string.setting_screen_quick_launch_settings);
            // This action lives in the search namespace rather than settings, so a lookup must use
            // this exact string.
            put("android.search.action.SEARCH_SETTINGS", R.string.setting_screen_search);
            put("android.settings.SECURITY_SETTINGS", R.string.setting_screen_security);
            put("android.settings.SETTINGS", R.string.setting_screen_settings);
            put("android.settings.SOUND_SETTINGS", R.string.setting_screen_sound);
            put("android.settings.SYNC_SETTINGS", R.string.setting_screen_sync);
            put("android.settings.USER_DICTIONARY_SETTINGS", R.string.setting_screen_user_dictionary);
            put("android.settings.WIFI_IP_SETTINGS", R.string.setting_screen_wifi_ip);
            put("android.settings.WIFI_SETTINGS", R.string.setting_screen_wifi);
            put("android.settings.WIRELESS_SETTINGS", R.string.setting_screen_wireless);
        }
    });
}
