/*
 * Event carrying a reason string; RcOnChatChannelItem answers it by sending the goodbye marker and
 * resetting.
 */
package com.mivilin.rescuesdk.internal.chat.rconchat.event;

import com.mivilin.rescuesdk.api.event.Event;

public class RcOnChatEndedByError extends Event {

    private final String reason;

    public RcOnChatEndedByError(String reason) {
        this.reason = reason;
    }

    public String getReason() {
        return reason;
    }
}
