// Stand-in for the remote-support backend's WebSocket endpoint (the session channel that carries
// the binary protocol Messages of belsaTro), which cannot be had; tests start it on localhost.
package com.mivilin.backend;

import com.google.flatbuffers.FlatBufferBuilder;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;

import belsaTro.ChatMessage;
import belsaTro.ClientConnectAccepted;
import belsaTro.ClientConnectRejected;
import belsaTro.ClientConnecting;
import belsaTro.Heartbeat;
import belsaTro.MediaMessage;
import belsaTro.Message;
import belsaTro.Participant;
import belsaTro.Payload;
import belsaTro.RejectReason;
import belsaTro.UnknownRejectReason;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

/**
 * Accepts a client whose ClientConnecting names an opened session and rejects any other; keeps the
 * payload kinds it receives and the close code, and sends chat messages and heartbeats to the
 * accepted client as the technician's console does. It starts the client's camera streaming with a
 * media message and answers the media session's offer.
 */
public class WebSocketEndpoint extends WebSocketServer implements AutoCloseable {

    private final Set<String> sessionIds = ConcurrentHashMap.newKeySet();
    private final List<String> received = new ArrayList<>();
    private final CountDownLatch started = new CountDownLatch(1);
    private volatile WebSocket client;
    private volatile int closeCode;
    private long sequenceId;

    public WebSocketEndpoint() throws InterruptedException {
        super(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
        start();
        started.await();
    }

    public String url() {
        return "ws://127.0.0.1:" + getPort() + "/session";
    }

    public void openSession(String sessionId) {
        sessionIds.add(sessionId);
    }

    /** The names of the payloads received, in order. */
    public synchronized List<String> received() {
        return new ArrayList<>(received);
    }

    /** The status code of the client's close, 0 before it. */
    public int closeCode() {
        return closeCode;
    }

    public void sendChatMessage(String text) {
        send(client, Payload.asPayload(new ChatMessage.Builder().content(text)));
    }

    public void sendHeartbeat() {
        send(client, Payload.asPayload(new Heartbeat.Builder()));
    }

    public void startCameraStream() {
        sendPayload(Payload.asPayload(new MediaMessage.Builder().content("start")));
    }

    /** Any other of the console's payloads, such as its drawings. */
    public void sendPayload(Payload payload) {
        send(client, payload);
    }

    private synchronized void send(WebSocket to, Payload payload) {
        FlatBufferBuilder builder = new FlatBufferBuilder();
        int root = new Message.Builder().timestamp(System.currentTimeMillis()).sequenceId(++sequenceId)
                .from(new Participant.Builder().name("Console").id("backend"))
                .to(new Participant.Builder().name("Customer").id("client"))
                .payload(payload).build(builder);
        Message.finishMessageBuffer(builder, root);
        to.send(builder.sizedByteArray());
    }

    @Override
    public void onMessage(final WebSocket connection, ByteBuffer bytes) {
        Message message = Message.getRootAsMessage(bytes);
        // The payload is answered before it is recorded, so whoever sees it received finds the
        // client already accepted.
        message.acceptPayloadVisitor(new Payload.Visitor() {
            @Override
            public void visitClientConnecting(ClientConnecting connecting) {
                if (sessionIds.contains(connecting.sessionId())) {
                    client = connection;
                    send(connection, Payload.asPayload(new ClientConnectAccepted.Builder()));
                } else {
                    send(connection, Payload.asPayload(new ClientConnectRejected.Builder()
                            .rejectReason(RejectReason.asRejectReason(new UnknownRejectReason.Builder()))));
                }
            }

            @Override
            public void visitMediaMessage(MediaMessage media) {
                if (media.content().startsWith("offer")) {
                    send(connection, Payload.asPayload(new MediaMessage.Builder().content("answer")));
                }
            }
        });
        synchronized (this) {
            received.add(Payload.name(message.payloadType()));
        }
    }

    @Override
    public void onMessage(WebSocket connection, String message) {
        connection.close(1003, "Binary frames only");
    }

    @Override
    public void onOpen(WebSocket connection, ClientHandshake handshake) {
    }

    @Override
    public void onClose(WebSocket connection, int code, String reason, boolean remote) {
        closeCode = code;
    }

    @Override
    public void onError(WebSocket connection, Exception ex) {
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    @Override
    public void close() throws InterruptedException {
        stop(1000);
    }
}
