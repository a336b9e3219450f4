/*
 * Keeps the arguments of one ParticipantChangedEntry call and replays it with the Composer it is
 * given, returning Unit.
 */
package app.dispatch3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.event.ParticipantChangedOperation;
import com.salesforce.android.smi.network.data.domain.participant.ParticipantRoleType;
import com.salesforce.android.smi.ui.internal.screens.telletix.component.entry.ParticipantChangedEntryKtKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ParticipantChangedComposable implements Function2 {
    public final ParticipantRoleType roleType;
    public final ParticipantChangedOperation operation;
    /**
     * Holds the long passed to the constructor as timestamp; invoke hands it on as the first
     * argument of ParticipantChangedEntry.
     */
    public final long color;
    public final String name;

    public ParticipantChangedComposable(long timestamp, String name, ParticipantRoleType roleType, ParticipantChangedOperation operation, int i) {
        this.color = timestamp;
        this.name = name;
        this.roleType = roleType;
        this.operation = operation;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // obj must be a Composer and obj2 a non-null Number, or the cast or unboxing throws before
        // ParticipantChangedEntry is reached.
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        ParticipantChangedEntryKtKt.ParticipantChangedEntry(this.color, this.name, this.roleType, this.operation, composer, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
