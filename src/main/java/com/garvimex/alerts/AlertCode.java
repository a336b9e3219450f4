package com.garvimex.alerts;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Names one kind of alert. Each code made registers itself, so that forName finds the SDK's
 * codes and those of the apps that add their own (PGAlertCodes).
 */
public class AlertCode {
    private static final Map<String, AlertCode> BY_NAME = new LinkedHashMap<>();

    public static final AlertCode BATTERY_HEALTH = new AlertCode("BATTERY_HEALTH", 2);
    public static final AlertCode APP_BATTERY_CONSUMPTION = new AlertCode("APP_BATTERY_CONSUMPTION", 3);
    public static final AlertCode APP_DATA_USAGE = new AlertCode("APP_DATA_USAGE", 3);
    public static final AlertCode BATTERY_PERFORMANCE = new AlertCode("BATTERY_PERFORMANCE", 3);
    public static final AlertCode STORAGE = new AlertCode("STORAGE", 2);
    public static final AlertCode RAPID_POWER = new AlertCode("RAPID_POWER", 2);
    public static final AlertCode ROOTED = new AlertCode("ROOTED", 1);

    private final String name;
    private final int priority;

    public AlertCode(String name, int priority) {
        this.name = name;
        this.priority = priority;
        synchronized (BY_NAME) {
            BY_NAME.put(name, this);
        }
    }

    /** The code with this exact name; an unknown name is an error, as with an enum. */
    public static AlertCode forName(String name) {
        AlertCode code;
        synchronized (BY_NAME) {
            code = BY_NAME.get(name);
        }
        if (code == null) {
            throw new IllegalArgumentException("Unknown alert code " + name);
        }
        return code;
    }

    /** The client feature that switches this alert on and off. */
    public String getFeature() {
        return "alert_" + name.toLowerCase(Locale.US);
    }

    /** The preference key of the user's notification switch for this alert. */
    public String getNotificationPreference() {
        return "notify_" + name.toLowerCase(Locale.US);
    }

    /** 1 is the most urgent. */
    public int getPriority() {
        return priority;
    }

    @Override
    public String toString() {
        return name;
    }
}
