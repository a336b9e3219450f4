package com.mivilin.rescuesdk.internal.streaming;

import android.content.Context;

import com.google.inject.Inject;
import com.mivilin.rescuesdk.internal.permission.PermissionHandler;
import com.mivilin.rescuesdk.internal.streaming.mediaprojection.MediaProjectionScreenProvider;
import com.mivilin.rescuesdk.internal.streaming.remoteinput.RemoteInputHandler;
import com.mivilin.rescuesdk.internal.streaming.whiteboard.SystemOverlayWhiteboard;
import com.mivilin.rescuesdk.internal.streaming.whiteboard.Whiteboard;

import java.util.List;

/**
 * Screen streaming through a media projection, with the whiteboard over other apps where the app
 * may draw there. The technician's input is not performed on this device.
 */
public class ScreenStreamRemoteControlMethod {

    private final MediaProjectionScreenProvider screenProvider;
    private final Context context;

    @Inject
    public ScreenStreamRemoteControlMethod(MediaProjectionScreenProvider screenProvider, Context context) {
        this.screenProvider = screenProvider;
        this.context = context;
    }

    public ScreenshotProvider getScreenshotProvider() {
        return screenProvider;
    }

    public RcPermissionRequestor getPermissionRequestor() {
        return screenProvider.requestPermission();
    }

    /**
     * Null when the app may not draw over other apps.
     */
    public Whiteboard createWhiteboard(PermissionHandler permissionHandler) {
        return permissionHandler.canDrawOverlays() ? new SystemOverlayWhiteboard(context) : null;
    }

    public List<RemoteInputHandler> getRemoteInputHandlers() {
        return null;
    }
}
