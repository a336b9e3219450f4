package com.garvimex.alerts;

/** The battery's charge and discharge behaviour, each rated. */
public class BatteryPerformanceAlert extends Alert {
    public String getChargeHealth() { return data.optString("charge_health"); }
    public String getSleepingDischargeHealth() { return data.optString("sleeping_discharge_health"); }
    public String getAwakeDischargeHealth() { return data.optString("awake_discharge_health"); }
    public String getLevelDropHealth() { return data.optString("level_drop_health"); }
    public String getVoltageHealth() { return data.optString("voltage_health"); }
}
