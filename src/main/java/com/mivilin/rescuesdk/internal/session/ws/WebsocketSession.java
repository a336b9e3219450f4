package com.mivilin.rescuesdk.internal.session.ws;

import com.google.flatbuffers.FlatBufferBuilder;
import com.mivilin.rescuesdk.api.chat.event.RemoteChatMessageEvent;
import com.mivilin.rescuesdk.api.eventbus.EventDispatcher;
import com.mivilin.rescuesdk.api.eventbus.Subscribe;
import com.mivilin.rescuesdk.api.session.Session;
import com.mivilin.rescuesdk.api.session.event.GeneralErrorEvent;
import com.mivilin.rescuesdk.api.session.event.NetworkErrorEvent;
import com.mivilin.rescuesdk.api.session.event.SessionClosedByTechEvent;
import com.mivilin.rescuesdk.api.session.event.SessionHoldEvent;
import com.mivilin.rescuesdk.internal.session.ws.adapter.DataListener;
import com.mivilin.rescuesdk.internal.session.ws.adapter.WebSocketAdapter;
import com.mivilin.rescuesdk.internal.session.ws.adapter.WebSocketAdapterListener;
import com.mivilin.rescuesdk.internal.util.log.InternalLoggerFactory;

import java.nio.ByteBuffer;

import belsaTro.Acknowledgement;
import belsaTro.ChatMessage;
import belsaTro.ClientConnectRejected;
import belsaTro.ClientConnecting;
import belsaTro.ClientDisconnecting;
import belsaTro.Ended;
import belsaTro.Heartbeat;
import belsaTro.Message;
import belsaTro.Participant;
import belsaTro.Payload;
import belsaTro.PutOnHold;

import org.slf4j.Logger;

/**
 * The session's WebSocket to the backend, carrying one protocol Message per binary frame: it
 * announces the client with its session id, acknowledges heartbeats, passes chat messages, hold,
 * end, a rejected client and a failed socket on as events, and says goodbye before closing. Every
 * message also goes on as it is (the camera's media messages, drawings, freezes, pauses), and the
 * payloads dispatched on the bus (the camera's) are sent.
 */
public class WebsocketSession implements WebSocketAdapterListener, DataListener {

    private final Logger logger = InternalLoggerFactory.getLogger(getClass());
    private final WebSocketAdapter adapter;
    private final String sessionId;
    private final EventDispatcher eventDispatcher;
    private final Session session;
    private long sequenceId;

    public WebsocketSession(WebSocketAdapter adapter, String sessionId, EventDispatcher eventDispatcher, Session session) {
        this.adapter = adapter;
        this.sessionId = sessionId;
        this.eventDispatcher = eventDispatcher;
        this.session = session;
    }

    public void connect(String url) {
        adapter.setDataListener(this);
        adapter.connect(url, this);
    }

    public synchronized void close() {
        if (adapter.isOpen()) {
            send(Payload.asPayload(new ClientDisconnecting.Builder()));
            adapter.close();
        }
    }

    @Override
    public void onOpen(WebSocketAdapter adapter) {
        send(Payload.asPayload(new ClientConnecting.Builder().sessionId(sessionId)));
    }

    @Override
    public void onFailure(Throwable throwable) {
        logger.warn("WebSocket failed: {}", throwable.toString());
        eventDispatcher.dispatch(new NetworkErrorEvent(session));
    }

    @Override
    public void onData(byte[] data) {
        final Message message = Message.getRootAsMessage(ByteBuffer.wrap(data));
        message.acceptPayloadVisitor(new Payload.Visitor() {
            @Override
            public void visitHeartbeat(Heartbeat heartbeat) {
                send(Payload.asPayload(new Acknowledgement.Builder().sequenceId(message.sequenceId())));
            }

            @Override
            public void visitChatMessage(ChatMessage chatMessage) {
                eventDispatcher.dispatch(new RemoteChatMessageEvent(chatMessage.content()));
            }

            @Override
            public void visitClientConnectRejected(ClientConnectRejected rejected) {
                eventDispatcher.dispatch(new GeneralErrorEvent(session));
            }

            @Override
            public void visitPutOnHold(PutOnHold putOnHold) {
                eventDispatcher.dispatch(new SessionHoldEvent(session));
            }

            @Override
            public void visitEnded(Ended ended) {
                eventDispatcher.dispatch(new SessionClosedByTechEvent(session));
            }
        });
        eventDispatcher.dispatch(message);
    }

    @Subscribe
    public void onPayload(Payload payload) {
        send(payload);
    }

    private synchronized void send(Payload payload) {
        FlatBufferBuilder builder = new FlatBufferBuilder();
        int root = new Message.Builder().timestamp(System.currentTimeMillis()).sequenceId(++sequenceId)
                .from(new Participant.Builder().name("Customer").id(sessionId))
                .to(new Participant.Builder().name("Console").id(sessionId))
                .payload(payload).build(builder);
        Message.finishMessageBuffer(builder, root);
        adapter.send(builder.sizedByteArray());
    }
}
