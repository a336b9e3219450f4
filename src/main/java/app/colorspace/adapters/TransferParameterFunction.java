/*
 * Evaluates a curve from one TransferParameters set that is a power function at or above a
 * threshold and linear below it. The mode picks the form: modes 0, 1, 4 and 5 defer to ColorSpaces
 * helpers, and the other four compute the curve inline, as forward or inverse and with or without
 * offsets.
 */
package app.colorspace.adapters;

import androidx.compose.ui.graphics.colorspace.ColorSpaces;
import androidx.compose.ui.graphics.colorspace.DoubleFunction;
import androidx.compose.ui.graphics.colorspace.TransferParameters;

/** Wraps TransferParameters into a DoubleFunction. */
public final class TransferParameterFunction implements DoubleFunction {
    public final TransferParameters parameters;
    public final int mode;

    public TransferParameterFunction(TransferParameters params, int id) {
        this.mode = id;
        this.parameters = params;
    }

    @Override
    public final double e(double arg) {
        switch (this.mode) {
            case 0: {
                ColorSpaces.a.getClass();
                return ColorSpaces.a(this.parameters, arg);
            }
            case 1: {
                ColorSpaces.a.getClass();
                return ColorSpaces.c(this.parameters, arg);
            }
            case 2: {
                TransferParameters transferParameters = this.parameters;
                double scale = transferParameters.b;
                double offset = transferParameters.c;
                double slope = transferParameters.d;
                double threshold = transferParameters.e;
                double exponent = transferParameters.a;
                // The forward form is (scale·x + offset)^exponent on the power branch and slope·x
                // on the linear branch. Example with exponent 2, scale 1, offset 0, slope 0.5 and
                // threshold 0.1: an input of 0.5 gives 0.25, and 0.05 gives 0.025. A negative base
                // on the power branch yields NaN, because no sign is mirrored.
                return arg >= threshold ? Math.pow((scale * arg) + offset, exponent) : slope * arg;
            }
            case 3: {
                TransferParameters transferParameters = this.parameters;
                double scale = transferParameters.b;
                double offset = transferParameters.c;
                double slope = transferParameters.d;
                double threshold = transferParameters.e;
                double powerOffset = transferParameters.f;
                double linearOffset = transferParameters.g;
                double exponent = transferParameters.a;
                // Works like mode 2 but adds powerOffset on the power branch and linearOffset on
                // the linear branch.
                return arg >= threshold ? Math.pow((scale * arg) + offset, exponent) + powerOffset : (arg * slope) + linearOffset;
            }
            case 4: {
                ColorSpaces.a.getClass();
                return ColorSpaces.b(this.parameters, arg);
            }
            case 5: {
                ColorSpaces.a.getClass();
                return ColorSpaces.d(this.parameters, arg);
            }
            case 6: {
                TransferParameters transferParameters = this.parameters;
                double scale = transferParameters.b;
                double offset = transferParameters.c;
                double slope = transferParameters.d;
                // Multiplying the threshold by slope compares the incoming output with the point
                // where mode 2's linear branch ends. With the example above, the switch point is
                // 0.05, and 0.25 maps back to (√0.25 − 0)/1 = 0.5.
                double threshold = transferParameters.e * slope;
                double exponent = transferParameters.a;
                return arg >= threshold ? (Math.pow(arg, 1.0d / exponent) - offset) / scale : arg / slope;
            }
            default: {
                TransferParameters transferParameters = this.parameters;
                double scale = transferParameters.b;
                double offset = transferParameters.c;
                double slope = transferParameters.d;
                // Mirrors mode 3: each offset is subtracted before the power is undone or the
                // value is divided by slope.
                double threshold = transferParameters.e * slope;
                double powerOffset = transferParameters.f;
                double linearOffset = transferParameters.g;
                double exponent = transferParameters.a;
                return arg >= threshold ? (Math.pow(arg - powerOffset, 1.0d / exponent) - offset) / scale : (arg - linearOffset) / slope;
            }
        }
    }
}
