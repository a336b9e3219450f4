package com.mivilin.rescuesdk.internal.comm;

/**
 * Stands in a handler's client slot once its client has ended: it is disconnected from the start.
 */
public class DisconnectedRescueClient extends AbstractDisconnectable implements RescueClient {

    public DisconnectedRescueClient() {
        closeAndNotify();
    }

    @Override
    public void start() {
    }

    @Override
    public boolean isDisconnected() {
        return true;
    }

    @Override
    public void onDisconnect() {
    }
}
