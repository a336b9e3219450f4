package com.mivilin.rescuesdk.internal.comm;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A packet of a data socket's virtual channels: an 8-byte little-endian header (channel id, payload
 * length) and the payload. The type and flags are the sender's own and do not travel.
 */
public class VPacket {

    public static final int HEADER_SIZE = 8;
    public static final int TYPE_DATA = 0;
    /** Longest payload a reader accepts. */
    public static final int MAX_PAYLOAD = 1 << 20;

    private final int channelId;
    private final int type;
    private final int flags;
    private final byte[] payload;

    public VPacket(int channelId, int type, int flags, byte[] payload) {
        this.channelId = channelId;
        this.type = type;
        this.flags = flags;
        this.payload = payload;
    }

    public int getChannelId() {
        return channelId;
    }

    public int getType() {
        return type;
    }

    public int getFlags() {
        return flags;
    }

    public byte[] getPayload() {
        return payload;
    }

    public int getLength() {
        return payload.length;
    }

    public byte[] getData() {
        return payload;
    }

    public int getOffset() {
        return 0;
    }

    /**
     * The data as packets of the channel, each no longer than a reader accepts; data that fits in
     * one packet is not copied.
     */
    public static List<VPacket> createPackets(int channelId, byte[] data) {
        List<VPacket> packets = new ArrayList<VPacket>();
        int offset = 0;
        do {
            int length = Math.min(MAX_PAYLOAD, data.length - offset);
            byte[] piece = length == data.length ? data : Arrays.copyOfRange(data, offset, offset + length);
            packets.add(new VPacket(channelId, TYPE_DATA, 0, piece));
            offset += length;
        } while (offset < data.length);
        return packets;
    }

    public void writeTo(OutputStream out) throws IOException {
        ByteBuffer header = ByteBuffer.allocate(HEADER_SIZE).order(ByteOrder.LITTLE_ENDIAN);
        header.putInt(channelId).putInt(payload.length);
        synchronized (out) {
            out.write(header.array());
            out.write(payload);
            out.flush();
        }
    }

    /**
     * Blocks for one whole packet.
     *
     * @throws java.io.EOFException if the stream ends first
     */
    public static VPacket readFrom(InputStream in) throws IOException {
        DataInputStream data = new DataInputStream(in);
        byte[] headerBytes = new byte[HEADER_SIZE];
        data.readFully(headerBytes);
        ByteBuffer header = ByteBuffer.wrap(headerBytes).order(ByteOrder.LITTLE_ENDIAN);
        int channelId = header.getInt();
        int length = header.getInt();
        if (length < 0 || length > MAX_PAYLOAD) {
            throw new IOException("Bad packet length " + length);
        }
        byte[] payload = new byte[length];
        data.readFully(payload);
        return new VPacket(channelId, TYPE_DATA, 0, payload);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof VPacket)) return false;
        VPacket that = (VPacket) o;
        return channelId == that.channelId && type == that.type && flags == that.flags
                && Arrays.equals(payload, that.payload);
    }

    @Override
    public int hashCode() {
        return ((channelId * 31 + type) * 31 + flags) * 31 + Arrays.hashCode(payload);
    }

    @Override
    public String toString() {
        return "VPacket{channelId=" + channelId + ", type=" + type + ", flags=" + flags + ", length="
                + payload.length + "}";
    }
}
