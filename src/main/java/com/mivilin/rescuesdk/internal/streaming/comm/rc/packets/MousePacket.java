package com.mivilin.rescuesdk.internal.streaming.comm.rc.packets;

import com.mivilin.rescuesdk.internal.util.EndianUtils;

/**
 * A pointer action (0 move, 1 drag, 2 release) at a point of the streamed image.
 */
public class MousePacket extends Packet implements WritablePacket {

    static final int SIZE = 16;

    private final int action;
    private final int x;
    private final int y;

    public MousePacket(int action, int x, int y) {
        this.action = action;
        this.x = x;
        this.y = y;
    }

    public int getAction() {
        return action;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    @Override
    public int getType() {
        return TYPE_MOUSE;
    }

    @Override
    public int size() {
        return SIZE;
    }

    @Override
    public byte[] toByteArray() {
        byte[] data = new byte[SIZE];
        EndianUtils.writeInt(data, TYPE_MOUSE, 0);
        EndianUtils.writeInt(data, action, 4);
        EndianUtils.writeInt(data, x, 8);
        EndianUtils.writeInt(data, y, 12);
        return data;
    }
}
