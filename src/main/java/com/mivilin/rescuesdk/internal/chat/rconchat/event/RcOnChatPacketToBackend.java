/*
 * Event carrying raw bytes that RcOnChatChannelItem sends on its channel; the array is held as
 * given.
 */
package com.mivilin.rescuesdk.internal.chat.rconchat.event;

import com.mivilin.rescuesdk.api.event.Event;

public class RcOnChatPacketToBackend extends Event {

    private final byte[] payload;

    public RcOnChatPacketToBackend(byte[] payload) {
        this.payload = payload;
    }

    public byte[] getPayload() {
        return payload;
    }
}
