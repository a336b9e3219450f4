package com.mivilin.rescuesdk.internal.streaming.comm.rc.packets;

import com.mivilin.rescuesdk.internal.util.EndianUtils;

/**
 * A control event, named by its id.
 */
public class ControlEventPacket extends Packet implements WritablePacket {

    static final int SIZE = 8;

    private final int eventId;

    public ControlEventPacket(int eventId) {
        this.eventId = eventId;
    }

    public int getEventId() {
        return eventId;
    }

    @Override
    public int getType() {
        return TYPE_CONTROL_EVENT;
    }

    @Override
    public int size() {
        return SIZE;
    }

    @Override
    public byte[] toByteArray() {
        byte[] data = new byte[SIZE];
        EndianUtils.writeInt(data, TYPE_CONTROL_EVENT, 0);
        EndianUtils.writeInt(data, eventId, 4);
        return data;
    }
}
