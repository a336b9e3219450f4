/*
 * Captures the five arguments of one of five Compose calls and replays that call from invoke,
 * which receives a Composer. Each constructor sets kind and fills the slots first to fifth. invoke
 * casts those slots to the parameter types of the selected target and calls one private helper.
 * That helper forwards the arguments along with a fixed changed mask normalised by
 * RecomposeScopeImplKt.updateChangedFlags. Apart from the five slots and kind, no state is kept
 * between replays, so each replay of the same object sends the same arguments.
 */
package app.telletix.actions;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

import com.mikepenz.markdown.compose.elements.MarkdownTableKt;
import com.salesforce.android.smi.ui.ChatFeedEntry;
import com.salesforce.android.smi.ui.internal.SMIGlobalState;
import com.salesforce.android.smi.ui.internal.common.component.ImmersibleScreenKt;
import com.salesforce.android.smi.ui.internal.screens.attachmentViewer.component.AttachmentViewportKt;
import com.salesforce.android.smi.ui.internal.screens.telletix.component.TelleTixKt;
import com.salesforce.android.smi.ui.internal.screens.telletix.component.common.EntryFocusState;
import com.salesforce.android.smi.ui.internal.screens.options.ConversationOptionsRouteKt;
import com.salesforce.android.smi.ui.internal.screens.options.ConversationOptionsRouteShared;
import com.salesforce.android.smi.ui.internal.screens.options.ConversationOptionsViewModel;

import java.io.File;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function6;

import org.intellij.markdown.ast.ASTNode;

public final class AttachmentViewportRecomposeUpdater implements Function2 {
    // Selects which composable is restarted by invoke.
    public final int kind;
    /**
     * The slot names do not follow the targets' parameter order. Which type each slot holds
     * depends on kind; the casts in invoke are the reference.
     */
    public final Object first;
    /**
     * Holds the File for kind 1, a Function0 for kind 0, a Function1 for kinds 2 and 3, and a
     * Function6 for kind 4.
     */
    public final Object fourth;
    public final Object fifth;
    public final Object third;
    public final Object second;

    /**
     * Kind 1 constructor. The modifier, text, action, file and callback land in first, second,
     * third, fourth and fifth. invoke case 1 then reorders them into attachmentViewport's
     * parameter order.
     */
    public AttachmentViewportRecomposeUpdater(Modifier modifier, File file, Function1 callback, Function0 action, String text, int changed) {
        this.kind = 1;
        this.first = modifier;
        this.fourth = file;
        this.fifth = callback;
        this.third = action;
        this.second = text;
    }

    /**
     * General constructor for kinds 0, 2 and 3. fourth is typed Function because those kinds store
     * a Function0 or a Function1 there.
     */
    public AttachmentViewportRecomposeUpdater(Object first, Object second, Object third, Function fourth, Object fifth, int changed, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    /**
     * Kind 4 constructor. The AST node goes into first and the text into second, matching the
     * casts in the default branch of invoke.
     */
    public AttachmentViewportRecomposeUpdater(String text, ASTNode node, TextStyle style, Function6 firstRenderer, Function6 secondRenderer, int changed) {
        this.kind = 4;
        this.second = text;
        this.first = node;
        this.third = style;
        this.fourth = firstRenderer;
        this.fifth = secondRenderer;
    }

    private final Unit conversationOptionsRoute(SMIGlobalState globalState, ConversationOptionsRouteShared shared, Function0 onBack, Function1 callback, ConversationOptionsViewModel viewModel, Composer composer) {
        // A mask of 1 sets only the low bit. No caller-supplied flags are merged in.
        int flags = RecomposeScopeImplKt.updateChangedFlags(1);
        ConversationOptionsRouteKt.a(globalState, shared, onBack, callback, viewModel, composer, flags);
        return Unit.INSTANCE;
    }

    private final Unit immersibleScreen(Modifier modifier, String title, Function0 firstAction, Function0 secondAction, ComposableLambdaImpl content, Composer composer) {
        // This helper uses its own constant mask, 24577, rather than the 1 used by most of the
        // others.
        int flags = RecomposeScopeImplKt.updateChangedFlags(24577);
        ImmersibleScreenKt.a(modifier, title, firstAction, secondAction, content, composer, flags);
        return Unit.INSTANCE;
    }

    private final Unit attachmentViewport(Modifier modifier, File file, Function1 callback, Function0 action, String text, Composer composer) {
        // The attachment viewport call gets the constant mask 385, regardless of how the instance
        // was built.
        int flags = RecomposeScopeImplKt.updateChangedFlags(385);
        AttachmentViewportKt.b(modifier, file, callback, action, text, composer, flags);
        return Unit.INSTANCE;
    }

    private final Unit telleTixEntry(ChatFeedEntry entry, Function1 firstCallback, EntryFocusState focusState, Function1 secondCallback, Function1 thirdCallback, Composer composer) {
        int flags = RecomposeScopeImplKt.updateChangedFlags(1);
        TelleTixKt.b(entry, firstCallback, focusState, secondCallback, thirdCallback, composer, flags);
        return Unit.INSTANCE;
    }

    private final Unit markdownTable(String text, ASTNode node, TextStyle style, Function6 firstRenderer, Function6 secondRenderer, Composer composer) {
        int flags = RecomposeScopeImplKt.updateChangedFlags(1);
        MarkdownTableKt.a(text, node, style, firstRenderer, secondRenderer, composer, flags);
        return Unit.INSTANCE;
    }

    @Override
    public Object invoke(Object composer, Object arg) {
        Unit result;
        // Only 0 to 3 are tested. A kind 4 object and any other unexpected kind both end up in the
        // markdown table branch.
        switch (this.kind) {
            case 0:
                result = this.immersibleScreen((Modifier)this.first, (String)this.second, (Function0)this.third, (Function0)this.fourth, (ComposableLambdaImpl)this.fifth, (Composer)composer);
                break;
            case 1:
                // The slots are read out of order here: fourth is the File, fifth the callback,
                // third the action and second the text. This matches the kind 1 constructor.
                result = this.attachmentViewport((Modifier)this.first, (File)this.fourth, (Function1)this.fifth, (Function0)this.third, (String)this.second, (Composer)composer);
                break;
            case 2:
                result = this.telleTixEntry((ChatFeedEntry)this.first, (Function1)this.second, (EntryFocusState)this.third, (Function1)this.fourth, (Function1)this.fifth, (Composer)composer);
                break;
            case 3:
                result = this.conversationOptionsRoute((SMIGlobalState)this.first, (ConversationOptionsRouteShared)this.second, (Function0)this.third, (Function1)this.fourth, (ConversationOptionsViewModel)this.fifth, (Composer)composer);
                break;
            default:
                result = this.markdownTable((String)this.second, (ASTNode)this.first, (TextStyle)this.third, (Function6)this.fourth, (Function6)this.fifth, (Composer)composer);
        }

        return result;
    }
}
