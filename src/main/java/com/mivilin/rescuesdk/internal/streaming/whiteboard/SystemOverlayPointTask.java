/*
 * Holds one overlay point as a Runnable. The overlay, the coordinates and an action code are fixed
 * at construction. run() forwards them to the static SystemOverlayWhiteboard method that the code
 * selects.
 */
package com.mivilin.rescuesdk.internal.streaming.whiteboard;

/**
 * The SystemOverlayPointTask encapsulates a SystemOverlayWhiteboard object and a pair of coordinates to call the specified function
 */
public final class SystemOverlayPointTask implements Runnable {

    /**
     * Action code: 0 selects performMoveTo, and any other value selects performLineTo.
     */
    public final int action;
    public final SystemOverlayWhiteboard overlay;
    public final int posX;
    public final int posY;

    public SystemOverlayPointTask(SystemOverlayWhiteboard anOverlay, int aPosX, int aPosY, int anAction) {
        this.action = anAction;
        this.overlay = anOverlay;
        this.posX = aPosX;
        this.posY = aPosY;
    }

    @Override
    public final void run() {
        final int id = action;
        // Every non-zero action falls to the default branch and draws a line to the stored point.
        switch (id) {
        case 0:
            final int aPosX = posX;
            final int aPosY = posY;
            SystemOverlayWhiteboard.performMoveTo(overlay, aPosX, aPosY);
            return;
        default:
            final int bPosX = posX;
            final int bPosY = posY;
            SystemOverlayWhiteboard.performLineTo(overlay, bPosX, bPosY);
            return;
        }
    }
}
