/*
 * Serves "CHAT" socket requests in two steps. request only stores the connection, and the client
 * is built later on the executor, when an RcOnChatInitEvent arrives from the event bus. A
 * technician-ended event instead queues a reset that disconnects the handler and installs a
 * DisconnectedRescueClient. The inherited createRescueClient path throws, so clients come only
 * from createAndStartRescueClient.
 */
package com.mivilin.rescuesdk.internal.streaming.rconchat;

import com.google.inject.Inject;
import com.google.inject.Provider;
import com.mivilin.rescuesdk.api.eventbus.EventDispatcher;
import com.mivilin.rescuesdk.api.eventbus.Subscribe;
import com.mivilin.rescuesdk.internal.chat.rconchat.event.RcOnChatEndedByTechnician;
import com.mivilin.rescuesdk.internal.chat.rconchat.event.RcOnChatInitEvent;
import com.mivilin.rescuesdk.internal.comm.Connection;
import com.mivilin.rescuesdk.internal.comm.DisconnectedRescueClient;
import com.mivilin.rescuesdk.internal.comm.RescueClient;
import com.mivilin.rescuesdk.internal.comm.socket.SocketHandler;
import com.mivilin.rescuesdk.internal.streaming.PauseStateHolder;
import com.mivilin.rescuesdk.internal.streaming.RemoteControlClientFactory;
import com.mivilin.rescuesdk.internal.streaming.RemoteViewConfiguration;
import com.mivilin.rescuesdk.internal.util.log.InternalLoggerFactory;

import java.util.Map;
import java.util.concurrent.ExecutorService;

import org.slf4j.Logger;

/**
 * Handles "CHAT" socket requests by creating an {@link RcOnChatSocketClient}
 * and starting it once the RC-on-chat init event has arrived.
 */
public class RcOnChatSocketHandler extends SocketHandler {

    private static final String CHAT_TYPE = "CHAT";

    private final Logger logger = InternalLoggerFactory.getLogger(getClass());
    private final RemoteControlClientFactory clientFactory;
    private final PauseStateHolder pauseStateHolder;
    private final Map<String, Provider<RemoteViewConfiguration>> configurations;

    /**
     * Written on the event-delivery thread and read on the executor by createAndStartRescueClient,
     * which passes its init params to the new client.
     */
    private RcOnChatInitEvent initEvent;

    /**
     * The executor used to handle the subscribed events.
     */
    private ExecutorService executor;

    @Inject
    public RcOnChatSocketHandler(
            ExecutorService executor,
            EventDispatcher eventDispatcher,
            RemoteControlClientFactory clientFactory,
            PauseStateHolder pauseStateHolder,
            Map<String, Provider<RemoteViewConfiguration>> configurations) {
        super(CHAT_TYPE);
        this.executor = executor;
        this.clientFactory = clientFactory;
        this.pauseStateHolder = pauseStateHolder;
        this.configurations = configurations;
        eventDispatcher.add(pauseStateHolder);
    }

    public static void resetHandler(RcOnChatSocketHandler handler) {
        handler.resetClient();
    }

    @Override
    public synchronized void createAndStartRescueClient() {
        // Does nothing once the handler is disconnected; otherwise it uses the connection saved by
        // request.
        if (!isDisconnected()) {
            rescueClient = new RcOnChatSocketClient(executor, connection, pauseStateHolder, clientFactory, configurations, initEvent.getInitParams());
            rescueClient.start();
        }
    }

    @Override
    public RescueClient createRescueClient(Connection connection) {
        // This method should not be called.
        throw new IllegalStateException("Should not be called. It is only should be created in createAndStartRescueClient() method.");
    }

    @Override
    public synchronized void request(Connection connection) {
        logger.debug("SocketHandler::request() {}", type);
        // A connection that arrives after the handler has disconnected is dropped.
        if (!isDisconnected()) {
            this.connection = connection;
        }
    }

    @Subscribe
    public void onRemoteControlInitEvent(RcOnChatInitEvent remoteControlInitEvent) {
        this.initEvent = remoteControlInitEvent;
        // Kind 0 runs createAndStartRescueClient on the executor, after initEvent has been stored
        // for it to read.
        executor.execute(new HandlerRunnable(this, 0));
    }

    @Subscribe
    public void onRcOnChatEndedByTechnician(RcOnChatEndedByTechnician event) {
        // Kind 1 reaches resetHandler through HandlerRunnable's default branch.
        executor.execute(new HandlerRunnable(this, 1));
    }

    private void resetClient() {
        // Runs on the executor without the handler's lock, unlike createAndStartRescueClient and
        // request.
        onDisconnect();
        rescueClient = new DisconnectedRescueClient();
    }
}
