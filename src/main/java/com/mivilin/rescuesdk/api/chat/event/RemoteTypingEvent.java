package com.mivilin.rescuesdk.api.chat.event;

import com.mivilin.rescuesdk.api.event.Event;

/**
 * The technician is typing.
 */
public class RemoteTypingEvent extends Event {
}
