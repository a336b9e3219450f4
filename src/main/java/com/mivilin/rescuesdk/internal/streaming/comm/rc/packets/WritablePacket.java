package com.mivilin.rescuesdk.internal.streaming.comm.rc.packets;

public interface WritablePacket {
    byte[] toByteArray();
}
