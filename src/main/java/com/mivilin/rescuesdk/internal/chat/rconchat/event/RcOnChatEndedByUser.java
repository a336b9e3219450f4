/*
 * Memberless event; its subscriber sends the goodbye marker and resets the chat channel.
 */
package com.mivilin.rescuesdk.internal.chat.rconchat.event;

import com.mivilin.rescuesdk.api.event.Event;

public class RcOnChatEndedByUser extends Event {
}
