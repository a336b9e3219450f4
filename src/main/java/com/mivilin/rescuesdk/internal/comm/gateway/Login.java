package com.mivilin.rescuesdk.internal.comm.gateway;

import java.io.IOException;

/**
 * Logs on to an opened gateway connection. The gateway answers the LOGON with one line: OK, GWFULL
 * when it takes no more sessions, DBERROR when it cannot reach its database, or an error text.
 */
public class Login {

    private final LoginRequest request;

    public Login(LoginRequest request) {
        this.request = request;
    }

    public void execute(GatewayConnection connection) throws IOException {
        connection.sendMessage(request.toString());
        String reply = connection.getInputStream().nextLine();
        if ("OK".equals(reply)) {
            return;
        }
        if ("GWFULL".equals(reply)) {
            // A full gateway takes no retry: the next open selects again.
            connection.recreateConnector();
            throw new GatewayFullException();
        }
        if ("DBERROR".equals(reply)) {
            throw new GatewayDbException();
        }
        throw new GatewayLoginException(reply);
    }
}
