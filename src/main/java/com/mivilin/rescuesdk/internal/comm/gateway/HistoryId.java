package com.mivilin.rescuesdk.internal.comm.gateway;

import com.google.inject.Inject;
import com.mivilin.rescuesdk.internal.util.RescuePreferences;

import java.util.UUID;

/**
 * This device's computer id for the gateway: made once and kept in the SDK's preferences, so the
 * technician sees the same device across sessions.
 */
public class HistoryId {

    private static final String KEY = "history_id";

    private final RescuePreferences preferences;

    @Inject
    public HistoryId(RescuePreferences preferences) {
        this.preferences = preferences;
    }

    public synchronized String getValue() {
        String value = preferences.getString(KEY, null);
        if (value == null) {
            value = UUID.randomUUID().toString();
            preferences.putString(KEY, value);
        }
        return value;
    }
}
