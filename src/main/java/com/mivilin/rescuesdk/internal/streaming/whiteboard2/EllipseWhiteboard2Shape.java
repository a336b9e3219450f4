/*
 * Ellipse shape stored as its bounding box. draw hands the box and style to
 * DrawingCanvas.drawEllipse. fromDrawing turns an ellipse's center and radii, together with the
 * drawing's brush width and colors, into a box through the Builder. equals requires the other
 * object to be an ellipse as well.
 */
package com.mivilin.rescuesdk.internal.streaming.whiteboard2;

import com.mivilin.rescuesdk.internal.streaming.whiteboard.ColorConverter;

import belsaTro.Drawing;
import belsaTro.Ellipse;

public class EllipseWhiteboard2Shape extends BoundingRectWhiteboard2Shape {

    /**
     * Public entry point that delegates to the private constructor, which reorders the arguments
     * for the superclass.
     */
    public EllipseWhiteboard2Shape(int anId, float aLeft, float aTop, float aRight, float aBottom, float aStrokeWidth,
            int aBrushColor, int aFillColor, int padding) {
        this(anId, aLeft, aTop, aRight, aBottom, aStrokeWidth, aBrushColor, aFillColor);
    }

    private EllipseWhiteboard2Shape(int anId, float aLeft, float aTop, float aRight, float aBottom, float aStrokeWidth,
            int aBrushColor, int aFillColor) {
        // The argument order follows the superclass signature (left, right, id, bottom, top, fill,
        // stroke, brush), not this constructor's.
        super(aLeft, aRight, anId, aBottom, aTop, aFillColor, aStrokeWidth, aBrushColor);
    }

    @Override
    public void draw(DrawingCanvas canvas) {
        canvas.drawEllipse(getId(), getLeft(), getTop(), getRight(), getBottom(), getStrokeWidth(),
                getBrushColor(), getFillColor());
    }

    /**
     * The box edges are the center plus or minus the radii, and the colors pass through
     * ColorConverter. Example: center (10, 20) with radiusX 4 and radiusY 3 gives left 6, top 23,
     * right 14 and bottom 17.
     */
    public static Whiteboard2Shape fromDrawing(Drawing drawing, Ellipse ellipse, int id) {
        return new EllipseWhiteboard2Shape.Builder(
                    id,
                    ellipse.center().x() - ellipse.radiusX(),
                    ellipse.center().y() + ellipse.radiusY(),
                    ellipse.center().x() + ellipse.radiusX(),
                    ellipse.center().y() - ellipse.radiusY()
            )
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
        // A rectangle with identical fields is rejected here, so an ellipse is equal only to an
        // ellipse.
        if (!(o instanceof EllipseWhiteboard2Shape)) {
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
            return new EllipseWhiteboard2Shape(this.getId(), this.getLeft(), this.getTop(), this.getRight(),
                    this.getBottom(), this.getStrokeWidth(), this.getBrushColor(), this.getFillColor());
        }
    }
}
