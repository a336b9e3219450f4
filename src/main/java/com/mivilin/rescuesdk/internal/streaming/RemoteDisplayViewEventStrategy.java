package com.mivilin.rescuesdk.internal.streaming;

import com.mivilin.rescuesdk.api.eventbus.EventDispatcher;
import com.mivilin.rescuesdk.api.streaming.display.event.DisplayStreamingStartedEvent;
import com.mivilin.rescuesdk.api.streaming.event.StreamingPausedEvent;
import com.mivilin.rescuesdk.api.streaming.event.StreamingResumedEvent;
import com.mivilin.rescuesdk.api.streaming.event.StreamingStoppedEvent;

/**
 * Tells the app when the display streaming starts, pauses, resumes and stops.
 */
public class RemoteDisplayViewEventStrategy implements RemoteViewEventStrategy {

    protected final EventDispatcher eventDispatcher;

    public RemoteDisplayViewEventStrategy(EventDispatcher eventDispatcher) {
        this.eventDispatcher = eventDispatcher;
    }

    @Override
    public void onStarted(InternalRemoteControlClient client) {
        eventDispatcher.dispatch(new DisplayStreamingStartedEvent(client));
    }

    @Override
    public void onPaused(InternalRemoteControlClient client) {
        eventDispatcher.dispatch(new StreamingPausedEvent(client));
    }

    @Override
    public void onResumed(InternalRemoteControlClient client) {
        eventDispatcher.dispatch(new StreamingResumedEvent(client));
    }

    @Override
    public void onStopped(InternalRemoteControlClient client) {
        eventDispatcher.dispatch(new StreamingStoppedEvent(client));
    }
}
