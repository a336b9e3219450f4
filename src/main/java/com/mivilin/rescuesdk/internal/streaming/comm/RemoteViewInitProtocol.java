package com.mivilin.rescuesdk.internal.streaming.comm;

import java.io.IOException;

/**
 * The start of a remote session on its connection: the denial, or the negotiated options.
 */
public interface RemoteViewInitProtocol {
    void sendDenial() throws IOException;

    Options negotiateOptions() throws IOException;
}
