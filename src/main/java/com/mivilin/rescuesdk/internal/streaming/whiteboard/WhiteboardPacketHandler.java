/*
 * Turns incoming remote-control packets into Whiteboard calls. Three flags track draw mode, the
 * laser pointer and a paused laser. Control-event packets switch the two modes, clear the canvas
 * or pause the laser. Mouse packets become move, line or stroke-end calls only while either mode
 * is on. The constructor registers the handler on the event dispatcher, so a StreamingStoppedEvent
 * resets both modes. handlePacket returns whether a packet was consumed.
 */
package com.mivilin.rescuesdk.internal.streaming.whiteboard;

import com.mivilin.rescuesdk.api.eventbus.EventDispatcher;
import com.mivilin.rescuesdk.api.eventbus.Subscribe;
import com.mivilin.rescuesdk.api.streaming.event.StreamingStoppedEvent;
import com.mivilin.rescuesdk.internal.streaming.comm.RcPacketHandler;
import com.mivilin.rescuesdk.internal.streaming.comm.rc.packets.ControlEventPacket;
import com.mivilin.rescuesdk.internal.streaming.comm.rc.packets.MousePacket;
import com.mivilin.rescuesdk.internal.streaming.comm.rc.packets.Packet;
import com.mivilin.rescuesdk.internal.util.log.InternalLoggerFactory;

import org.slf4j.Logger;

/**
 * Handles packets in connection with the whiteboard feature.
 *
 * Besides drawing, ControlEventPackets serve as special packets which
 * turn on and off certain features of the whiteboard.
 */
public class WhiteboardPacketHandler implements RcPacketHandler {

    private final Logger logger = InternalLoggerFactory.getLogger(this.getClass());

    private boolean laserOn;
    private boolean drawMode;
    /**
     * Set by pauseLaser only while the laser is on. The next mouse move-to shows the laser again
     * and resets this flag.
     */
    private boolean laserSuspended;
    private final Whiteboard whiteboard;

    public WhiteboardPacketHandler(EventDispatcher eventBus, Whiteboard aWhiteboard) {
        this.whiteboard = aWhiteboard;
        // Subscribes this handler so that clearAll runs when a StreamingStoppedEvent is
        // dispatched.
        eventBus.add(WhiteboardPacketHandler.this);
    }

    private void clearCanvas() {
        whiteboard.clear();
    }

    private boolean handleControlEvent(ControlEventPacket cep) {
        switch (cep.getEventId()) {
        // Draw mode hides the laser first and laser mode leaves draw mode first, so these events
        // never leave both modes on together.
        case 28:
            logger.info("SPECIAL: drawmode ON");
            disableLaser();
            enterDrawMode();
            return true;
        case 29:
            logger.info("SPECIAL: drawmode OFF");
            exitDrawMode();
            return true;
        // Event 20 turns both modes off and clears the whiteboard through exitDrawMode.
        case 20:
            disableLaser();
            exitDrawMode();
            return true;
        case 32:
            logger.info("SPECIAL: laserpointer ON");
            exitDrawMode();
            enableLaser();
            return true;
        case 33: {
            logger.info("SPECIAL: laserpointer OFF");
            disableLaser();
            return true;
        }
        case 30: {
            logger.info("SPECIAL: drawmode CLS");
            clearCanvas();
            return true;
        }
        // pauseLaser always returns false, so this event is reported as not handled even when it
        // hides the laser.
        case 19: {
            return pauseLaser();
        }
        }

        return false;
    }

    private boolean pauseLaser() {
        if (laserOn) {
            whiteboard.setLaserVisible(false);
            laserSuspended = true;
        }
        return false;
    }

    private void resumeLaser() {
        // Shows the laser again only if a pause hid it and it is still enabled. The flag is
        // cleared in every case.
        if (laserSuspended && laserOn) {
            whiteboard.setLaserVisible(true);
        }
        laserSuspended = false;
    }

    private void drawTo(int posX, int posY) {
        // Line segments are drawn only in draw mode. With only the laser on, action-1 packets are
        // consumed but draw nothing.
        if (drawMode) {
            whiteboard.lineTo(posX, posY);
        }
    }

    private boolean handleMouse(MousePacket mp) {
        // Any mouse packet is consumed while either mode is on. Actions outside 0, 1 and 2 are
        // then consumed with no effect.
        final boolean drawing = drawMode || laserOn;
        if (drawing) {
            switch (mp.getAction()) {
            case 1:
                drawTo(mp.getX(), mp.getY());
                break;
            case 0:
                moveTo(mp.getX(), mp.getY());
                break;
            case 2:
                endStroke();
                break;
            }
        }

        return drawing;
    }

    private void moveTo(int posX, int posY) {
        // A move-to first restores a laser hidden by event 19, then moves, so the pointer
        // reappears at the new position.
        resumeLaser();
        whiteboard.moveTo(posX, posY);
    }

    private void endStroke() {
        if (drawMode) {
            whiteboard.finishStroke();
        }
    }

    private void exitDrawMode() {
        // Finishes the stroke and clears the whiteboard even when draw mode was already off, as in
        // event 20, laser-on or clearAll.
        whiteboard.finishStroke();
        whiteboard.clear();
        drawMode = false;
    }

    private void enterDrawMode() {
        drawMode = true;
        whiteboard.startDrawing();
    }

    private void disableLaser() {
        laserOn = false;
        whiteboard.setLaserVisible(laserOn);
    }

    private void enableLaser() {
        laserOn = true;
        whiteboard.setLaserVisible(laserOn);
    }

    @Override
    public boolean handlePacket(com.mivilin.rescuesdk.internal.streaming.comm.rc.packets.Packet packet) {
        // Only control-event and mouse packets are handled, and any other packet type returns
        // false.
        if (packet instanceof ControlEventPacket) {
            return handleControlEvent((ControlEventPacket) packet);
        } else if (packet instanceof MousePacket) {
            return handleMouse((MousePacket) packet);
        }

        return false;
    }

    @Subscribe
    public void clearAll(StreamingStoppedEvent streamingStoppedEvent) {
        // Both modes are reset when the stream stops. laserSuspended keeps its value until the
        // next move-to.
        exitDrawMode();
        disableLaser();
    }

}
