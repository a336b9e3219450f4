package com.garvimex.alerts;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Date;

/**
 * An alert raised from the device's state. Its type-specific values are kept in data, which the
 * subclasses read back by name.
 */
public class Alert {
    public enum State { ACTIVE, RESOLVED }

    /** An alert that no check has confirmed for this long is expired. */
    public static final long EXPIRY_MS = 24L * 60 * 60 * 1000;

    public long id;
    public AlertCode code;
    public String instanceId;
    public String title;
    public String shortDescription;
    public String message;
    public State state = State.ACTIVE;
    public Date createdAt = new Date();
    public Date lastNotified;
    public long checkedAt = System.currentTimeMillis();
    public JSONObject data = new JSONObject();

    /** A new alert of the type that the code stands for. */
    public static Alert ofCode(AlertCode code) {
        Alert alert;
        switch (code.toString()) {
            case "BATTERY_HEALTH": alert = new BatteryHealthAlert(); break;
            case "APP_BATTERY_CONSUMPTION": alert = new AppBatteryConsumptionAlert(); break;
            case "APP_DATA_USAGE": alert = new AppDataUsageAlert(); break;
            case "BATTERY_PERFORMANCE": alert = new BatteryPerformanceAlert(); break;
            case "STORAGE": alert = new LowStorageAlert(); break;
            default: alert = new Alert();
        }
        alert.code = code;
        alert.instanceId = code.toString();
        return alert;
    }

    public Alert put(String key, Object value) {
        try {
            data.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(key, e);
        }
        return this;
    }

    public AlertCode getCode() { return code; }
    public long getId() { return id; }
    public String getInstanceId() { return instanceId; }
    public int getPriority() { return code.getPriority(); }
    public String getTitle() { return title; }
    public String getShortDescription() { return shortDescription; }
    public String getMessage() { return message; }
    public State getState() { return state; }
    public Date getCreatedAt() { return createdAt; }
    public Date getLastNotified() { return lastNotified; }

    public boolean isExpired() {
        return System.currentTimeMillis() - checkedAt > EXPIRY_MS;
    }
}
