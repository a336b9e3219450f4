package com.mivilin.rescuesdk.internal.streaming.mediaprojection;

import android.content.Intent;
import android.media.projection.MediaProjection;

import com.mivilin.rescuesdk.api.event.StartForegroundServiceEvent;
import com.mivilin.rescuesdk.api.eventbus.EventDispatcher;
import com.mivilin.rescuesdk.internal.streaming.RcPermissionRequestor;

/**
 * Asks for the user's consent to capture the screen: the app starts its foreground service, then
 * answers a {@link MediaProjectionRequestEvent} with the consent screen's result, from which the
 * projection is obtained.
 */
public class MediaProjectionUserConsentRequestor implements RcPermissionRequestor {

    private final EventDispatcher eventDispatcher;
    private final RetryingMediaProjectionManager projectionManager;
    private final ScreenCaptureIntentCallback intentCallback;

    public MediaProjectionUserConsentRequestor(EventDispatcher eventDispatcher,
                                               RetryingMediaProjectionManager projectionManager,
                                               ScreenCaptureIntentCallback intentCallback) {
        this.eventDispatcher = eventDispatcher;
        this.projectionManager = projectionManager;
        this.intentCallback = intentCallback;
    }

    @Override
    public void requestPermission(final Callback callback) {
        eventDispatcher.dispatch(new StartForegroundServiceEvent(() -> eventDispatcher.dispatch(
                new MediaProjectionRequestEvent(new MediaProjectionRequestEvent.Callback() {
                    @Override
                    public void onResult(Intent intent) {
                        projectionManager.request(new RetryingMediaProjectionManager.Callback() {
                            @Override
                            public void onProjection(MediaProjection projection) {
                                intentCallback.onMediaProjection(projection);
                                callback.onPermissionGranted();
                            }

                            @Override
                            public void onError(Exception e) {
                                callback.onPermissionDenied();
                            }
                        }, intent);
                    }

                    @Override
                    public void onFailure() {
                        callback.onPermissionDenied();
                    }
                }))));
    }

    public interface ScreenCaptureIntentCallback {
        void onMediaProjection(MediaProjection projection);
    }

    public static class Factory {
        private final EventDispatcher eventDispatcher;
        private final RetryingMediaProjectionManager projectionManager;

        public Factory(EventDispatcher eventDispatcher, RetryingMediaProjectionManager projectionManager) {
            this.eventDispatcher = eventDispatcher;
            this.projectionManager = projectionManager;
        }

        public RcPermissionRequestor create(ScreenCaptureIntentCallback callback) {
            return new MediaProjectionUserConsentRequestor(eventDispatcher, projectionManager, callback);
        }
    }
}
