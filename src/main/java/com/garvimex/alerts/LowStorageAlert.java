package com.garvimex.alerts;

/** The device's storage is nearly full. */
public class LowStorageAlert extends Alert {
    public long getTotalUsedInBytes() { return data.optLong("storage_used"); }
    public long getTotalInBytes() { return data.optLong("storage_total"); }
    public double getPercentUsed() { return data.optDouble("percent_used"); }
    public long getPrimaryTotalInBytes() { return data.optLong("primary_total"); }
    public long getPrimaryUsedInBytes() { return data.optLong("primary_used"); }
}
