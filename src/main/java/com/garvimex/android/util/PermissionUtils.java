package com.garvimex.android.util;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Process;

/** Tells which special permissions the user has given the app. */
public class PermissionUtils {
    private final Context context;

    public PermissionUtils(Context context) {
        this.context = context.getApplicationContext();
    }

    /** Usage access, given in the system settings (not at run time). */
    public boolean hasUsageStatsPermission() {
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        return appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(),
                context.getPackageName()) == AppOpsManager.MODE_ALLOWED;
    }
}
