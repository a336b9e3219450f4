package com.garvimex.alerts;

/** One app drains the battery. */
public class AppBatteryConsumptionAlert extends Alert {
    public String getName() { return data.optString("app_name"); }
    public int getBatteryPercentageDropCausedByApp() { return data.optInt("percent_drop_by_app"); }
    public String getPackageName() { return data.optString("app_package_name"); }
}
