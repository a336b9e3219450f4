/*
 * Runnable that applies one stored action code to a SystemOverlayWhiteboard when run, using one of
 * three static perform methods.
 */
package com.mivilin.rescuesdk.internal.streaming.whiteboard;

/**
 * The SystemOverlayTask encapsulates a SystemOverlayWhiteboard object to call the specified function
 */
public final class SystemOverlayTask implements Runnable {

    /**
     * Action code: 0 creates the overlay, 1 clears it, and any other value finishes the current
     * stroke.
     */
    public final int action;
    public final SystemOverlayWhiteboard overlay;

    public SystemOverlayTask(SystemOverlayWhiteboard anOverlay, int anAction) {
        this.action = anAction;
        this.overlay = anOverlay;
    }

    @Override
    public final void run() {
        final int id = this.action;
        switch (id) {
        case 0:
            final SystemOverlayWhiteboard aOverlay = this.overlay;
            SystemOverlayWhiteboard.performCreate(aOverlay);
            return;
        case 1:
            final SystemOverlayWhiteboard bOverlay = this.overlay;
            SystemOverlayWhiteboard.performClear(bOverlay);
            return;
        // Every value other than 0 and 1 lands here, so an unknown code finishes a stroke rather
        // than failing.
        default:
            final SystemOverlayWhiteboard cOverlay = this.overlay;
            SystemOverlayWhiteboard.performFinishStroke(cOverlay);
            return;
        }
    }
}
