/*
 * Manages one gateway control connection: open() takes a socket from the current connector, wraps
 * its streams, then runs the login over this object before marking it open. The closed flag gates
 * close(), which releases the writer, input stream and socket while ignoring their errors.
 * recreateConnector() swaps in a fresh connector, so the next open() may reach another host. The
 * streams and sendMessage() depend on a successful open() first.
 */
package com.mivilin.rescuesdk.internal.comm.gateway;

import com.mivilin.rescuesdk.internal.comm.VSocket;
import com.mivilin.rescuesdk.internal.util.Factory;
import com.mivilin.rescuesdk.internal.util.io.RescueInputStream;

import java.io.IOException;
import java.io.OutputStreamWriter;

/**
 * Handles socket creation and login.
 * 
 */
public class GatewayConnectionImpl implements GatewayConnection {

    private GatewayConnector connector;
    private VSocket socket;
    private RescueInputStream inputStream;
    private OutputStreamWriter writer;
    /**
     * Starts true, so a connection that was never opened counts as closed; it turns false only
     * after login succeeds.
     */
    private volatile boolean closed = true;
    private Login login;
    private Factory<GatewayConnector> connectorFactory;

    /**
     * Constructor.
     * @param connectorFactory Implementation of {@link Factory}.
     * @param login Instance of {@link Login}.
     */
    public GatewayConnectionImpl(Factory<GatewayConnector> connectorFactory, Login login) {
        this.connectorFactory = connectorFactory;
        this.connector = connectorFactory.create();
        this.login = login;
    }

    @Override
    public void recreateConnector() {
        // A new connector has no chosen host yet, so its next connect selects a gateway again; the
        // current socket is left untouched.
        this.connector = connectorFactory.create();

    }

    @Override
    public String getHost() {
        // Delegates to the connector, so this returns null after recreateConnector until the next
        // open.
        return connector.getHost();
    }

    @Override
    public OutputStreamWriter getWriter() {
        return writer;
    }

    @Override
    public void close() {
        // Streams are released only once; repeated calls, or calls before a successful open, skip
        // straight to setting the flag.
        if (!closed) {
            try {
                writer.close();
            } catch (IOException e) {
                // we wanted to close it anyways
            }
            try {
                inputStream.close();
            } catch (IOException e) {
                // we wanted to close it anyways
            }
            try {
                socket.close();
            } catch (IOException e) {
                // we wanted to close it anyways
            }
        }
        closed = true;
    }

    @Override
    public RescueInputStream getInputStream() {
        return inputStream;
    }

    @Override
    public boolean isClosed() {
        return closed;
    }

    @Override
    public void open() throws GatewayConnectFailedException {
        socket = connector.connectAndGetSocket();

        try {
            inputStream = new RescueInputStream(socket.getInputStream());
            writer = new OutputStreamWriter(socket.getOutputStream());
            // Login works through this connection's new streams, so they are assigned first; if it
            // throws, closed stays true.
            login.execute(this);
            closed = false;
        } catch (IOException e) {
            try {
                socket.close();
            } catch (IOException closeException) {
                // we wanted to close it anyways
            }
            throw new GatewayConnectFailedException();
        }
    }

    @Override
    public void sendMessage(String message) throws IOException {
        // Flushing sends each command at once; the writer exists only after open.
        writer.write(message);
        writer.flush();
    }
}
