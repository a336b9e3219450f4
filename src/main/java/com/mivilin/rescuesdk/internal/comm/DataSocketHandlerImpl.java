/*
 * Opens data sockets on request and hands them to socket handlers. A request connects to the
 * gateway, announces the session and connection id in an RAHOST header, then reads a request-type
 * line and a session-id line back; if the id matches, every handler that accepts the type line
 * gets the connection. The handlers share a DisconnectableList, so disconnecting this object
 * disconnects them, and once that list reports disconnection this object closes and notifies its
 * own listeners. A lost tech console connection closes the handlers on the executor.
 */
package com.mivilin.rescuesdk.internal.comm;

import com.mivilin.rescuesdk.api.eventbus.Subscribe;
import com.mivilin.rescuesdk.api.session.event.TechConsoleConnectionLostEvent;
import com.mivilin.rescuesdk.internal.comm.socket.SocketHandler;
import com.mivilin.rescuesdk.internal.comm.socket.VSocketFactory;
import com.mivilin.rescuesdk.internal.util.io.RescueInputStream;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DataSocketHandlerImpl extends AbstractDisconnectable implements
        DataSocketHandler {

    private Logger logger = LoggerFactory.getLogger(getClass());
    private final ConnectionFactory connectionFactory;
    private VSocketFactory socketFactory;

    private List<SocketHandler> handlers = new ArrayList<SocketHandler>();

    /**
     * Sent in the RAHOST header and expected back as the authorization line.
     */
    private String sessionId;
    private final Executor executor;
    private final DisconnectableList disconnectables;

    public DataSocketHandlerImpl(ExecutorService executor,
            VSocketFactory socketFactory, List<SocketHandler> handlers,
            ConnectionFactory connectionFactory, String sessionId) {
        this.socketFactory = socketFactory;
        this.handlers = handlers;
        this.connectionFactory = connectionFactory;
        this.sessionId = sessionId;
        this.executor = executor;
        this.disconnectables = new DisconnectableList();
        // Each handler joins the list that onDisconnect disconnects as a group.
        for (SocketHandler handler : handlers) {
            disconnectables.add(handler);
        }
    }

    /**
     * Reads one line and compares it with sessionId; a null or different line gets a FAIL reply,
     * while a read error is logged and gets none.
     */
    private boolean isAuthorized(Connection connection) {
        try {
            RescueInputStream in = connection.getInputStream();
            OutputStreamWriter out = connection.getWriter();
            String desiredID = in.readLine();
            if (desiredID == null || !desiredID.equals(sessionId)) {
                out.write("FAIL\nUnauthorized request: bad session ID\n\n");
                out.flush();
                return false;
            } else {
                return true;
            }
        } catch (IOException e) {
            logger.error("Failed to verify socket request.");
            return false;
        }
    }

    private void handleConnection(Connection connection) throws IOException {
        // The type line comes before the session-id line on the wire. isAuthorized runs even when
        // this is null, reading one more line.
        String line = connection.getInputStream().readLine();
        if (isAuthorized(connection) && line != null) {
            boolean handled = false;
            // No break: every handler whose canHandle accepts the line handles the same
            // connection.
            for (SocketHandler handler : handlers) {
                if (handler.canHandle(line)) {
                    logger.info("Handling {} socket request.", line);
                    handler.handle(connection);
                    handled = true;
                }
            }
            if (!handled) {
                logger.info("Unhandled {} socket request.", line);
            }
        }
    }

    private void closeHandlers() {
        for (SocketHandler handler : handlers) {
            handler.close();
        }
    }

    @Subscribe
    public void onEvent(TechConsoleConnectionLostEvent event) {
        // The handlers are closed on the executor rather than on the thread that delivers the
        // event.
        executor.execute(() -> invokeCloseHandlers(this));
    }

    @Override
    public void handleSocketRequest(DataSockInfo socketInfo) {
        try {
            // Host comes from the request, port from the factory.
            VSocket socket = socketFactory
                    .createSocket(socketInfo.gatewayHost, socketFactory.getGatewayPort());
            Connection connection = connectionFactory.createConnection(socket);
            OutputStreamWriter out = new OutputStreamWriter(
                    socket.getOutputStream());
            String response;
            // Example: session "S" and connection id 7 give "RAHOST DATA S\n7\n"; with extra data
            // and argument "A", "RAHOST RAWSSL S\n7\nA\n".
            if (socketInfo.hasExtraData) {
                response = String.format(Locale.US, "RAHOST RAWSSL %s\n%s\n%s\n",
                        sessionId, socketInfo.connectionId, socketInfo.requestArgument);
            } else {
                response = String.format(Locale.US, "RAHOST DATA %s\n%s\n",
                        sessionId, socketInfo.connectionId);
            }
            out.write(response);
            // Flushed before reading so the gateway has the whole header before any reply is
            // awaited.
            out.flush();

            handleConnection(connection);
        } catch (IOException e) {
            logger.error("Failed to process socket request. Exception: {}", e);
        }
    }

    @Override
    public void onDisconnect() {
        // The listener is added before disconnect() so it sees the list's disconnection; it
        // removes itself, then closes this object.
        disconnectables.addListener(new Listener() {

            @Override
            public void onDisconnected() {
                disconnectablesOf(DataSocketHandlerImpl.this).removeListener(this);
                closeAndNotify();
            }
        });
        disconnectables.disconnect();
    }

    /**
     * Static helper the event lambda uses to close the given instance's handlers.
     */
    public static void invokeCloseHandlers(DataSocketHandlerImpl connector) {
        connector.closeHandlers();
    }

    public static DisconnectableList disconnectablesOf(DataSocketHandlerImpl connector) {
        return connector.disconnectables;
    }

}
