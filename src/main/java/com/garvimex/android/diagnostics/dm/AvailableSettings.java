package com.garvimex.android.diagnostics.dm;

import android.provider.Settings;

import androidx.core.util.Pair;

import com.garvimex.android.R;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The device settings that the app can point the user to, by key: the settings screen that
 * changes each, and the string resource that names it.
 */
public final class AvailableSettings {
    public static final Map settings = Collections.unmodifiableMap(new HashMap<String, Pair<String, Integer>>() {
        {
            put("alarm_volume", new Pair<>(Settings.ACTION_SOUND_SETTINGS, R.string.change_setting_alarm_volume));
            put("auto_brightness", new Pair<>(Settings.ACTION_DISPLAY_SETTINGS, R.string.change_setting_auto_brightness));
            put("auto_rotate", new Pair<>(Settings.ACTION_DISPLAY_SETTINGS, R.string.change_setting_auto_rotate));
            put("bluetooth", new Pair<>(Settings.ACTION_BLUETOOTH_SETTINGS, R.string.change_setting_bluetooth));
            put("haptic_feedback", new Pair<>(Settings.ACTION_SOUND_SETTINGS, R.string.change_setting_haptic_feedback));
            put("music_volume", new Pair<>(Settings.ACTION_SOUND_SETTINGS, R.string.change_setting_music_volume));
            put("ringer_volume", new Pair<>(Settings.ACTION_SOUND_SETTINGS, R.string.change_setting_ringer_volume));
            put("screen_timeout", new Pair<>(Settings.ACTION_DISPLAY_SETTINGS, R.string.change_setting_screen_timeout));
            put("silent", new Pair<>(Settings.ACTION_SOUND_SETTINGS, R.string.change_setting_silent));
            put("vibrate", new Pair<>(Settings.ACTION_SOUND_SETTINGS, R.string.change_setting_vibrate));
            put("voice_volume", new Pair<>(Settings.ACTION_SOUND_SETTINGS, R.string.change_setting_voice_volume));
            put("wifi", new Pair<>(Settings.ACTION_WIFI_SETTINGS, R.string.change_setting_wifi));
            put("wifi_ap", new Pair<>(Settings.ACTION_WIRELESS_SETTINGS, R.string.change_setting_wifi_ap));
        }
    });

    private AvailableSettings() {
    }
}
