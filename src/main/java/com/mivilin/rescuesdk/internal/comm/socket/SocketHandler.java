package com.mivilin.rescuesdk.internal.comm.socket;

import com.mivilin.rescuesdk.internal.comm.AbstractDisconnectable;
import com.mivilin.rescuesdk.internal.comm.Connection;
import com.mivilin.rescuesdk.internal.comm.Disconnectable;
import com.mivilin.rescuesdk.internal.comm.RescueClient;

/**
 * Takes the data sockets of one request type and runs a {@link RescueClient} over each.
 */
public abstract class SocketHandler extends AbstractDisconnectable {

    protected final String type;
    protected Connection connection;
    protected RescueClient rescueClient;

    public SocketHandler(String type) {
        this.type = type;
    }

    public boolean canHandle(String requestType) {
        return type.equals(requestType);
    }

    public void handle(Connection connection) {
        request(connection);
    }

    /**
     * Keeps the connection and starts a client on it, unless this handler is disconnected.
     */
    public synchronized void request(Connection connection) {
        if (!isDisconnected()) {
            this.connection = connection;
            createAndStartRescueClient();
        }
    }

    public synchronized void createAndStartRescueClient() {
        if (!isDisconnected()) {
            rescueClient = createRescueClient(connection);
            rescueClient.start();
        }
    }

    public abstract RescueClient createRescueClient(Connection connection);

    public synchronized void close() {
        if (connection != null) {
            connection.close();
        }
    }

    /**
     * Disconnects the running client and reports this handler disconnected once it has.
     */
    @Override
    public void onDisconnect() {
        final RescueClient client;
        synchronized (this) {
            client = rescueClient;
        }
        if (client == null) {
            closeAndNotify();
            return;
        }
        client.addListener(new Disconnectable.Listener() {
            @Override
            public void onDisconnected() {
                client.removeListener(this);
                closeAndNotify();
            }
        });
        client.disconnect();
    }
}
