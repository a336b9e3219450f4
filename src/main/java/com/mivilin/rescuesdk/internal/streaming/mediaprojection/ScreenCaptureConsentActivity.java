package com.mivilin.rescuesdk.internal.streaming.mediaprojection;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjectionManager;
import android.os.Bundle;

import com.google.inject.Inject;
import com.mivilin.rescuesdk.api.eventbus.EventDispatcher;
import com.mivilin.rescuesdk.api.eventbus.Subscribe;

/**
 * Answers the SDK's {@link MediaProjectionRequestEvent}: asks the user for the screen-capture
 * consent and hands the consent screen's result, or the refusal, to the event's callback.
 */
public class ScreenCaptureConsentActivity extends Activity {

    private static final int REQUEST_SCREEN_CAPTURE = 1;

    /** The callback of the request being answered; an Intent can't carry it. */
    private static MediaProjectionRequestEvent.Callback pending;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            MediaProjectionManager manager = (MediaProjectionManager) getSystemService(MEDIA_PROJECTION_SERVICE);
            startActivityForResult(manager.createScreenCaptureIntent(), REQUEST_SCREEN_CAPTURE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        MediaProjectionRequestEvent.Callback callback = pending;
        pending = null;
        if (callback != null) {
            if (resultCode == RESULT_OK && data != null) {
                callback.onResult(data);
            } else {
                callback.onFailure();
            }
        }
        finish();
    }

    /** Opens the consent activity for each request dispatched on the session's event bus. */
    public static class Requester {
        private final Context context;

        @Inject
        public Requester(Context context, EventDispatcher eventDispatcher) {
            this.context = context;
            eventDispatcher.add(this);
        }

        @Subscribe
        public void onMediaProjectionRequest(MediaProjectionRequestEvent event) {
            pending = event.getCallback();
            context.startActivity(new Intent(context, ScreenCaptureConsentActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
