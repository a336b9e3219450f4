/*
 * Stores the arguments of one composable call and, when Compose invokes it with a Composer and an
 * Integer changed mask, calls that composable again with them. The kind field picks the target: 0
 * goes to TelleTixScreenKt.a, 1 to ComposedEntryContainerKt.c, 2 to FormTextInputKt.a, 3 to
 * MarkdownHeaderKt.a, and any other value to SearchPanelKt.b. The constructors put their arguments
 * into the four Object slots in different orders, and invoke casts each slot back in the order its
 * kind expects, so a slot's type depends on kind. Every call returns Unit.INSTANCE.
 */
package app.telletix.callbacks;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.text.TextStyle;

import com.mikepenz.markdown.compose.elements.MarkdownHeaderKt;
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.Input;
import com.salesforce.android.smi.ui.internal.InternalTelleTixEntry;
import com.salesforce.android.smi.ui.internal.screens.telletix.TelleTixScreenKt;
import com.salesforce.android.smi.ui.internal.screens.telletix.TelleTixStateManager;
import com.salesforce.android.smi.ui.internal.screens.telletix.component.ComposedEntryContainerKt;
import com.salesforce.android.smi.ui.internal.screens.form.components.inputs.FormTextInputKt;
import com.salesforce.android.smi.ui.internal.screens.options.components.SearchPanelKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import org.intellij.markdown.IElementType;
import org.intellij.markdown.ast.ASTNode;

// Restart lambda for several composables; kind picks which one is re-invoked.
public final class TelleTixComposableLambda implements Function2 {
    /**
     * None of the four slots has a fixed type; each constructor decides what goes where, and a
     * wrong type only fails as a ClassCastException inside invoke.
     */
    public final Object subject;
    public final Object secondary;
    public final Object trailing;
    public final Object auxiliary;
    /**
     * Changed mask kept from construction, except for kind 3, where it holds the defaults mask.
     */
    public final int flags;
    public final int kind;

    public TelleTixComposableLambda(Modifier modifier, Input.TextInput input, Input.ValidationError validationError, Function0 action, int changed) {
        this.kind = 2;
        this.subject = modifier;
        this.secondary = input;
        this.trailing = validationError;
        this.auxiliary = action;
        this.flags = changed;
    }

    /**
     * General constructor: kind comes from the caller, so it serves kind 1 and the search panel
     * path, and the caller must pass values whose types match the casts of the chosen case.
     */
    public TelleTixComposableLambda(Object subject, Function1 secondary, Function1 auxiliary, Object trailing, int changed, int kind) {
        this.kind = kind;
        this.subject = subject;
        this.secondary = secondary;
        this.auxiliary = auxiliary;
        this.trailing = trailing;
        this.flags = changed;
    }

    /**
     * The changed parameter is not stored; invoke passes a fixed mask of 1 in its place, and flags
     * carries defaults through untouched as the last argument of MarkdownHeaderKt.a.
     */
    public TelleTixComposableLambda(String text, ASTNode node, TextStyle textStyle, IElementType elementType, int changed, int defaults) {
        this.kind = 3;
        this.subject = text;
        this.auxiliary = node;
        this.secondary = textStyle;
        this.trailing = elementType;
        this.flags = defaults;
    }

    public TelleTixComposableLambda(TelleTixStateManager.ChatState chatState, Function0 action, Function1 callback, ComposableLambdaImpl composableLambdaImpl, int changed) {
        this.kind = 0;
        this.subject = chatState;
        this.auxiliary = action;
        this.secondary = callback;
        this.trailing = composableLambdaImpl;
        this.flags = changed;
    }

    /**
     * Called on recomposition with the Composer first and the changed value second; the changed
     * value is only unboxed, so a null one throws NullPointerException, and its value is not
     * forwarded.
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Object trailing = this.trailing;
        Object auxiliary = this.auxiliary;
        Object secondary = this.secondary;
        Object subject = this.subject;
        int flags = this.flags;
        switch (kind) {
            case 0:
                TelleTixStateManager.ChatState chatState = (TelleTixStateManager.ChatState) subject;
                Function0 action = (Function0) auxiliary;
                Function1 callback = (Function1) secondary;
                ComposableLambdaImpl composableLambdaImpl = (ComposableLambdaImpl) trailing;
                ((Integer) changedArg).getClass();
                // flags | 1 sets the lowest bit before the mask goes to updateChangedFlags, so a
                // stored 6 reaches it as 7.
                TelleTixScreenKt.a(
                        chatState,
                        action,
                        callback,
                        composableLambdaImpl,
                        (Composer) composerArg,
                        RecomposeScopeImplKt.updateChangedFlags(flags | 1)
                );
                return Unit.INSTANCE;
            // Kind 1 has no dedicated constructor; its values come through the general one, with
            // three callbacks in secondary, auxiliary and trailing.
            case 1:
                InternalTelleTixEntry.ComposedEntryModel composedEntryModel = (InternalTelleTixEntry.ComposedEntryModel) subject;
                Function1 entryCallback = (Function1) secondary;
                Function1 entryAction = (Function1) auxiliary;
                Function1 entryListener = (Function1) trailing;
                ((Integer) changedArg).getClass();
                ComposedEntryContainerKt.c(
                        composedEntryModel,
                        entryCallback,
                        entryAction,
                        entryListener,
                        (Composer) composerArg,
                        RecomposeScopeImplKt.updateChangedFlags(flags | 1)
                );
                return Unit.INSTANCE;
            case 2:
                Modifier modifier = (Modifier) subject;
                Input.TextInput textInput = (Input.TextInput) secondary;
                Input.ValidationError validationError = (Input.ValidationError) trailing;
                Function0 inputAction = (Function0) auxiliary;
                ((Integer) changedArg).getClass();
                FormTextInputKt.a(
                        modifier,
                        textInput,
                        validationError,
                        inputAction,
                        (Composer) composerArg,
                        RecomposeScopeImplKt.updateChangedFlags(flags | 1)
                );
                return Unit.INSTANCE;
            case 3:
                String text = (String) subject;
                ASTNode node = (ASTNode) auxiliary;
                TextStyle textStyle = (TextStyle) secondary;
                IElementType elementType = (IElementType) trailing;
                ((Integer) changedArg).getClass();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                // Unlike the other kinds, the stored flags are not ORed with 1 or passed through
                // updateChangedFlags; they go in as the extra defaults argument.
                MarkdownHeaderKt.a(text, node, textStyle, elementType, (Composer) composerArg, changedFlags, flags);
                return Unit.INSTANCE;
            // Any kind other than 0 to 3 lands here and expects a List, two callbacks and a
            // FocusRequester; the changed value is unboxed with intValue, which fails on null the
            // same way.
            default:
                List items = (List) subject;
                Function1 queryCallback = (Function1) secondary;
                Function1 selectCallback = (Function1) auxiliary;
                FocusRequester focusRequester = (FocusRequester) trailing;
                ((Integer) changedArg).intValue();
                SearchPanelKt.b(items, queryCallback, selectCallback, focusRequester, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
        }
    }
}
