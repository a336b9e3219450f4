/*
 * Bundles the three arguments of one of nine Compose calls and replays that call when invoke
 * receives a Composer. kind picks the target. invoke casts the three Object slots to that target's
 * parameter types and calls a private helper, which adds a fixed changed mask normalised by
 * RecomposeScopeImplKt.updateChangedFlags. The general constructor stores slots in the order
 * given, while the kind 2 and kind 3 constructors store two arguments swapped and invoke swaps
 * them back. Slot types must agree with kind, or the casts throw ClassCastException.
 */
package app.telletix.actions;

import android.net.Uri;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.attachment.FileAsset;
import com.salesforce.android.smi.ui.internal.InternalTelleTixEntry;
import com.salesforce.android.smi.ui.internal.SMIGlobalState;
import com.salesforce.android.smi.ui.internal.common.component.ImmersibleScreenKt;
import com.salesforce.android.smi.ui.internal.screens.attachmentViewer.component.AttachmentBottomActionBarKt;
import com.salesforce.android.smi.ui.internal.screens.telletix.component.ComposedEntryContainerKt;
import com.salesforce.android.smi.ui.internal.screens.telletix.component.entry.RichLinkEntryKt;
import com.salesforce.android.smi.ui.internal.screens.telletix.component.entry.StreamingTextState;
import com.salesforce.android.smi.ui.internal.screens.telletix.component.entry.SystemMessageWebViewEntryKt;
import com.salesforce.android.smi.ui.internal.screens.options.components.ClientMenuKt;
import com.salesforce.android.smi.ui.internal.screens.transcriptViewer.TranscriptViewerScreenKt;
import com.salesforce.android.smi.ui.internal.screens.transcriptViewer.TranscriptViewerViewModel;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class MultiActionLambda implements Function2 {
    // Selects which composable is restarted by invoke.
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * General constructor: first, second and third are stored as given. A caller using it for kind
     * 2 or 3 must pass arguments in the slot order invoke reads, not in the helper's parameter
     * order.
     */
    public MultiActionLambda(int changed, int kind, Object first, Object second, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    private final Unit immersibleScreen(Modifier modifier, Function0 onBack, ComposableLambdaImpl content, Composer composer) {
        // Uses the constant mask 385 instead of the 1 used by most helpers in this class.
        int flags = RecomposeScopeImplKt.updateChangedFlags(385);
        ImmersibleScreenKt.d(modifier, onBack, content, composer, flags);
        return Unit.INSTANCE;
    }

    private final Unit attachmentActionBar(FileAsset asset, Function1 firstAction, Function1 secondAction, Composer composer) {
        int flags = RecomposeScopeImplKt.updateChangedFlags(1);
        AttachmentBottomActionBarKt.a(asset, firstAction, secondAction, composer, flags);
        return Unit.INSTANCE;
    }

    private final Unit attachmentBottomBar(Function0 firstAction, Function0 secondAction, Function3 content, Composer composer) {
        // Shares the 385 mask with immersibleScreen. Its first two arguments arrive swapped back
        // by invoke case 2.
        int flags = RecomposeScopeImplKt.updateChangedFlags(385);
        AttachmentBottomActionBarKt.b(firstAction, secondAction, content, composer, flags);
        return Unit.INSTANCE;
    }

    private final Unit composedEntry(InternalTelleTixEntry.ComposedEntryModel entry, ComposableLambdaImpl content, ComposableLambdaImpl secondContent, Composer composer) {
        // Uses the constant mask 433, which only this helper uses.
        int flags = RecomposeScopeImplKt.updateChangedFlags(433);
        ComposedEntryContainerKt.e(entry, content, secondContent, composer, flags);
        return Unit.INSTANCE;
    }

    private final Unit streamingEntry(InternalTelleTixEntry.ComposedEntryModel entry, StreamingTextState state, Function1 callback, Composer composer) {
        int flags = RecomposeScopeImplKt.updateChangedFlags(1);
        ComposedEntryContainerKt.g(entry, state, callback, composer, flags);
        return Unit.INSTANCE;
    }

    private final Unit richLinkEntry(Modifier modifier, String text, Uri uri, Composer composer) {
        int flags = RecomposeScopeImplKt.updateChangedFlags(1);
        RichLinkEntryKt.a(modifier, text, uri, composer, flags);
        return Unit.INSTANCE;
    }

    private final Unit systemMessageEntry(String firstText, String secondText, Uri uri, Composer composer) {
        int flags = RecomposeScopeImplKt.updateChangedFlags(1);
        SystemMessageWebViewEntryKt.a(firstText, secondText, uri, composer, flags);
        return Unit.INSTANCE;
    }

    private final Unit clientMenu(Modifier modifier, List items, Function1 onSelect, Composer composer) {
        int flags = RecomposeScopeImplKt.updateChangedFlags(1);
        ClientMenuKt.a(modifier, items, onSelect, composer, flags);
        return Unit.INSTANCE;
    }

    private final Unit transcriptViewer(SMIGlobalState globalState, Function0 onBack, TranscriptViewerViewModel viewModel, Composer composer) {
        int flags = RecomposeScopeImplKt.updateChangedFlags(1);
        TranscriptViewerScreenKt.c(globalState, onBack, viewModel, composer, flags);
        return Unit.INSTANCE;
    }

    @Override
    public Object invoke(Object composer, Object arg) {
        Unit result;
        // Kinds 0 to 7 map to the helpers in declaration order, starting with immersibleScreen.
        // Any other value, whether 8 and above or negative, falls to transcriptViewer.
        switch (this.kind) {
            case 0:
                result = this.immersibleScreen((Modifier)this.first, (Function0)this.second, (ComposableLambdaImpl)this.third, (Composer)composer);
                break;
            case 1:
                result = this.attachmentActionBar((FileAsset)this.first, (Function1)this.second, (Function1)this.third, (Composer)composer);
                break;
            case 2:
                // second holds the first action and first holds the second, as stored by the kind
                // 2 constructor. Reading second first restores the helper's argument order.
                result = this.attachmentBottomBar((Function0)this.second, (Function0)this.first, (Function3)this.third, (Composer)composer);
                break;
            case 3:
                // third holds the first content lambda and second holds the other, per the kind 3
                // constructor. Reading them in this order undoes that swap.
                result = this.composedEntry((InternalTelleTixEntry.ComposedEntryModel)this.first, (ComposableLambdaImpl)this.third, (ComposableLambdaImpl)this.second, (Composer)composer);
                break;
            case 4:
                result = this.streamingEntry((InternalTelleTixEntry.ComposedEntryModel)this.first, (StreamingTextState)this.second, (Function1)this.third, (Composer)composer);
                break;
            case 5:
                result = this.richLinkEntry((Modifier)this.first, (String)this.second, (Uri)this.third, (Composer)composer);
                break;
            case 6:
                result = this.systemMessageEntry((String)this.first, (String)this.second, (Uri)this.third, (Composer)composer);
                break;
            case 7:
                result = this.clientMenu((Modifier)this.first, (List)this.second, (Function1)this.third, (Composer)composer);
                break;
            default:
                result = this.transcriptViewer((SMIGlobalState)this.first, (Function0)this.second, (TranscriptViewerViewModel)this.third, (Composer)composer);
        }

        return result;
    }

    /**
     * Kind 3 constructor. content goes to third and secondContent to second, the layout invoke
     * case 3 expects.
     */
    public MultiActionLambda(InternalTelleTixEntry.ComposedEntryModel entry, ComposableLambdaImpl content, ComposableLambdaImpl secondContent, int changed) {
        this.kind = 3;
        this.first = entry;
        this.third = content;
        this.second = secondContent;
    }

    /**
     * Kind 2 constructor. firstAction is stored in second and secondAction in first. invoke case 2
     * reads second first, so the helper receives them in their original order.
     */
    public MultiActionLambda(Function0 firstAction, Function0 secondAction, Function3 content, int changed) {
        this.kind = 2;
        this.second = firstAction;
        this.first = secondAction;
        this.third = content;
    }
}
