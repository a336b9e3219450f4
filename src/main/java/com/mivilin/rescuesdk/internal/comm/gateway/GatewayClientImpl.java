package com.mivilin.rescuesdk.internal.comm.gateway;

import com.mivilin.rescuesdk.api.eventbus.EventDispatcher;
import com.mivilin.rescuesdk.internal.comm.AbstractDisconnectable;
import com.mivilin.rescuesdk.internal.comm.DataSockInfo;
import com.mivilin.rescuesdk.internal.comm.DataSocketHandler;
import com.mivilin.rescuesdk.internal.comm.Disconnectable;
import com.mivilin.rescuesdk.internal.comm.common.ReconnectScheduler;
import com.mivilin.rescuesdk.internal.comm.gateway.event.GatewayConnectedEvent;
import com.mivilin.rescuesdk.internal.comm.gateway.event.GatewayDisconnectingEvent;
import com.mivilin.rescuesdk.internal.comm.gateway.event.GatewayTimeoutEvent;
import com.mivilin.rescuesdk.internal.comm.gateway.messages.GatewayMessage;
import com.mivilin.rescuesdk.internal.util.io.RescueInputStream;
import com.mivilin.rescuesdk.internal.util.log.InternalLoggerFactory;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;

/**
 * Mivilin gateway related communication module. This class is responsible to open the gateway
 * socket and log in to it with the given session ID and nick. It runs the message receiver thread,
 * which is responsible to handle the ping and the open data socket.
 * 
 */
public class GatewayClientImpl extends AbstractDisconnectable implements GatewayClient {

    private static final String REBOOT_QUIT_COMMAND = "REBOOT:0\nQUIT\n";
    private static final String PING_COMMAND = "PING\n";
    /**
     * Also the pong deadline: if no pong arrives before the next tick, the connection is closed.
     */
    private static final long PING_INTERVAL_MS = TimeUnit.SECONDS.toMillis(20);
    private static final int EXTRA_DATA_BUFFER_SIZE = 8192;

    private final Logger log = InternalLoggerFactory.getLogger(getClass());

    private DataSocketHandler dataSocketHandler;
    private EventDispatcher eventDispatcher;
    private GatewayConnection connection;
    private RescueInputStream inputStream;
    protected GatewayMessageReceiverThread receiverThread;
    private GatewayPing ping;
    /**
     * Set once disconnect starts and never reset; read from other threads.
     */
    private volatile boolean disconnecting;
    private ReconnectScheduler reconnectScheduler;

    /**
     * Constructor.
     * @param connection Implementation of {@link GatewayConnection}.
     * @param eventDispatcher Instance of {@link EventDispatcher}.
     * @param dataSocketHandler Instance of {@link DataSocketHandler}.
     * @param reconnectScheduler Instance of {@link ReconnectScheduler}.
     */
    public GatewayClientImpl(GatewayConnection connection, EventDispatcher eventDispatcher,
            DataSocketHandler dataSocketHandler, ReconnectScheduler reconnectScheduler) {

        this.connection = connection;
        this.eventDispatcher = eventDispatcher;
        this.dataSocketHandler = dataSocketHandler;
        this.reconnectScheduler = reconnectScheduler;
    }

    /**
     * This method opens a dataSocket from the gateway.
     * @param command An open data socket command.
     * @throws IOException
     *             Throws in case of any I/O error.
     */
    private void openDataSocket(String command) throws IOException {
        DataSockInfo dataSockInfo = new DataSockInfo();
        dataSockInfo.gatewayHost = connection.getHost();
        // Drops the first 12 characters. The next two lines belong to this request and are
        // consumed here, on the receiver thread, before the next message is read; the second is
        // the connection ID.
        dataSockInfo.requestArgument = command.substring(12);
        inputStream.nextLine();
        dataSockInfo.connectionId = inputStream.nextLine();

        dataSocketHandler.handleSocketRequest(dataSockInfo);
    }

    /**
     * This method opens a raw ssl socket from the gateway.
     * @param command A request raw ssl socket command.
     * @throws IOException
     *             Throws in case of any I/O error.
     */
    private void openRawSslSocket(String command) throws IOException {
        DataSockInfo dataSockInfo = new DataSockInfo();
        dataSockInfo.gatewayHost = connection.getHost();
        // Here the prefix is 14 characters, and two further lines follow: one discarded, then the
        // extra data length, whose bytes must be consumed too.
        dataSockInfo.requestArgument = command.substring(14);
        inputStream.nextLine();
        dataSockInfo.connectionId = inputStream.nextLine();

        inputStream.nextLine();
        int extralen = Integer.parseInt(inputStream.nextLine());
        if (extralen > 0) {
            dataSockInfo.hasExtraData = true;
            skipExtraData(extralen);
        }

        log.debug("Opening raw ssl socket to web service gateway connection id: {}).", dataSockInfo.connectionId);

        dataSocketHandler.handleSocketRequest(dataSockInfo);

    }

