package com.mivilin.rescuesdk.internal.streaming.whiteboard;

/**
 * Where the technician draws and points on the device.
 */
public interface Whiteboard {
    void onCreate();

    void clear();

    void startDrawing();

    void finishStroke();

    void setLaserVisible(boolean visible);

    void moveTo(int x, int y);

    void lineTo(int x, int y);
}
