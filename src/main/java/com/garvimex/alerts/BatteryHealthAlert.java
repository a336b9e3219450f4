package com.garvimex.alerts;

/** The battery reports a health other than good; the voltage is Integer.MIN_VALUE when unread. */
public class BatteryHealthAlert extends Alert {
    public String getHealthState() { return data.optString("health_state"); }
    public int getVoltage() { return data.optInt("voltage", Integer.MIN_VALUE); }
}
