/*
 * Runnable that applies one stored action code to a Whiteboard when run, calling onCreate, clear
 * or finishStroke.
 */
package com.mivilin.rescuesdk.internal.streaming.whiteboard;

/**
 * The WhiteboardTask encapsulates a Whiteboard object to call the specified function
 */
public final class WhiteboardTask implements Runnable {

    /**
     * Action code: 0 calls onCreate, 1 calls clear, and any other value calls finishStroke.
     */
    public final int action;
    public final Whiteboard whiteboard;

    public WhiteboardTask(Whiteboard aWhiteboard, int anAction) {
        this.action = anAction;
        this.whiteboard = aWhiteboard;
    }

    @Override
    public final void run() {
        final int id = this.action;
        switch (id) {
        case 0:
            final Whiteboard aWhiteboard = this.whiteboard;
            aWhiteboard.onCreate();
            return;
        case 1:
            final Whiteboard bWhiteboard = this.whiteboard;
            bWhiteboard.clear();
            return;
        // All codes other than 0 and 1 end here, so an unknown action finishes the stroke.
        default:
            final Whiteboard cWhiteboard = this.whiteboard;
            cWhiteboard.finishStroke();
            return;
        }
    }
}
