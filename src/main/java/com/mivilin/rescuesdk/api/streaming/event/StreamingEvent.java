package com.mivilin.rescuesdk.api.streaming.event;

import com.mivilin.rescuesdk.api.event.Event;
import com.mivilin.rescuesdk.api.streaming.StreamingClient;

/**
 * An event of a streaming; the client is null where the event does not come from one.
 */
public class StreamingEvent extends Event {

    private final StreamingClient streamingClient;

    public StreamingEvent(StreamingClient streamingClient) {
        this.streamingClient = streamingClient;
    }

    public StreamingClient getStreamingClient() {
        return streamingClient;
    }
}
