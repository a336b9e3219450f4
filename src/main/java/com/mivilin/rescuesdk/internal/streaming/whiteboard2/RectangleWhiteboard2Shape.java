/*
 * Rectangle shape stored as its bounding box. draw hands the box and style to
 * DrawingCanvas.drawRectangle. fromDrawing copies a rect's corners and the drawing's brush width
 * and colors into a new shape through the Builder. equals requires the other object to be a
 * rectangle as well.
 */
package com.mivilin.rescuesdk.internal.streaming.whiteboard2;

import com.mivilin.rescuesdk.internal.streaming.whiteboard.ColorConverter;

import belsaTro.Drawing;
import belsaTro.Point;
import belsaTro.Rect;

public class RectangleWhiteboard2Shape extends BoundingRectWhiteboard2Shape {

    /**
     * Public entry point that delegates to the private constructor, which reorders the arguments
     * for the superclass.
     */
    public RectangleWhiteboard2Shape(int anId, float aLeft, float aTop, float aRight, float aBottom,
            float aStrokeWidth, int aBrushColor, int aFillColor, int padding) {
        this(anId, aLeft, aTop, aRight, aBottom, aStrokeWidth, aBrushColor, aFillColor);
    }

    private RectangleWhiteboard2Shape(int anId, float aLeft, float aTop, float aRight, float aBottom,
            float aStrokeWidth, int aBrushColor, int aFillColor) {
        // The argument order follows the superclass signature (left, right, id, bottom, top, fill,
        // stroke, brush), not this constructor's.
        super(aLeft, aRight, anId, aBottom, aTop, aFillColor, aStrokeWidth, aBrushColor);
    }

    @Override
    public void draw(DrawingCanvas canvas) {
        canvas.drawRectangle(getId(), getLeft(), getTop(), getRight(), getBottom(), getStrokeWidth(),
                getBrushColor(), getFillColor());
    }

    /**
     * The corners are copied as given, and the colors pass through ColorConverter. Example:
     * topLeft (1, 2) and bottomRight (5, 8) give left 1, top 2, right 5 and bottom 8.
     */
    public static Whiteboard2Shape fromDrawing(Drawing drawing, Rect rect, int id) {
        Point topLeft = rect.topLeft();
        Point bottomRight = rect.bottomRight();
        return new RectangleWhiteboard2Shape.Builder(id, topLeft.x(), topLeft.y(), bottomRight.x(), bottomRight.y())
                .setStrokeWidth(drawing.brushWidth())
                .setFillColor(ColorConverter.convert(drawing.fillColor()))
                .setBrushColor(ColorConverter.convert(drawing.brushColor()))
                .build();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // An ellipse with identical fields is rejected here, so a rectangle is equal only to a
        // rectangle.
        if (!(o instanceof RectangleWhiteboard2Shape)) {
            return false;
        }
        return super.equals(o);
    }

    public static class Builder extends BoundingRectWhiteboard2Shape.Builder {

        public Builder(int anId, float aLeft, float aTop, float aRight, float aBottom) {
            super(anId, aLeft, aTop, aRight, aBottom);
        }

        /**
         * Builds through the private constructor. Any stroke width or color that was never set is
         * 0.
         */
        @Override
        public Whiteboard2Shape build() {
            return new RectangleWhiteboard2Shape(this.getId(), this.getLeft(), this.getTop(), this.getRight(),
                    this.getBottom(), this.getStrokeWidth(), this.getBrushColor(), this.getFillColor());
        }
    }
}
