package com.mivilin.rescuesdk.internal.streaming.comm;

import com.mivilin.rescuesdk.internal.streaming.comm.rc.packets.Packet;

public interface RcPacketHandler {
    /**
     * True when the packet was consumed, so no later handler gets it.
     */
    boolean handlePacket(Packet packet);
}
