package com.mivilin.rescuesdk.internal.streaming.whiteboard2;

import android.graphics.RectF;

/**
 * A shape that the technician drew on the camera stream.
 */
public interface Whiteboard2Shape {
    int id();

    RectF getBounds();

    void draw(DrawingCanvas canvas);
}
