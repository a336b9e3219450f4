package com.mivilin.rescuesdk.internal.streaming.whiteboard2;

/**
 * Where the technician's shapes are drawn.
 */
public interface DrawingCanvas {
    void drawEllipse(int id, float left, float top, float right, float bottom, float strokeWidth, int brushColor,
                     int fillColor);

    void drawRectangle(int id, float left, float top, float right, float bottom, float strokeWidth, int brushColor,
                       int fillColor);
}
