package com.mivilin.rescuesdk.internal.streaming.comm;

import com.mivilin.rescuesdk.internal.streaming.comm.rc.packets.WritablePacket;

public interface RcPacketSender {
    void send(WritablePacket packet);
}
