/*
 * Defers one of several package actions to an executor by casting target according to kind. Kind 0
 * tries to send a permission denial and closes the client, 1 passes the target to
 * MediaRemoteViewInitProtocol.startNegotiation, 2 disconnects a remote-control client, and every
 * other kind closes an RcOnChatSocketClient.
 */
package com.mivilin.rescuesdk.internal.streaming.rconchat;

/**
 * Runs one of the package's deferred actions on {@code target}, chosen by {@code kind}.
 */
public final class SwitchRunnable implements Runnable {

    public final int kind;

    public final Object target;

    public SwitchRunnable(Object target, int kind) {
        super();
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // A target whose class does not match its kind fails with ClassCastException when run
        // executes.
        switch (kind) {
            case 0: {
                RemoteControlStartCallback.invokeInitialize((RemoteControlStartCallback) target);
                break;
            }
            case 1: {
                MediaRemoteViewInitProtocol.startNegotiation((MediaRemoteViewInitProtocol) target);
                break;
            }
            case 2: {
                ((RcOnChatRemoteControlClientImpl) target).disconnect();
                break;
            }
            default: {
                RcOnChatSocketClient.disconnectInternalFromTask((RcOnChatSocketClient) target);
            }
        }
    }
}
