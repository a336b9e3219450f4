/*
 * Wraps one Rgb color space as a one-argument function in which the mode sets the order of two
 * steps. Mode 0 runs the input through rgb.k, then passes the result with rgb.e and rgb.f to
 * RangesKt.a. Any other mode applies RangesKt.a to the input first, then feeds the result to
 * rgb.n.
 */
package app.colorspace.adapters;

import androidx.compose.ui.graphics.colorspace.DoubleFunction;
import androidx.compose.ui.graphics.colorspace.Rgb;

import kotlin.ranges.RangesKt;

/** Applies an Rgb color space's transfer functions, clamping to the space's value range. */
public final class RgbClampedFunction implements DoubleFunction {
    public final Rgb rgb;
    public final int mode;

    public RgbClampedFunction(Rgb rgbColorSpace, int id) {
        this.mode = id;
        this.rgb = rgbColorSpace;
    }

    @Override
    public final double e(double arg) {
        switch (this.mode) {
            case 0: {
                Rgb rgbColorSpace = this.rgb;
                return RangesKt.a(rgbColorSpace.k.e(arg), rgbColorSpace.e, rgbColorSpace.f);
            }
            default: {
                Rgb rgbColorSpace = this.rgb;
                return rgbColorSpace.n.e(RangesKt.a(arg, rgbColorSpace.e, rgbColorSpace.f));
            }
        }
    }
}
