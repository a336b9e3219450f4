package com.mivilin.rescuesdk.internal.streaming.comm;

import com.mivilin.rescuesdk.internal.comm.VChannelItem;
import com.mivilin.rescuesdk.internal.streaming.comm.rc.packets.Packet;
import com.mivilin.rescuesdk.internal.util.log.InternalLoggerFactory;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;

/**
 * Receives the technician's remote-control packets and hands each to the packet handlers in
 * order, until one consumes it. Its id is the remote-control framing's tag, "RCTL".
 */
public class RemoteControlChannelItem implements VChannelItem {

    public static final int ID = 0x5243544C;

    private final Logger logger = InternalLoggerFactory.getLogger(getClass());
    private final List<RcPacketHandler> handlers;

    public RemoteControlChannelItem(List<RcPacketHandler> handlers) {
        this.handlers = new ArrayList<RcPacketHandler>(handlers);
    }

    @Override
    public int id() {
        return ID;
    }

    @Override
    public void handleData(byte[] data) {
        int offset = 0;
        Packet packet;
        while ((packet = Packet.read(data, offset)) != null) {
            offset += packet.size();
            dispatch(packet);
        }
        if (offset < data.length) {
            logger.debug("Unreadable remote-control data: {} bytes", data.length - offset);
        }
    }

    private void dispatch(Packet packet) {
        for (RcPacketHandler handler : handlers) {
            if (handler.handlePacket(packet)) {
                return;
            }
        }
    }

    public static class Factory {
        @SuppressWarnings("unchecked")
        public VChannelItem create(List handlers) {
            return new RemoteControlChannelItem(handlers);
        }
    }
}
