package com.mivilin.rescuesdk.internal.streaming.renderer;

import com.mivilin.rescuesdk.api.ext.CameraStreamView;
import com.mivilin.rescuesdk.internal.streaming.whiteboard.AdvancedWhiteBoardAndDrawingCanvasView;
import com.mivilin.rescuesdk.internal.streaming.whiteboard2.DrawingCanvas;

/**
 * The parts of a camera stream view: the video renderer and the canvas of the technician's shapes.
 */
public interface CameraStreamViewAdapter {
    DrawingCanvas getDrawingCanvas();

    BlurableImageRenderer getRenderer();

    AdvancedWhiteBoardAndDrawingCanvasView getWhiteboardView();

    interface Factory {
        CameraStreamViewAdapter create(CameraStreamView view);
    }
}
