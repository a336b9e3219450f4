package com.garnenex.permissions;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

/** Asks the user for permissions; the answer comes to the activity's onRequestPermissionsResult. */
public class PermissionRequester implements ActivityPermissionsGateway {

    private final Activity activity;

    public PermissionRequester(Activity activity) {
        this.activity = activity;
    }

    public void requestPermissions(@RequestCode int requestCode, String[] permissions) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
