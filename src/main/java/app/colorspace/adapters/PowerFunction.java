/*
 * Raises the input, with negatives replaced by zero, to a stored exponent. Mode 0 uses the
 * reciprocal exponent, so it undoes the other modes for the same gamma.
 */
package app.colorspace.adapters;

import androidx.compose.ui.graphics.colorspace.DoubleFunction;
import androidx.compose.ui.graphics.colorspace.Rgb;

/** Gamma power curve; mode 0 applies the inverse exponent. Negative inputs count as zero. */
public final class PowerFunction implements DoubleFunction {
    public final double gamma;
    public final int mode;

    public PowerFunction(int id, double g) {
        this.mode = id;
        this.gamma = g;
    }

    @Override
    public final double e(double arg) {
        Rgb.Companion companion = Rgb.r;
        double gamma = this.gamma;
        switch (this.mode) {
            case 0: {
                // Example with gamma 2.2: the default branch maps 0.5 to about 0.218, and mode 0
                // maps 0.218 back to 0.5.
                return Math.pow(arg < 0.0d ? 0.0d : arg, 1.0d / gamma);
            }
            default: {
                return Math.pow(arg < 0.0d ? 0.0d : arg, gamma);
            }
        }
    }
}
