/*
 * Event carrying a callback that receives the outcome of a screen-capture consent request:
 * onResult with the returned Intent, or onFailure.
 */
package com.mivilin.rescuesdk.internal.streaming.mediaprojection;

import android.content.Intent;

import com.mivilin.rescuesdk.api.event.MediaProjectionEvent;

public class MediaProjectionRequestEvent extends MediaProjectionEvent {

    private final Callback callback;

    public MediaProjectionRequestEvent(Callback callback) {
        this.callback = callback;
    }

    public Callback getCallback() {
        return callback;
    }

    public interface Callback {
        void onResult(Intent intent);

        void onFailure();
    }
}
