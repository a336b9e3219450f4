package com.garvimex.alerts;

/** One app uses much mobile data. */
public class AppDataUsageAlert extends Alert {
    public String getAppName() { return data.optString("app_name"); }
    public long getTotalMobileDataUsage() { return data.optLong("total_mobile_data_usage"); }
    public String getPackageName() { return data.optString("app_package_name"); }
}
