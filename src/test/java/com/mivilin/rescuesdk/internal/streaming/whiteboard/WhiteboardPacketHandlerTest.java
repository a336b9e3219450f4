package com.mivilin.rescuesdk.internal.streaming.whiteboard;

import static org.junit.Assert.assertEquals;

import com.mivilin.rescuesdk.api.eventbus.EventDispatcher;
import com.mivilin.rescuesdk.api.streaming.event.StreamingStoppedEvent;
import com.mivilin.rescuesdk.internal.streaming.Quality;
import com.mivilin.rescuesdk.internal.streaming.QualityBasedScaler;
import com.mivilin.rescuesdk.internal.streaming.comm.RcPacketHandler;
import com.mivilin.rescuesdk.internal.streaming.comm.RemoteControlChannelItem;
import com.mivilin.rescuesdk.internal.streaming.comm.rc.packets.ControlEventPacket;
import com.mivilin.rescuesdk.internal.streaming.comm.rc.packets.MousePacket;
import com.mivilin.rescuesdk.internal.streaming.comm.rc.packets.WritablePacket;
import com.mivilin.rescuesdk.internal.streaming.mediaprojection.MousePacketScaler;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WhiteboardPacketHandlerTest {

    static class Recorder implements Whiteboard {
        final List<String> calls = new ArrayList<>();

        @Override public void onCreate() { calls.add("create"); }
        @Override public void clear() { calls.add("clear"); }
        @Override public void startDrawing() { calls.add("start"); }
        @Override public void finishStroke() { calls.add("finish"); }
        @Override public void setLaserVisible(boolean visible) { calls.add("laser " + visible); }
        @Override public void moveTo(int x, int y) { calls.add("move " + x + "," + y); }
        @Override public void lineTo(int x, int y) { calls.add("line " + x + "," + y); }
    }

    private final Recorder whiteboard = new Recorder();
    private final EventDispatcher dispatcher = new EventDispatcher();
    private final List<Integer> passedOn = new ArrayList<>();

    /** The technician's packets through the RC channel item, on an image streamed at half size. */
    private void receive(WritablePacket... packets) {
        QualityBasedScaler scaler = new QualityBasedScaler();
        scaler.setQuality(Quality.LOW);
        RcPacketHandler next = packet -> passedOn.add(packet.getType());
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        for (WritablePacket packet : packets) {
            data.write(packet.toByteArray(), 0, packet.toByteArray().length);
        }
        new RemoteControlChannelItem(Arrays.asList(
                new MousePacketScaler(scaler, new WhiteboardPacketHandler(dispatcher, whiteboard)), next))
                .handleData(data.toByteArray());
    }

    // RS-11: draw, laser and clear packets turn into whiteboard calls at the screen's points
    @Test
    public void drawLaserAndClearPacketsBecomeWhiteboardCalls() {
        receive(new ControlEventPacket(28), new MousePacket(0, 10, 20), new MousePacket(1, 30, 40),
                new MousePacket(2, 30, 40), new ControlEventPacket(30), new ControlEventPacket(32),
                new MousePacket(0, 5, 5), new ControlEventPacket(33));
        assertEquals(Arrays.asList("laser false", "start", "move 20,40", "line 60,80", "finish", "clear",
                "finish", "clear", "laser true", "move 10,10", "laser false"), whiteboard.calls);
        assertEquals(Arrays.asList(), passedOn);
    }

    // RS-11: outside both modes the pointer is left to the next handler; a pause hides the laser until it moves
    @Test
    public void pointerOutsideTheModesIsPassedOnAndPauseHidesTheLaser() {
        receive(new MousePacket(0, 1, 1), new ControlEventPacket(32), new ControlEventPacket(19),
                new MousePacket(0, 2, 2));
        assertEquals(Arrays.asList("finish", "clear", "laser true", "laser false", "laser true", "move 4,4"),
                whiteboard.calls);
        assertEquals(Arrays.asList(2, 1), passedOn);
        whiteboard.calls.clear();
        dispatcher.dispatch(new StreamingStoppedEvent(null));
        assertEquals(Arrays.asList("finish", "clear", "laser false"), whiteboard.calls);
    }
}
