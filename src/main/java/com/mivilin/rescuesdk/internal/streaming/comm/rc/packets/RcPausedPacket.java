package com.mivilin.rescuesdk.internal.streaming.comm.rc.packets;

/**
 * Tells the technician that the user paused the streaming.
 */
public class RcPausedPacket extends ControlEventPacket {

    public static final int EVENT_ID = 36;

    public RcPausedPacket() {
        super(EVENT_ID);
    }
}
