package com.mivilin.rescuesdk.internal.streaming.comm.rc.packets;

/**
 * Tells the technician that the app came to the foreground.
 */
public class ForegroundPacket extends ControlEventPacket {

    public static final int EVENT_ID = 39;

    public ForegroundPacket() {
        super(EVENT_ID);
    }
}
