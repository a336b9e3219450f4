package com.garnenex.remote.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.garnenex.setting.Settings;
import com.tmobile.techphd.R;

/**
 * The legacy screen share's settings: the remote-support SDK's API key and the terms page. They
 * start from the app's resources and can be changed in the other version's settings file.
 */
public class ConfigProvider {

    public static final String RESCUE_API_KEY = "screen_share_api_key";
    public static final String TERMS_URL = "screen_share_terms_url";

    private final Context context;

    private ConfigProvider(Context context) {
        this.context = context;
    }

    public static ConfigProvider getInstance(Context context) {
        return new ConfigProvider(context.getApplicationContext());
    }

    public String getApiKey() {
        return get(RESCUE_API_KEY, R.string.screen_share_api_key);
    }

    public String getTermsAndConditionsUrl() {
        return get(TERMS_URL, R.string.screen_share_terms_url);
    }

    private String get(String key, int defaultValue) {
        SharedPreferences preferences = Settings.INSTANCE.preferences(context);
        return preferences.getString(key, context.getString(defaultValue));
    }
}
