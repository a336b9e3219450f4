/* Stand-in for the proprietary native media client library (com.mivilin.mediaclientlibjava, WebRTC based): called members only. */
package com.mivilin.mediaclientlibjava;

import android.content.Context;

public final class MediaClientLibFactory {
    private MediaClientLibFactory() {
    }

    public static MediaClientLib create(Context context) {
        return new MediaClientLibImpl(context);
    }
}
