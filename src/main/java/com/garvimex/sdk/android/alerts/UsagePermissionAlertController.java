package com.garvimex.sdk.android.alerts;

import android.content.Context;

import com.garvimex.alerts.Alert;
import com.garvimex.alerts.AlertCode;
import com.garvimex.alerts.AlertController;
import com.garvimex.android.util.PermissionUtils;

/** Raises the usage-access alert while the app may not read usage statistics. */
public class UsagePermissionAlertController extends AlertController {
    public PermissionUtils permissionUtils;

    @Override
    public AlertCode getCode() {
        return PGAlertCodes.USAGE_ACCESS_PERMISSION;
    }

    @Override
    public Alert check(Context context) {
        if (permissionUtils.hasUsageStatsPermission()) {
            return null;
        }
        Alert alert = Alert.ofCode(getCode());
        alert.title = "Usage access needed";
        alert.shortDescription = "Allow usage access";
        alert.message = "Allow usage access so that the app can check your apps' battery and data use.";
        return alert;
    }
}
