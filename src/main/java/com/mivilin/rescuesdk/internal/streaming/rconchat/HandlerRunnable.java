/*
 * Runs deferred work of an RcOnChatSocketHandler on whatever executor it is handed to: kind 0
 * creates and starts the handler's rescue client, and every other kind resets the handler.
 */
package com.mivilin.rescuesdk.internal.streaming.rconchat;

/**
 * Runs a deferred action of {@link RcOnChatSocketHandler}, chosen by {@code kind}.
 */
public final class HandlerRunnable implements Runnable {

    public final int kind;

    public final RcOnChatSocketHandler handler;

    public HandlerRunnable(RcOnChatSocketHandler handler, int kind) {
        super();
        this.kind = kind;
        this.handler = handler;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                handler.createAndStartRescueClient();
                break;
            }
            // The handler queues kind 1 when a technician ends the session, so that event takes
            // this branch.
            default: {
                RcOnChatSocketHandler.resetHandler(handler);
            }
        }
    }

}
