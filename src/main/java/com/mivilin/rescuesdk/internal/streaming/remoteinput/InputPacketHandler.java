package com.mivilin.rescuesdk.internal.streaming.remoteinput;

import com.mivilin.rescuesdk.api.eventbus.EventDispatcher;
import com.mivilin.rescuesdk.internal.clipboard.ClipboardHandler;
import com.mivilin.rescuesdk.internal.streaming.comm.RcPacketHandler;
import com.mivilin.rescuesdk.internal.streaming.comm.rc.packets.Packet;

/**
 * Hands the technician's input packets to a remote input handler.
 */
public class InputPacketHandler implements RcPacketHandler {

    private final RemoteInputHandler inputHandler;

    public InputPacketHandler(RemoteInputHandler inputHandler, ClipboardHandler clipboardHandler,
                              EventDispatcher eventDispatcher) {
        this.inputHandler = inputHandler;
    }

    @Override
    public boolean handlePacket(Packet packet) {
        return inputHandler.handleInput(packet);
    }
}
