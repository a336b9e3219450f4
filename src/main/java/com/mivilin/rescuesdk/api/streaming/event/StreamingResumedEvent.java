package com.mivilin.rescuesdk.api.streaming.event;

import com.mivilin.rescuesdk.api.streaming.StreamingClient;

/**
 * The streaming resumed.
 */
public class StreamingResumedEvent extends StreamingEvent {
    public StreamingResumedEvent(StreamingClient streamingClient) {
        super(streamingClient);
    }
}
