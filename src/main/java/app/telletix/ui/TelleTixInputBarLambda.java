/*
 * Restarts the TelleTix input bar composable with everything captured at construction: the chat
 * state, the enabled flag, the send, attach, record and text-change callbacks, and the attachment
 * list. Each invoke takes the Composer that Compose passes in and hands the callee the stored
 * changed mask with bit 0 forced.
 */
package app.telletix.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.salesforce.android.smi.ui.internal.screens.telletix.TelleTixStateManager;
import com.salesforce.android.smi.ui.internal.screens.telletix.component.input.TelleTixInputBarKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TelleTixInputBarLambda
implements Function2 {
    public final TelleTixStateManager.ChatState chatState;
    public final boolean enabled;
    /**
     * This is a two-argument function, unlike the other callbacks, which take zero or one
     * argument.
     */
    public final Function2 onSend;
    public final Function0 onAttach;
    public final Function0 onRecord;
    public final Function1 onTextChanged;
    public final List attachments;
    public final int changedFlags;

    public TelleTixInputBarLambda(TelleTixStateManager.ChatState chatState, boolean enabled, Function2 onSend, Function0 onAttach, Function0 onRecord, Function1 onTextChanged, List attachments, int changedFlags) {
        this.chatState = chatState;
        this.enabled = enabled;
        this.onSend = onSend;
        this.onAttach = onAttach;
        this.onRecord = onRecord;
        this.onTextChanged = onTextChanged;
        this.attachments = attachments;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        composer = (Composer)composer;
        // Throws NullPointerException on a null changed value; nothing else reads that value.
        changed.getClass();
        int updatedFlags = this.changedFlags;
        // Bit 0 forces the call: stored flags of 2 become 3 before updateChangedFlags.
        int flags = updatedFlags | 1;
        updatedFlags = RecomposeScopeImplKt.updateChangedFlags(flags);
        TelleTixStateManager.ChatState chatState = this.chatState;
        boolean enabled = this.enabled;
        Function2 onSend = this.onSend;
        Function0 onAttach = this.onAttach;
        Function0 onRecord = this.onRecord;
        Function1 onTextChanged = this.onTextChanged;
        List attachments = this.attachments;
        TelleTixInputBarKt.b(chatState, enabled, onSend, onAttach, onRecord, onTextChanged, attachments, (Composer)composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
