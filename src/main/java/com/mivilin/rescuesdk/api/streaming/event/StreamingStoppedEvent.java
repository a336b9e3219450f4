package com.mivilin.rescuesdk.api.streaming.event;

import com.mivilin.rescuesdk.api.streaming.StreamingClient;

/**
 * The streaming stopped.
 */
public class StreamingStoppedEvent extends StreamingEvent {
    public StreamingStoppedEvent(StreamingClient streamingClient) {
        super(streamingClient);
    }
}
