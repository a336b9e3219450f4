package com.mivilin.rescuesdk.api.chat.event;

import com.mivilin.rescuesdk.api.event.Event;

/**
 * The chat channel has closed; the chat client can no longer send.
 */
public class ChatDisconnectedEvent extends Event {
}
