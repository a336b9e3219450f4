/*
 * Holds a size, a ComposableLambdaImpl and a changed mask, and replays ParticipantAvatarKt.b with
 * them on each invoke. The mask has its low bit set and is normalised by
 * RecomposeScopeImplKt.updateChangedFlags.
 */
package app.telletix.actions;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import com.salesforce.android.smi.ui.internal.common.component.ParticipantAvatarKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ParticipantAvatarSlotLambda implements Function2 {
    public final float size;
    public final ComposableLambdaImpl content;
    /**
     * Unlike ParticipantAvatarRenderLambda, there is no defaults int here; ParticipantAvatarKt.b
     * receives only this mask.
     */
    public final int changed;

    public ParticipantAvatarSlotLambda(float size, ComposableLambdaImpl content, int changed) {
        this.size = size;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object composer, Object arg) {
        // The low bit is set on every replay, so a stored 2 is sent as 3 each time, because
        // changed itself never changes.
        ParticipantAvatarKt.b(this.size, this.content, (Composer)composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
