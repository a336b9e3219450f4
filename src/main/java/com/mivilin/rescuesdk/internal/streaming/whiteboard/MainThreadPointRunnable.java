/*
 * Holds one whiteboard point as a Runnable. The whiteboard, the coordinates and an action code are
 * fixed at construction. run() passes them to the static MainThreadWhiteboard method that the code
 * selects.
 */
package com.mivilin.rescuesdk.internal.streaming.whiteboard;

/**
 * The MainThreadPointRunnable encapsulates a pair of coordinates and a MainThreadWhiteboard object to call the specified function
 */
public final class MainThreadPointRunnable implements Runnable {

    /**
     * Action code: 0 selects performMoveTo, and any other value selects performLineTo.
     */
    public final int action;
    public final MainThreadWhiteboard whiteboard;
    public final int posX;
    public final int posY;

    public MainThreadPointRunnable(MainThreadWhiteboard aWhiteboard, int aPosX, int aPosY, int anAction) {
        this.action = anAction;
        this.whiteboard = aWhiteboard;
        this.posX = aPosX;
        this.posY = aPosY;
    }

    @Override
    public final void run() {
        final int id = action;
        // Every non-zero action draws a line, including values no caller defines, so an unexpected
        // code never fails here.
        switch (id) {
        case 0:
            final int aPosX = posX;
            final int aPosY = posY;
            MainThreadWhiteboard.performMoveTo(whiteboard, aPosX, aPosY);
            return;
        default:
            final int bPosX = posX;
            final int bPosY = posY;
            MainThreadWhiteboard.performLineTo(whiteboard, bPosX, bPosY);
            return;
        }
    }
}
