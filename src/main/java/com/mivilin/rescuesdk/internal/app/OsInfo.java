package com.mivilin.rescuesdk.internal.app;

import android.os.Build;

public class OsInfo {
    public String getDeviceName() {
        return Build.MODEL;
    }

    public String getOsVersion() {
        return Build.VERSION.RELEASE;
    }
}
