/*
 * Supplies an int on demand: kind 0 returns the stored value boxed, and any other kind builds a
 * new MutableIntState holding it on each call, so callers get separate state objects.
 */
package compose;

import androidx.compose.runtime.SnapshotIntStateKt;

import kotlin.jvm.functions.Function0;

public final class IntStateProvider implements Function0 {
    public final int kind;
    public final int value;

    public IntStateProvider(int value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return Integer.valueOf(this.value);
            default:
                return SnapshotIntStateKt.mutableIntStateOf(this.value);
        }
    }
}
