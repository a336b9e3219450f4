package com.mivilin.rescuesdk.internal.streaming;

import com.mivilin.rescuesdk.api.eventbus.EventDispatcher;
import com.mivilin.rescuesdk.api.streaming.event.StreamingPausedEvent;
import com.mivilin.rescuesdk.api.streaming.event.StreamingResumedEvent;
import com.mivilin.rescuesdk.internal.streaming.comm.RcPacketHandler;
import com.mivilin.rescuesdk.internal.streaming.comm.rc.packets.ControlEventPacket;
import com.mivilin.rescuesdk.internal.streaming.comm.rc.packets.Packet;
import com.mivilin.rescuesdk.internal.streaming.comm.rc.packets.RcPausedPacket;
import com.mivilin.rescuesdk.internal.streaming.comm.rc.packets.RcResumedPacket;

/**
 * Tells the app when the technician pauses or resumes the streaming.
 */
public class PausedEventHandler implements RcPacketHandler {

    private final EventDispatcher eventDispatcher;

    public PausedEventHandler(EventDispatcher eventDispatcher) {
        this.eventDispatcher = eventDispatcher;
    }

    @Override
    public boolean handlePacket(Packet packet) {
        if (!(packet instanceof ControlEventPacket)) {
            return false;
        }
        int eventId = ((ControlEventPacket) packet).getEventId();
        if (eventId == RcPausedPacket.EVENT_ID) {
            eventDispatcher.dispatch(new StreamingPausedEvent(null));
            return true;
        }
        if (eventId == RcResumedPacket.EVENT_ID) {
            eventDispatcher.dispatch(new StreamingResumedEvent(null));
            return true;
        }
        return false;
    }
}
