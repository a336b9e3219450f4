package belsaTro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** RS-13: a Message encodes and decodes with each payload kind, a missing and an unknown one. */
public class MessageTest {

    private final List<Table> visited = new ArrayList<>();
    private final Payload.Visitor recorder = new Payload.Visitor() {
        public void visitFreezeVideoStream(FreezeVideoStream t) { visited.add(t); }
        public void visitVideoStreamFrozen(VideoStreamFrozen t) { visited.add(t); }
        public void visitUnfreezeVideoStream(UnfreezeVideoStream t) { visited.add(t); }
        public void visitVideoStreamUnfrozen(VideoStreamUnfrozen t) { visited.add(t); }
        public void visitVideoStreamPaused(VideoStreamPaused t) { visited.add(t); }
        public void visitVideoStreamResumed(VideoStreamResumed t) { visited.add(t); }
        public void visitDrawingUpdated(DrawingUpdated t) { visited.add(t); }
        public void visitDrawingCompleted(DrawingCompleted t) { visited.add(t); }
        public void visitDrawingsMoved(DrawingsMoved t) { visited.add(t); }
        public void visitDrawingsErased(DrawingsErased t) { visited.add(t); }
        public void visitClientConnecting(ClientConnecting t) { visited.add(t); }
        public void visitClientConnectAccepted(ClientConnectAccepted t) { visited.add(t); }
        public void visitClientConnectRejected(ClientConnectRejected t) { visited.add(t); }
        public void visitPutOnTechnicalHold(PutOnTechnicalHold t) { visited.add(t); }
        public void visitTakeOffTechnicalHold(TakeOffTechnicalHold t) { visited.add(t); }
        public void visitClientReconnecting(ClientReconnecting t) { visited.add(t); }
        public void visitClientReconnectAccepted(ClientReconnectAccepted t) { visited.add(t); }
        public void visitClientReconnectRejected(ClientReconnectRejected t) { visited.add(t); }
        public void visitClientDisconnecting(ClientDisconnecting t) { visited.add(t); }
        public void visitEnded(Ended t) { visited.add(t); }
        public void visitMediaMessage(MediaMessage t) { visited.add(t); }
        public void visitPutOnHold(PutOnHold t) { visited.add(t); }
        public void visitPickedUp(PickedUp t) { visited.add(t); }
        public void visitHeartbeat(Heartbeat t) { visited.add(t); }
        public void visitAcknowledgement(Acknowledgement t) { visited.add(t); }
        public void visitChatMessage(ChatMessage t) { visited.add(t); }
        public void visitUnknownMessage(Table t) { visited.add(t); }
    };

    private static Message roundTrip(Payload payload, long sequenceId) {
        FlatBufferBuilder builder = new FlatBufferBuilder();
        int root = new Message.Builder().timestamp(1700000000000L).sequenceId(sequenceId)
                .from(new Participant.Builder().name("Customer").id("s1").type((byte) 1))
                .to(new Participant.Builder().name("Console").id("t1"))
                .payload(payload).build(builder);
        Message.finishMessageBuffer(builder, root);
        return Message.getRootAsMessage(ByteBuffer.wrap(builder.sizedByteArray()));
    }

