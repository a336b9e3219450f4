/*
 * Builds and starts the remote-control client for one RC-on-chat session. start queues a
 * StarterTask, which on the executor looks up the configuration keyed by "MEDIA_" plus the
 * requested type, creates the client through the factory and starts it. Creation failures and
 * unknown request types are reported to the peer as FailureMessages over the connection. The
 * closed flag, guarded by synchronized methods, blocks any start after close and lets onDisconnect
 * act only once. When a remote client exists, this client closes only after that client has
 * disconnected.
 */
package com.mivilin.rescuesdk.internal.streaming.rconchat;

import app.helpers.MiscHelpers;

import com.google.inject.Provider;
import com.mivilin.rescuesdk.internal.chat.rconchat.RcOnChatInitParams;
import com.mivilin.rescuesdk.internal.comm.AbstractDisconnectable;
import com.mivilin.rescuesdk.internal.comm.Connection;
import com.mivilin.rescuesdk.internal.comm.Disconnectable;
import com.mivilin.rescuesdk.internal.comm.RescueClient;
import com.mivilin.rescuesdk.internal.streaming.InternalRemoteControlClient;
import com.mivilin.rescuesdk.internal.streaming.PauseStateHolder;
import com.mivilin.rescuesdk.internal.streaming.RemoteControlClientFactory;
import com.mivilin.rescuesdk.internal.streaming.RemoteControlClientFactoryImpl;
import com.mivilin.rescuesdk.internal.streaming.RemoteViewConfiguration;
import com.mivilin.rescuesdk.internal.streaming.comm.MessageSender;
import com.mivilin.rescuesdk.internal.streaming.comm.MessageSenderImpl;
import com.mivilin.rescuesdk.internal.streaming.comm.RemoteControlSocketClient;
import com.mivilin.rescuesdk.internal.streaming.comm.messages.FailureMessage;
import com.mivilin.rescuesdk.internal.streaming.exceptions.RcCreationFailure;
import com.mivilin.rescuesdk.internal.util.log.InternalLoggerFactory;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.Executor;

import org.slf4j.Logger;

/**
 * Creates and starts the remote control client of an RC-on-chat session.
 */
public class RcOnChatSocketClient extends AbstractDisconnectable implements RescueClient {


    private final Executor executor;
    private final Connection connection;
    private final PauseStateHolder pauseStateHolder;
    private final RemoteControlClientFactory clientFactory;
    private final Logger logger = InternalLoggerFactory.getLogger(getClass());
    /**
     * Shared by all instances; the constructor and each start overwrite it with this session's
     * params, so it holds whichever session wrote last.
     */
    static RcOnChatInitParams initParams;
    private final RcOnChatInitParams sessionInitParams;
    /**
     * Set only by onDisconnect and read by startRemoteClient under the same lock, so a close
     * cannot interleave with client creation.
     */
    private boolean closed;
    /**
     * Stays null until creation succeeds; onDisconnect uses null to choose between waiting for the
     * client and closing directly.
     */
    private InternalRemoteControlClient remoteClient;
    private final Map<String, Provider<RemoteViewConfiguration>> configurations;


    public RcOnChatSocketClient(Executor executor,
                                Connection connection,
                                PauseStateHolder pauseStateHolder,
                                RemoteControlClientFactory clientFactory,
                                Map<String, Provider<RemoteViewConfiguration>> configurations,
                                RcOnChatInitParams initParams
                                ) {
        this.executor = executor;
        this.connection = connection;
        this.pauseStateHolder = pauseStateHolder;
        this.clientFactory = clientFactory;
        this.configurations = configurations;
        RcOnChatSocketClient.initParams = initParams;
        this.sessionInitParams = initParams;
    }

    @Override
    public void start() {
        this.executor.execute(new StarterTask(0));
    }

    public static void startClient(RcOnChatSocketClient client) {
        client.startRemoteClient();

    }

    private synchronized void startRemoteClient() {
        if (!closed) {
            // Created before the try so that both catch blocks can report the failure on the same
            // connection.
            final MessageSender sender = new MessageSenderImpl(connection);

            try {
                RcOnChatSocketClient.initParams = sessionInitParams;
                remoteClient = createRemoteClient(sessionInitParams, connection);
                remoteClient.start();
            } catch (RcCreationFailure creationFailure) {
                try {
                    sender.send(FailureMessage.creationFailed());
                } catch (IOException e) {
                    // We've tried our best.
                }
                logger.debug("RC initialization failed.");
            } catch (RemoteControlSocketClient.UnsupportedRcRequestTypeException e) {
                try {
                    sender.send(FailureMessage.unsupportedType());
                } catch (IOException e1) {
                    // We've tried our best.
                }

            }
        } else {
            logger.debug("RC initialization failed. CLOSED ALREADY");
        }
    }

    private InternalRemoteControlClient createRemoteClient(RcOnChatInitParams initParams, Connection connection) throws RcCreationFailure, RemoteControlSocketClient.UnsupportedRcRequestTypeException {
        // Example: an rcRequestType of "X" gives the key "MEDIA_X", which must exist in
        // configurations or the request is rejected.
        final String requestType = MiscHelpers.concatStrings("MEDIA_", initParams.rcRequestType);
        if (!configurations.containsKey(requestType)) {
            logger.error("Unsupported Remote Control request type received: [{}]", requestType);
            throw new RemoteControlSocketClient.UnsupportedRcRequestTypeException("Invalid remote control type received.");
        }
        final RemoteViewConfiguration remoteViewConfiguration = configurations.get(requestType).get();
        // clientFactory must be a RemoteControlClientFactoryImpl; otherwise the ClassCastException
        // is not caught by startRemoteClient.
        final RemoteControlClientFactoryImpl impl = (RemoteControlClientFactoryImpl) clientFactory;

        // The pause state is read once, at creation time, and passed to the new client.
        return impl.getRemoteControlClientFactory().createClient(connection, remoteViewConfiguration, this.pauseStateHolder.isPaused());
    }

    @Override
    public synchronized void onDisconnect() {
        if (!closed) {
            closed = true;
            if (remoteClient != null) {
                // The listener removes itself and then closes this client, so this client closes
                // only after the remote client has disconnected.
                remoteClient.addListener(new Disconnectable.Listener() {
                    @Override public void onDisconnected() {
                        remoteClient.removeListener(this);
                        disconnectClient(RcOnChatSocketClient.this);
                    }
                });
                remoteClient.disconnect();
            } else {
                // With no remote client, kind 3 falls to SwitchRunnable's default branch, which
                // calls closeAndNotify on the executor.
                executor.execute(new SwitchRunnable(this, 3));
            }
        }
    }

    private void disconnectInternal() {
        closeAndNotify();
    }

    /**
     * Calls {@link RcOnChatSocketClient#disconnectInternal()}; used by {@link SwitchRunnable}.
     */
    public static void disconnectInternalFromTask(RcOnChatSocketClient client) {
        client.disconnectInternal();
    }

    /**
     * @return the remote client instance
     */
    public static InternalRemoteControlClient getRemoteClient(RcOnChatSocketClient client) {
        return client.remoteClient;
    }

    /**
     * Like disconnectInternalFromTask, this only calls closeAndNotify; the listener in
     * onDisconnect uses this one.
     */
    public static void disconnectClient(RcOnChatSocketClient client) {
        client.closeAndNotify();
    }

    public class StarterTask implements Runnable {
        public StarterTask(int i) {
            this();
        }

        @Override
        public void run() {
            startClient(RcOnChatSocketClient.this);
        }

        private StarterTask() {}
    }
}
