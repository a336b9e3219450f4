/*
 * Kotlin one-argument function that ignores its argument and always returns the stored long, boxed
 * by Long.valueOf.
 */
package app.util.constants;

import kotlin.jvm.functions.Function1;

public final class ConstantLongFunction implements Function1 {
    public final long value;

    public ConstantLongFunction(long value) {
        this.value = value;
    }

    @Override
    public final Object invoke(Object obj) {
        return Long.valueOf(value);
    }
}
