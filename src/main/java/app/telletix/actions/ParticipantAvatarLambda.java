/*
 * Keeps a float size and, when invoked with a Composer, passes it to one of three
 * ParticipantAvatarKt composables chosen by variant, then returns Unit. Only the size and the
 * variant are stored.
 */
package app.telletix.actions;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.salesforce.android.smi.ui.internal.common.component.ParticipantAvatarKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ParticipantAvatarLambda implements Function2 {
    // Selects which avatar composable is invoked.
    public final int variant;
    public final float size;

    /**
     * The argument order differs from the field order: the second argument is the size and the
     * third is the variant.
     */
    public ParticipantAvatarLambda(int i, float size, int variant) {
        this.variant = variant;
        this.size = size;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        int i = this.variant;
        Composer composer = (Composer) composerObject;
        ((Integer) changedObject).getClass();
        // 0 selects f, 1 selects d, and any other value falls through to c.
        switch (i) {
            case 0: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(1);
                ParticipantAvatarKt.f(this.size, composer, flags);
                return Unit.INSTANCE;
            }
            case 1: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(1);
                ParticipantAvatarKt.d(this.size, composer, flags);
                return Unit.INSTANCE;
            }
            default: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(1);
                ParticipantAvatarKt.c(this.size, composer, flags);
                return Unit.INSTANCE;
            }
        }
    }
}
