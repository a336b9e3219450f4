/*
 * Memberless event dispatched when the peer's goodbye marker arrives on the chat channel.
 */
package com.mivilin.rescuesdk.internal.chat.rconchat.event;

import com.mivilin.rescuesdk.api.event.Event;

public class RcOnChatEndedByTechnician extends Event {
}
