/*
 * Adapts a one-argument callback to a three-argument function: invoke forwards only the first
 * Float and drops the Offset and the second Float.
 */
package compose;

import androidx.compose.ui.geometry.Offset;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class FloatOffsetCallback implements Function3 {
    public final int kind;
    public final Function1 callback;

    public FloatOffsetCallback(Function1 callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object p1, Object p2, Object p3) {
        // Both kinds run the same steps. The casts and unboxing still check the dropped arguments,
        // so a non-Offset p2 or a null p3 throws instead of being ignored.
        switch (this.kind) {
            case 0: {
                float floatValue = ((Float) p1).floatValue();
                Offset offset = (Offset) p2;
                ((Float) p3).floatValue();
                this.callback.invoke(Float.valueOf(floatValue));
                return Unit.INSTANCE;
            }
            default: {
                float floatValue = ((Float) p1).floatValue();
                Offset offset = (Offset) p2;
                ((Float) p3).floatValue();
                this.callback.invoke(Float.valueOf(floatValue));
                return Unit.INSTANCE;
            }
        }
    }
}
