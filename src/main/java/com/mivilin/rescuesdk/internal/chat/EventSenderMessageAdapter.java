package com.mivilin.rescuesdk.internal.chat;

import com.mivilin.rescuesdk.api.event.Event;
import com.mivilin.rescuesdk.api.eventbus.EventDispatcher;
import com.mivilin.rescuesdk.internal.chat.messages.ProtocolMessage;

/**
 * Dispatches its one event each time its message arrives.
 */
public class EventSenderMessageAdapter implements MessageAdapter<ProtocolMessage> {
    private final Event event;
    private final EventDispatcher eventDispatcher;

    public EventSenderMessageAdapter(Event event, EventDispatcher eventDispatcher) {
        this.event = event;
        this.eventDispatcher = eventDispatcher;
    }

    @Override
    public void handle(ProtocolMessage message) {
        eventDispatcher.dispatch(event);
    }
}
