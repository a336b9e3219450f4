/*
 * Captures the eleven arguments of TelleTixScreenKt.c plus a second changed mask and, when Compose
 * invokes it, calls TelleTixScreenKt.c again with them and the given Composer. Both masks pass
 * through updateChangedFlags, the first built from a constant and the second from changed1, and
 * the call returns Unit.INSTANCE.
 */
package app.telletix.callbacks;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.paging.compose.LazyPagingItems;

import com.salesforce.android.smi.ui.internal.screens.telletix.TelleTixScreenKt;
import com.salesforce.android.smi.ui.internal.screens.telletix.TelleTixState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda for TelleTixScreenKt.c. It keeps every argument so the composable can be invoked
 * again with the same values.
 */
public final class TelleTixContentLambda implements Function2 {

    public final TelleTixState telleTixState;
    public final LazyPagingItems lazyPagingItems;
    /**
     * Passed through as stored; the lambda keeps no other state, so each invoke repeats the same
     * call.
     */
    public final boolean isDeletedTelleTixEntryIntelligenceFeatureOn;
    public final Function2 content;
    public final Function1 onInteractionEnded;
    public final Function1 onChatInputPaneLayoutChanged;
    public final Function1 onItemClicked;
    public final Function0 onActionDialogShown;
    public final Function1 onErrorDismissed;
    public final Function0 onTextSent;
    public final Function1 onFilesViewReported;
    /**
     * Second changed mask, handed to updateChangedFlags as given without setting any bit first.
     */
    public final int changed1;


    /**
     * The first changed argument is not stored. invoke always uses a fixed mask in its place, so a
     * changed value passed here never reaches TelleTixScreenKt.c.
     */
    public TelleTixContentLambda(TelleTixState telleTixState, LazyPagingItems lazyPagingItems, boolean isDeletedTelleTixEntryIntelligenceFeatureOn, Function2 content, Function1 onInteractionEnded, Function1 onChatInputPaneLayoutChanged, Function1 onItemClicked, Function0 onActionDialogShown, Function1 onErrorDismissed, Function0 onTextSent, Function1 onFilesViewReported, int changed, int changed1) {
        this.telleTixState = telleTixState;
        this.lazyPagingItems = lazyPagingItems;
        this.isDeletedTelleTixEntryIntelligenceFeatureOn = isDeletedTelleTixEntryIntelligenceFeatureOn;
        this.content = content;
        this.onInteractionEnded = onInteractionEnded;
        this.onChatInputPaneLayoutChanged = onChatInputPaneLayoutChanged;
        this.onItemClicked = onItemClicked;
        this.onActionDialogShown = onActionDialogShown;
        this.onErrorDismissed = onErrorDismissed;
        this.onTextSent = onTextSent;
        this.onFilesViewReported = onFilesViewReported;
        this.changed1 = changed1;
    }

    /**
     * The caller's changed value is only unboxed; a null one throws NullPointerException, and its
     * value never reaches TelleTixScreenKt.c.
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // 65 is 64 + 1, so bit 0 and bit 6 are set in the mask handed to updateChangedFlags,
        // whatever the stored arguments are.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(65);
        // Arguments go in the same order the constructor took them, then the Composer, then the
        // two masks; reordering either list would pass values to the wrong parameters.
        TelleTixScreenKt.c(
                this.telleTixState,
                this.lazyPagingItems,
                this.isDeletedTelleTixEntryIntelligenceFeatureOn,
                this.content,
                this.onInteractionEnded,
                this.onChatInputPaneLayoutChanged,
                this.onItemClicked,
                this.onActionDialogShown,
                this.onErrorDismissed,
                this.onTextSent,
                this.onFilesViewReported,
                composer,
                changedFlags,
                RecomposeScopeImplKt.updateChangedFlags(this.changed1));
        return Unit.INSTANCE;
    }
}
