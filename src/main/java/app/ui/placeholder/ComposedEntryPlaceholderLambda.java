/*
 * Restarts the composed-entry placeholder composable with a stored enabled flag, width and height.
 * Each invoke forces bit 0 of the stored changed mask and forwards the default mask unchanged.
 */
package app.ui.placeholder;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.salesforce.android.smi.ui.internal.screens.telletix.component.loading.ComposedEntryPlaceholderKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposedEntryPlaceholderLambda
implements Function2 {
    public final boolean enabled;
    public final float width;
    public final float height;
    public final int changedFlags;
    public final int defaultFlags;

    public ComposedEntryPlaceholderLambda(boolean enabled, float width, float height, int changedFlags, int defaultFlags) {
        this.enabled = enabled;
        this.width = width;
        this.height = height;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        composer = (Composer)composer;
        // Null check only; the changed value itself is not read.
        changed.getClass();
        int updatedFlags = this.changedFlags;
        int flags = updatedFlags | 1;
        // Bit 0 forces the call: stored flags of 0 become 1 before updateChangedFlags.
        updatedFlags = RecomposeScopeImplKt.updateChangedFlags(flags);
        boolean enabled = this.enabled;
        float width = this.width;
        float height = this.height;
        // The default mask is passed without a forced bit and without updateChangedFlags.
        flags = this.defaultFlags;
        ComposedEntryPlaceholderKt.b(enabled, width, height, (Composer)composer, updatedFlags, flags);
        return Unit.INSTANCE;
    }
}
