package com.mivilin.rescuesdk.internal.streaming.comm.rc.packets;

import com.mivilin.rescuesdk.internal.util.EndianUtils;

/**
 * A remote-control packet: a little-endian int type, then its int fields.
 */
public abstract class Packet {

    public static final int TYPE_CONTROL_EVENT = 1;
    public static final int TYPE_MOUSE = 2;

    public abstract int getType();

    /**
     * The packet at the offset, or null for an unknown type or a short buffer.
     */
    public static Packet read(byte[] data, int offset) {
        if (data.length - offset < 4) {
            return null;
        }
        int type = EndianUtils.readInt(data, offset);
        if (type == TYPE_CONTROL_EVENT && data.length - offset >= ControlEventPacket.SIZE) {
            return new ControlEventPacket(EndianUtils.readInt(data, offset + 4));
        }
        if (type == TYPE_MOUSE && data.length - offset >= MousePacket.SIZE) {
            return new MousePacket(EndianUtils.readInt(data, offset + 4), EndianUtils.readInt(data, offset + 8),
                    EndianUtils.readInt(data, offset + 12));
        }
        return null;
    }

    public abstract int size();
}