    @Test
    public void everyPayloadKindRoundTrips() {
        Drawing.Builder ellipse = new Drawing.Builder().brushColor(0xFF0000).brushWidth(2.5f).fillColor(7).shape(Shape.asShape(
                new Ellipse.Builder().center(new Point.Builder().x(1).y(2)).radiusX(3).radiusY(4)));
        Payload[] payloads = {
            Payload.asPayload(new FreezeVideoStream.Builder()), Payload.asPayload(new VideoStreamFrozen.Builder()),
            Payload.asPayload(new UnfreezeVideoStream.Builder()), Payload.asPayload(new VideoStreamUnfrozen.Builder()),
            Payload.asPayload(new VideoStreamPaused.Builder()), Payload.asPayload(new VideoStreamResumed.Builder()),
            Payload.asPayload(new DrawingUpdated.Builder().drawingId(5).drawing(ellipse)),
            Payload.asPayload(new DrawingCompleted.Builder().drawingId(6).drawing(new Drawing.Builder().shape(Shape.asShape(
                    new Rect.Builder().topLeft(new Point.Builder()).bottomRight(new Point.Builder().x(9).y(9)))))),
            Payload.asPayload(new DrawingsMoved.Builder().transformations(new DrawingTransformation.Builder[] {
                new DrawingTransformation.Builder().drawingId(5).transformation(new Mat.Builder().tx(10).ty(20))})),
            Payload.asPayload(new DrawingsErased.Builder().drawingIds(new int[] {7, 8, 9})),
            Payload.asPayload(new ClientConnecting.Builder().sessionId("s1")),
            Payload.asPayload(new ClientConnectAccepted.Builder()),
            Payload.asPayload(new ClientConnectRejected.Builder().rejectReason(RejectReason.asRejectReason(new UnknownRejectReason.Builder()))),
            Payload.asPayload(new PutOnTechnicalHold.Builder().technicalHoldReason(
                    TechnicalHoldReason.asTechnicalHoldReason(new ConsoleUnavailable.Builder()))),
            Payload.asPayload(new TakeOffTechnicalHold.Builder()),
            Payload.asPayload(new ClientReconnecting.Builder().sessionId("s1").lastReceivedSequenceId(41)),
            Payload.asPayload(new ClientReconnectAccepted.Builder().lastReceivedSequenceId(41).missedBackendMessages(
                    new MissedMessage.Builder[] {new MissedMessage.Builder().payload(Payload.asPayload(new Heartbeat.Builder()))})),
            Payload.asPayload(new ClientReconnectRejected.Builder().rejectReason(RejectReason.asRejectReason(new UnknownRejectReason.Builder()))),
            Payload.asPayload(new ClientDisconnecting.Builder()), Payload.asPayload(new Ended.Builder()),
            Payload.asPayload(new MediaMessage.Builder().content("sdp")), Payload.asPayload(new PutOnHold.Builder()),
            Payload.asPayload(new PickedUp.Builder()), Payload.asPayload(new Heartbeat.Builder()),
            Payload.asPayload(new Acknowledgement.Builder().sequenceId(40)),
            Payload.asPayload(new ChatMessage.Builder().content("héllo")),
        };
        for (int i = 0; i < payloads.length; i++) {
            Message message = roundTrip(payloads[i], i);
            assertEquals(payloads[i].getUnionType(), message.payloadType());
            assertEquals(i, message.sequenceId());
            assertEquals(1700000000000L, message.timestamp());
            assertEquals("Customer", message.from().name());
            assertEquals(1, message.from().type());
            assertEquals("t1", message.to().id());
            message.acceptPayloadVisitor(recorder);
            assertEquals(Payload.name(message.payloadType()), visited.get(i).getClass().getSimpleName());
        }
        DrawingUpdated updated = (DrawingUpdated) visited.get(6);
        assertEquals(5, updated.drawingId());
        assertEquals(0xFF0000, updated.drawing().brushColor());
        assertEquals(2.5f, updated.drawing().brushWidth(), 0);
        Ellipse shape = (Ellipse) updated.drawing().shape(new Ellipse());
        assertEquals(2f, shape.center().y(), 0);
        assertEquals(4f, shape.radiusY(), 0);
        assertEquals(8, ((DrawingsErased) visited.get(9)).drawingIds(1));
        assertEquals(10f, ((DrawingsMoved) visited.get(8)).transformations(0).transformation().tx(), 0);
        assertEquals("s1", ((ClientConnecting) visited.get(10)).sessionId());
        assertEquals(41, ((ClientReconnecting) visited.get(15)).lastReceivedSequenceId());
        assertEquals(40, ((Acknowledgement) visited.get(24)).sequenceId());
        assertEquals("héllo", ((ChatMessage) visited.get(25)).content());
    }

    @Test
    public void missingPayloadIsUnknownAndAnUnknownTagReachesNoVisitor() {
        FlatBufferBuilder builder = new FlatBufferBuilder();
        Message.startMessage(builder);
        Message.addTimestamp(builder, 5);
        Message.finishMessageBuffer(builder, builder.endTable());
        Message.getRootAsMessage(ByteBuffer.wrap(builder.sizedByteArray())).acceptPayloadVisitor(recorder);
        assertEquals(1, visited.size());
        assertNull(visited.get(0));

        builder = new FlatBufferBuilder();
        int heartbeat = new Heartbeat.Builder().build(builder);
        int from = new Participant.Builder().name("a").id("b").build(builder);
        int to = new Participant.Builder().name("c").id("d").build(builder);
        Message.finishMessageBuffer(builder, Message.createMessage(builder, 1, from, to, (byte) 99, heartbeat, 2));
        Message message = Message.getRootAsMessage(ByteBuffer.wrap(builder.sizedByteArray()));
        message.acceptPayloadVisitor(recorder);
        assertEquals(99, message.payloadType());
        assertEquals(1, visited.size());
        assertTrue(message.payload(new Heartbeat()) instanceof Heartbeat);
    }
}
