/*
 * Declares three callbacks, taking a session error, a connection state and a flashlight state.
 */
package com.garvimex.remotesupport;

public interface SupportRequestHandler {
    void onRequest(SessionError error);

    void onResponse(ConnectionState changeDescription);


    void onEvent(FlashlightState state);
}
