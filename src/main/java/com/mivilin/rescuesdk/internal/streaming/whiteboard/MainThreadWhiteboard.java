package com.mivilin.rescuesdk.internal.streaming.whiteboard;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs a whiteboard's calls on the main thread, in order.
 */
public class MainThreadWhiteboard implements Whiteboard {

    private final Whiteboard whiteboard;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public MainThreadWhiteboard(Whiteboard whiteboard) {
        this.whiteboard = whiteboard;
    }

    public static void performMoveTo(MainThreadWhiteboard board, int x, int y) {
        board.whiteboard.moveTo(x, y);
    }

    public static void performLineTo(MainThreadWhiteboard board, int x, int y) {
        board.whiteboard.lineTo(x, y);
    }

    @Override
    public void onCreate() {
        handler.post(new WhiteboardTask(whiteboard, 0));
    }

    @Override
    public void clear() {
        handler.post(new WhiteboardTask(whiteboard, 1));
    }

    @Override
    public void startDrawing() {
        handler.post(whiteboard::startDrawing);
    }

    @Override
    public void finishStroke() {
        handler.post(new WhiteboardTask(whiteboard, 2));
    }

    @Override
    public void setLaserVisible(boolean visible) {
        handler.post(() -> whiteboard.setLaserVisible(visible));
    }

    @Override
    public void moveTo(int x, int y) {
        handler.post(new MainThreadPointRunnable(this, x, y, 0));
    }

    @Override
    public void lineTo(int x, int y) {
        handler.post(new MainThreadPointRunnable(this, x, y, 1));
    }
}
