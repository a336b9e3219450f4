package com.mivilin.rescuesdk.internal.comm;

import java.io.IOException;

public class ConnectionFactory {
    public Connection createConnection(VSocket socket) throws IOException {
        return new ConnectionImpl(socket);
    }
}
