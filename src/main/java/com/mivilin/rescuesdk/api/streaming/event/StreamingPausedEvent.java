package com.mivilin.rescuesdk.api.streaming.event;

import com.mivilin.rescuesdk.api.streaming.StreamingClient;

/**
 * The streaming paused.
 */
public class StreamingPausedEvent extends StreamingEvent {
    public StreamingPausedEvent(StreamingClient streamingClient) {
        super(streamingClient);
    }
}
