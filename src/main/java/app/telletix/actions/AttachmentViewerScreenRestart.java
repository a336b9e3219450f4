/*
 * Holds the arguments for one of five Compose calls and replays that call when invoke receives a
 * Composer, so one object can be handed to Compose as a restart function. Each constructor fixes
 * kind and fills the three Object slots and the two ints. invoke switches on kind, casts the slots
 * back to the types the chosen target expects, and calls the matching private helper. Each helper
 * sets the low bit of one stored int, normalises it with RecomposeScopeImplKt.updateChangedFlags
 * and forwards everything to the external function. The slot contents must match kind, or the
 * casts in invoke throw ClassCastException.
 */
package app.telletix.actions;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

import com.mikepenz.markdown.compose.elements.MarkdownTextKt;
import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntryStatus;
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.citations.CitationContent;
import com.salesforce.android.smi.ui.internal.common.component.ImmersibleScreenKt;
import com.salesforce.android.smi.ui.internal.screens.attachmentViewer.AttachmentViewerScreenKt;
import com.salesforce.android.smi.ui.internal.screens.telletix.component.common.OutboundFooterKt;
import com.salesforce.android.smi.ui.internal.screens.telletix.component.entry.StreamingTextEntryKt;
import com.salesforce.android.smi.ui.internal.screens.telletix.component.entry.StreamingTextState;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class AttachmentViewerScreenRestart implements Function2 {
    // Selects which composable is restarted by invoke.
    public final int kind;
    /**
     * The role of this int depends on kind. For kinds 0 and 1 it is passed as an ordinary argument
     * to the target. For kinds 2 to 4 it is the changed mask that gets its low bit set.
     */
    public final int value;
    public final Object first;
    public final Object second;
    public final Object third;
    /**
     * Mirror of value: for kinds 0 and 1 it is the mask that gets the low bit set. For the other
     * kinds it is passed unchanged as the trailing int argument.
     */
    public final int flags;

    /**
     * Builds a kind 1 instance. first holds the list, second the Function0 and third the
     * Function1, which is the layout invoke case 1 casts back.
     */
    public AttachmentViewerScreenRestart(int value, List list, Function0 onBack, Function1 callback, int flags) {
        this.kind = 1;
        this.value = value;
        this.first = list;
        this.second = onBack;
        this.third = callback;
        this.flags = flags;
    }

    /**
     * Uses value as the changed mask, so a stored value of 4 reaches updateChangedFlags as 5.
     * flags goes through as the last argument to MarkdownTextKt.b.
     */
    private final Unit markdownText(String text, Modifier modifier, TextStyle style, Composer composer) {
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.value | 1);
        MarkdownTextKt.b(text, modifier, style, composer, changed, this.flags);
        return Unit.INSTANCE;
    }

    private final Unit outboundFooter(Modifier modifier, String text, ConversationEntryStatus status, Composer composer) {
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.value | 1);
        OutboundFooterKt.b(modifier, text, status, composer, changed, this.flags);
        return Unit.INSTANCE;
    }

    /**
     * Unlike the kind 2 to 4 helpers, this one takes its mask from flags. value is passed as a
     * plain argument between the modifier and onBack.
     */
    private final Unit immersibleScreen(Modifier modifier, Function0 onBack, ComposableLambdaImpl content, Composer composer) {
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        ImmersibleScreenKt.b(modifier, this.value, onBack, content, composer, changed);
        return Unit.INSTANCE;
    }

    private final Unit streamingTextEntry(StreamingTextState state, String text, CitationContent content, Composer composer) {
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.value | 1);
        StreamingTextEntryKt.a(state, text, content, composer, changed, this.flags);
        return Unit.INSTANCE;
    }

    /**
     * Same swap as immersibleScreen: flags supplies the mask, and value is passed as the leading
     * argument to AttachmentViewerScreenKt.c.
     */
    private final Unit attachmentViewerScreen(List list, Function0 onBack, Function1 callback, Composer composer) {
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        AttachmentViewerScreenKt.c(this.value, list, onBack, callback, composer, changed);
        return Unit.INSTANCE;
    }

    @Override
    public Object invoke(Object composer, Object arg) {
        Unit result;
        // Kinds 0 to 3 return Unit.INSTANCE directly. Every other kind, including negative
        // numbers, reaches the default branch and is treated as the kind 4 markdown call.
        switch (this.kind) {
            case 0:
                this.immersibleScreen((Modifier)this.first, (Function0)this.second, (ComposableLambdaImpl)this.third, (Composer)composer);
                return Unit.INSTANCE;
            case 1:
                this.attachmentViewerScreen((List)this.first, (Function0)this.second, (Function1)this.third, (Composer)composer);
                return Unit.INSTANCE;
            case 2:
                this.outboundFooter((Modifier)this.first, (String)this.second, (ConversationEntryStatus)this.third, (Composer)composer);
                return Unit.INSTANCE;
            case 3:
                this.streamingTextEntry((StreamingTextState)this.first, (String)this.second, (CitationContent)this.third, (Composer)composer);
                return Unit.INSTANCE;
            default:
                // Here the text sits in second and the modifier in first, so the helper's argument
                // order differs from the slot order.
                result = this.markdownText((String)this.second, (Modifier)this.first, (TextStyle)this.third, (Composer)composer);
        }

        return result;
    }

    /**
     * Builds a kind 0 instance. value becomes the int argument passed between modifier and onBack,
     * and flags supplies the changed mask.
     */
    public AttachmentViewerScreenRestart(Modifier modifier, int value, Function0 onBack, ComposableLambdaImpl content, int flags) {
        this.kind = 0;
        this.first = modifier;
        this.value = value;
        this.second = onBack;
        this.third = content;
        this.flags = flags;
    }

    /**
     * General constructor for kinds whose first and third slots vary. For kind 2 they must be a
     * Modifier and a ConversationEntryStatus; for kind 3, a StreamingTextState and a
     * CitationContent. second is always a String here, so kinds 0 and 1, whose invoke cases cast
     * second to Function0, need their own constructors.
     */
    public AttachmentViewerScreenRestart(Object first, String text, Object third, int value, int flags, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = text;
        this.third = third;
        this.value = value;
        this.flags = flags;
    }

    /**
     * Builds a kind 4 instance, storing the text in second and the modifier in first to match the
     * default branch of invoke.
     */
    public AttachmentViewerScreenRestart(String text, Modifier modifier, TextStyle style, int value, int flags) {
        this.kind = 4;
        this.second = text;
        this.first = modifier;
        this.third = style;
        this.value = value;
        this.flags = flags;
    }
}
