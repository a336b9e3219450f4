package com.garvimex.android.diagnostics.dm;

import android.app.admin.DeviceAdminReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

/** The app's device admin: tells the gateway's callbacks when the user grants or removes it. */
public class BaseDeviceAdminReceiver extends DeviceAdminReceiver {
    @Override
    public void onEnabled(Context context, Intent intent) {
        for (Object callback : new ArrayList<Object>(DeviceAdminGateway.getInstance().callbacks)) {
            ((DeviceAdminGateway.Callback) callback).onSuccess();
        }
    }

    @Override
    public void onDisabled(Context context, Intent intent) {
        for (Object callback : new ArrayList<Object>(DeviceAdminGateway.getInstance().callbacks)) {
            ((DeviceAdminGateway.Callback) callback).onFailure();
        }
    }
}
