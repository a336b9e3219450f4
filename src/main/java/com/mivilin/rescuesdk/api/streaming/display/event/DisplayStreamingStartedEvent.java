package com.mivilin.rescuesdk.api.streaming.display.event;

import com.mivilin.rescuesdk.api.streaming.StreamingClient;
import com.mivilin.rescuesdk.api.streaming.event.StreamingEvent;

/**
 * The device screen is streamed to the technician.
 */
public class DisplayStreamingStartedEvent extends StreamingEvent {
    public DisplayStreamingStartedEvent(StreamingClient streamingClient) {
        super(streamingClient);
    }
}
