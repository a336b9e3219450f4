package com.mivilin.rescuesdk.internal.streaming.whiteboard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.mivilin.rescuesdk.internal.streaming.whiteboard2.DrawingCanvas;
import com.mivilin.rescuesdk.internal.utils.Scalable;
import com.mivilin.rescuesdk.internal.utils.ViewScaler;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Draws the technician's shapes over the camera picture; a shape drawn again under its id
 * replaces the earlier one.
 */
public class AdvancedWhiteBoardAndDrawingCanvasView extends View implements DrawingCanvas, Scalable {

    private final Map<Integer, Shape> shapes = new LinkedHashMap<Integer, Shape>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ViewScaler viewScaler = ViewScaler.create(this);

    public AdvancedWhiteBoardAndDrawingCanvasView(Context context) {
        super(context);
    }

    public AdvancedWhiteBoardAndDrawingCanvasView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public ViewScaler getViewScaler() {
        return viewScaler;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewScaler.onViewSizeChanged();
    }

    @Override
    public void drawEllipse(int id, float left, float top, float right, float bottom, float strokeWidth,
                            int brushColor, int fillColor) {
        put(id, new Shape(true, left, top, right, bottom, strokeWidth, brushColor, fillColor));
    }

    @Override
    public void drawRectangle(int id, float left, float top, float right, float bottom, float strokeWidth,
                              int brushColor, int fillColor) {
        put(id, new Shape(false, left, top, right, bottom, strokeWidth, brushColor, fillColor));
    }

    public void erase(int id) {
        synchronized (shapes) {
            shapes.remove(id);
        }
        postInvalidate();
    }

    /** Moves the shape drawn under the id; its bounds stay a rectangle on the axes. */
    public void move(int id, Matrix transformation) {
        synchronized (shapes) {
            Shape shape = shapes.get(id);
            if (shape != null) {
                transformation.mapRect(shape.bounds);
            }
        }
        postInvalidate();
    }

    private void put(int id, Shape shape) {
        synchronized (shapes) {
            shapes.put(id, shape);
        }
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The shapes are in the camera frame's coordinates.
        viewScaler.mapContent(canvas);
        synchronized (shapes) {
            for (Shape shape : shapes.values()) {
                shape.draw(canvas, paint);
            }
        }
    }

    private static final class Shape {
        final boolean ellipse;
        final RectF bounds;
        final float strokeWidth;
        final int brushColor;
        final int fillColor;

        Shape(boolean ellipse, float left, float top, float right, float bottom, float strokeWidth, int brushColor,
              int fillColor) {
            this.ellipse = ellipse;
            this.bounds = new RectF(Math.min(left, right), Math.min(top, bottom), Math.max(left, right),
                    Math.max(top, bottom));
            this.strokeWidth = strokeWidth;
            this.brushColor = brushColor;
            this.fillColor = fillColor;
        }

        void draw(Canvas canvas, Paint paint) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(fillColor);
            drawBounds(canvas, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            paint.setColor(brushColor);
            drawBounds(canvas, paint);
        }

        private void drawBounds(Canvas canvas, Paint paint) {
            if (ellipse) {
                canvas.drawOval(bounds, paint);
            } else {
                canvas.drawRect(bounds, paint);
            }
        }
    }
}
