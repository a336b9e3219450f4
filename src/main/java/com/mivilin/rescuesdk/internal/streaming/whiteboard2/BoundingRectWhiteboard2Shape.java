/*
 * Immutable base for whiteboard2 shapes that are described by an axis-aligned box plus an id, a
 * stroke width, a brush color and a fill color. Subclasses supply draw and a concrete Builder. The
 * nested Builder takes the id and coordinates up front and the style through chained setters, then
 * build creates the subclass. equals and hashCode cover all eight fields, so two shapes match only
 * when the geometry, style and id all agree.
 */
package com.mivilin.rescuesdk.internal.streaming.whiteboard2;

import android.graphics.RectF;

import java.util.Arrays;

public abstract class BoundingRectWhiteboard2Shape implements Whiteboard2Shape {

    protected final int id;
    protected final float left;
    protected final float top;
    protected final float right;
    protected final float bottom;
    protected final float strokeWidth;
    protected final int brushColor;
    protected final int fillColor;

    /**
     * The parameter order (left, right, id, bottom, top, fill, stroke, brush) differs from the
     * field order, and subclasses pass their arguments in exactly this order.
     */
    public BoundingRectWhiteboard2Shape(float aLeft, float aRight, int anId, float aBottom, float aTop, int aFillColor,
            float aStrokeWidth, int aBrushColor) {
        this.left = aLeft;
        this.right = aRight;
        this.id = anId;
        this.bottom = aBottom;
        this.top = aTop;
        this.fillColor = aFillColor;
        this.strokeWidth = aStrokeWidth;
        this.brushColor = aBrushColor;
    }

    @Override
    public RectF getBounds() {
        // Returns a new RectF on each call. The order of the coordinates is not checked: with a
        // positive radiusY, EllipseWhiteboard2Shape.fromDrawing gives a top larger than the
        // bottom.
        return new RectF(left, top, right, bottom);
    }

    public float getRight() {
        return right;
    }

    public float getBottom() {
        return bottom;
    }

    public int getFillColor() {
        return fillColor;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Any subclass passes this check, and the ellipse and rectangle subclasses narrow it in
        // their own equals.
        if (!(o instanceof BoundingRectWhiteboard2Shape)) {
            return false;
        }
        BoundingRectWhiteboard2Shape that = (BoundingRectWhiteboard2Shape) o;
        // Float.compare treats NaN as equal to itself and tells 0.0f apart from -0.0f. This
        // matches the boxed Float hashing in hashCode, so equal shapes share a hash.
        return Float.compare(that.left, left) == 0 && Float.compare(that.top, top) == 0
                && Float.compare(that.right, right) == 0 && Float.compare(that.bottom, bottom) == 0
                && Float.compare(that.strokeWidth, strokeWidth) == 0 && brushColor == that.brushColor
                && fillColor == that.fillColor && id == that.id;
    }

    public int getId() {
        return id;
    }

    public int getBrushColor() {
        return brushColor;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    @Override
    public int hashCode() {
        // Autoboxes the same eight fields that equals compares, for example the floats as Float
        // and the colors as Integer.
        return Arrays.hashCode(new Object[]{left, top, right, bottom, strokeWidth, brushColor, fillColor, id});
    }

    public float getLeft() {
        return left;
    }

    @Override
    public int id() {
        return id;
    }

    public float getTop() {
        return top;
    }

    /**
     * The id and coordinates are fixed when the builder is created. The stroke width and both
     * colors stay 0 unless their setters are called.
     */
    public abstract static class Builder {

        private final int id;
        private final float left;
        private final float top;
        private final float right;
        private final float bottom;
        private float strokeWidth;
        private int brushColor;
        private int fillColor;

        public Builder(int anId, float aLeft, float aTop, float aRight, float aBottom) {
            this.id = anId;
            this.left = aLeft;
            this.top = aTop;
            this.right = aRight;
            this.bottom = aBottom;
        }

        public Builder setFillColor(int aFillColor) {
            this.fillColor = aFillColor;
            return this;
        }

        public float getRight() {
            return right;
        }

        public float getBottom() {
            return bottom;
        }

        public int getFillColor() {
            return fillColor;
        }

        public int getId() {
            return id;
        }

        public int getBrushColor() {
            return brushColor;
        }

        public float getStrokeWidth() {
            return strokeWidth;
        }

        public float getLeft() {
            return left;
        }

        public float getTop() {
            return top;
        }

        /**
         * Each concrete builder returns its own shape type and reads the collected values through
         * the getters above.
         */
        public abstract Whiteboard2Shape build();

        public Builder setBrushColor(int aBrushColor) {
            this.brushColor = aBrushColor;
            return this;
        }

        public Builder setStrokeWidth(float aStrokeWidth) {
            this.strokeWidth = aStrokeWidth;
            return this;
        }
    }
}
