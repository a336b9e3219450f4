package com.garvimex.android.diagnostics.dm;

import android.app.Activity;
import android.app.KeyguardManager;
import android.app.admin.DevicePolicyManager;
import android.content.Context;

/** The system services that device administration works through. */
public class StandardAdminController {
    public final DevicePolicyManager devicePolicyManager;
    public final KeyguardManager keyguardManager;

    public StandardAdminController(Activity activity) {
        this.devicePolicyManager = (DevicePolicyManager) activity.getSystemService(Context.DEVICE_POLICY_SERVICE);
        this.keyguardManager = (KeyguardManager) activity.getSystemService(Context.KEYGUARD_SERVICE);
    }
}
