package com.mivilin.rescuesdk.internal.permission;

import android.content.Context;
import android.provider.Settings;

import com.google.inject.Inject;

/**
 * Tells whether the app holds the permissions that the remote session's features need.
 */
public class PermissionHandler {

    private final Context context;

    @Inject
    public PermissionHandler(Context context) {
        this.context = context;
    }

    /**
     * The whiteboard is drawn in a window over other apps.
     */
    public boolean canDrawOverlays() {
        return Settings.canDrawOverlays(context);
    }
}
