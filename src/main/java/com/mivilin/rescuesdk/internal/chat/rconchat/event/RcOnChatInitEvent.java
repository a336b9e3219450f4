package com.mivilin.rescuesdk.internal.chat.rconchat.event;

import com.mivilin.rescuesdk.api.event.Event;
import com.mivilin.rescuesdk.internal.chat.rconchat.RcOnChatInitParams;

/**
 * The technician's remote-control request arrived on the chat channel.
 */
public class RcOnChatInitEvent extends Event {
    private final RcOnChatInitParams initParams;

    public RcOnChatInitEvent(RcOnChatInitParams initParams) {
        this.initParams = initParams;
    }

    public RcOnChatInitParams getInitParams() {
        return initParams;
    }
}
