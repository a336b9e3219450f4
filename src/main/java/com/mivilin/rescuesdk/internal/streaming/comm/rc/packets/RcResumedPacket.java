package com.mivilin.rescuesdk.internal.streaming.comm.rc.packets;

/**
 * Tells the technician that the user resumed the streaming.
 */
public class RcResumedPacket extends ControlEventPacket {

    public static final int EVENT_ID = 37;

    public RcResumedPacket() {
        super(EVENT_ID);
    }
}
