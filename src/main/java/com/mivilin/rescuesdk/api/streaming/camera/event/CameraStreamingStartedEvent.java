package com.mivilin.rescuesdk.api.streaming.camera.event;

import com.mivilin.rescuesdk.api.streaming.StreamingClient;
import com.mivilin.rescuesdk.api.streaming.event.StreamingEvent;

/**
 * The camera is streamed to the technician.
 */
public class CameraStreamingStartedEvent extends StreamingEvent {
    public CameraStreamingStartedEvent(StreamingClient streamingClient) {
        super(streamingClient);
    }
}
