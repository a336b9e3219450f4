/*
 * Mutable width and height pair with value equality; because hashCode depends on both fields, an
 * instance must not be changed while it is used as a hash key.
 */
package com.mivilin.rescuesdk.internal.streaming.media;

public class ResolutionBase implements Resolution {
    private long width;
    private long height;

    public ResolutionBase(long width, long height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public void setHeight(long height) {
        this.height = height;
    }

    @Override
    public void setWidth(long width) {
        this.width = width;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Uses a getClass comparison rather than instanceof, so a subclass instance never equals a
        // plain ResolutionBase, even with the same dimensions.
        if (o == null || getClass() != o.getClass()) return false;

        ResolutionBase that = (ResolutionBase) o;

        if (width != that.width) return false;
        return height == that.height;

    }

    @Override
    public long getHeight() {
        return height;
    }

    @Override
    public long getWidth() {
        return width;
    }

    @Override
    public int hashCode() {
        // Folds each long into an int the same way Long.hashCode does; for example, width 640
        // gives 640, and height 480 then gives 31*640+480 = 20320.
        int result = (int) (width ^ (width >>> 32));
        result = 31 * result + (int) (height ^ (height >>> 32));
        return result;
    }
}