    /**
     * Reads and discards the given number of extra bytes from the gateway stream.
     * @param length Number of bytes to discard.
     * @throws IOException
     *             Throws in case of any I/O error.
     */
    private void skipExtraData(int length) throws IOException {
        // Example: 10000 bytes are read as 8192 then 1808; the last chunk matches the remainder so
        // nothing past the extra data is read. Stops early at end of stream.
        byte[] buffer = new byte[Math.min(length, EXTRA_DATA_BUFFER_SIZE)];
        int remaining = length;
        while (remaining > 0) {
            byte[] chunk = remaining < buffer.length ? new byte[remaining] : buffer;
            int count = inputStream.read(chunk);
            if (count < 0) {
                break;
            }
            remaining -= count;
        }
    }

    /**
     * This method closes the gateway connection, and the message receiver thread.
     */
    private synchronized void closeConnection() {
        // A failed quit is ignored because the connection is closed next anyway.
        if (! connection.isClosed()) {
            try {
                connection.sendMessage(REBOOT_QUIT_COMMAND);
            } catch (IOException e) {
                // nothing to do here
            }
        }
        connection.close();
        log.debug("Gateway disconnecting finished.");
        closeAndNotify();
    }

    @Override
    public synchronized void connect() throws GatewayConnectFailedException {
        connection.open();

        inputStream = connection.getInputStream();
        // The receiver starts before ping is assigned, so an early PONG can find it null.
        receiverThread = new GatewayMessageReceiverThread(inputStream, this);
        receiverThread.start();

        // A new task per connect, since a TimerTask can be scheduled only once.
        ping = new GatewayPing(PING_INTERVAL_MS, this);
        ping.start();

        // If disconnect is invoked in the meantime, the connection is not reported.
        if (!disconnecting) {
            eventDispatcher.dispatch(new GatewayConnectedEvent());
            reconnectScheduler.onConnected();
        }
    }

    @Override
    public void handleMessage(GatewayMessage message) throws IOException {
        switch (message.getType()) {
        case PONG:
            GatewayPing currentPing = ping;
            if (currentPing != null) {
                currentPing.onPong();
            }
            break;
        case REQDATASOCK:
            openDataSocket(message.getContent());
            break;
        case REQRAWSSLSOCK:
            openRawSslSocket(message.getContent());
            break;
        case TIMEOUT:
            eventDispatcher.dispatch(new GatewayTimeoutEvent());
            disconnect();
            break;
        case GWFULL:
            // The new connector has no host, so the next open selects a gateway again.
            connection.recreateConnector();
            break;
        default:
            log.debug("Unhandled web service control packet: {}", message.getContent());
            break;
        }

    }

    @Override
    public void sendPing() {
        try {
            connection.sendMessage(PING_COMMAND);
        } catch (IOException e) {
            // the message receiver will handle it so there is nothing to do here.
        }
    }

    @Override
    public boolean isDisconnected() {
        return disconnecting;
    }

    @Override
    public void onDisconnect() {
        log.debug("Gateway disconnecting started.");
        // Set first so a concurrent connect or receiver stop neither reports the connection nor
        // schedules a reconnect.
        disconnecting = true;
        eventDispatcher.dispatch(new GatewayDisconnectingEvent());
        // The gateway is closed only after the data sockets report disconnected. Registered before
        // disconnect() so the callback is not missed, and removed so it runs once.
        dataSocketHandler.addListener(new Disconnectable.Listener() {

            @Override
            public void onDisconnected() {
                dataSocketHandler.removeListener(this);
                GatewayClientImpl.this.closeConnection();
            }
        });
        dataSocketHandler.disconnect();
    }

    @Override
    public void onPingTimeout() {
        // Closing the streams makes the receiver's pending read fail, which ends in
        // onReceiverStopped.
        connection.close();
    }

    @Override
    public void onReceiverStopped() {
        GatewayPing currentPing = ping;
        if (currentPing != null) {
            currentPing.cancel();
        }

        // If onDisconnect is invoked in the meantime, we shouldn't start reconnect.
        if (!disconnecting) {
            reconnectScheduler.onConnectionLost();
        }
    }
}
