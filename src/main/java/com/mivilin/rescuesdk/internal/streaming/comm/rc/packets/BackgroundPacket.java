package com.mivilin.rescuesdk.internal.streaming.comm.rc.packets;

/**
 * Tells the technician that the app went to the background.
 */
public class BackgroundPacket extends ControlEventPacket {

    public static final int EVENT_ID = 38;

    public BackgroundPacket() {
        super(EVENT_ID);
    }
}
