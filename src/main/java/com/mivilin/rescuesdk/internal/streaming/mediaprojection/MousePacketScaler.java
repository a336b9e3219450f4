package com.mivilin.rescuesdk.internal.streaming.mediaprojection;

import android.graphics.Point;

import com.mivilin.rescuesdk.internal.streaming.Scaler;
import com.mivilin.rescuesdk.internal.streaming.comm.RcPacketHandler;
import com.mivilin.rescuesdk.internal.streaming.comm.rc.packets.MousePacket;
import com.mivilin.rescuesdk.internal.streaming.comm.rc.packets.Packet;

/**
 * Maps the points of mouse packets from the streamed image back to the screen, then hands the
 * packets on.
 */
public class MousePacketScaler implements RcPacketHandler {

    private static final int REFERENCE = 10000;

    private final Scaler scaler;
    private final RcPacketHandler handler;

    public MousePacketScaler(Scaler scaler, RcPacketHandler handler) {
        this.scaler = scaler;
        this.handler = handler;
    }

    @Override
    public boolean handlePacket(Packet packet) {
        if (packet instanceof MousePacket) {
            MousePacket mouse = (MousePacket) packet;
            Point scaled = scaler.scale(new Point(REFERENCE, REFERENCE));
            if (scaled.x > 0 && scaled.y > 0) {
                packet = new MousePacket(mouse.getAction(), Math.round(mouse.getX() * (float) REFERENCE / scaled.x),
                        Math.round(mouse.getY() * (float) REFERENCE / scaled.y));
            }
        }
        return handler.handlePacket(packet);
    }
}
