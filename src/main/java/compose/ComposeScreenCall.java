/*
 * Wraps one composable call with its arguments so it can be invoked later with a Composer and an
 * Integer; kind selects which of seven composables to call: an attachment viewport, a list picker
 * entry, a date picker input, single and multi option pickers, markdown text, or the transcript
 * viewer screen. Arguments sit in five Object slots whose meaning depends on kind, each
 * constructor fixes which argument lands in which slot, and invoke casts them back in the order
 * the target expects. flags are stored once and reused on every call.
 */
package compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.text.TextStyle;

import com.mikepenz.markdown.compose.elements.MarkdownTextKt;
import com.salesforce.android.smi.common.api.Result;
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.Message;
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.Input;
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.OptionItem;
import com.salesforce.android.smi.ui.internal.screens.attachmentViewer.component.AttachmentViewportKt;
import com.salesforce.android.smi.ui.internal.screens.telletix.component.entry.ListPickerEntryKt;
import com.salesforce.android.smi.ui.internal.screens.form.components.inputs.FormDatePickerInputKt;
import com.salesforce.android.smi.ui.internal.screens.form.components.inputs.FormOptionPickerKt;
import com.salesforce.android.smi.ui.internal.screens.transcriptViewer.TranscriptViewerScreenKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import org.intellij.markdown.IElementType;
import org.intellij.markdown.ast.ASTNode;

public final class ComposeScreenCall implements Function2 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object label;
    /**
     * Base changed-flags for the wrapped call; each invoke sets bit 0 before passing them through
     * updateChangedFlags.
     */
    public final int flags;

    /**
     * Transcript viewer call: kind 6 has no case of its own and lands in default, with the
     * Function0 in third and the Function1 in second to match that branch's casts.
     */
    public ComposeScreenCall(Result result, String str, Function0 function0, Function1 function1, Function2 function2, int i) {
        this.kind = 6;
        this.first = result;
        this.label = str;
        this.third = function0;
        this.second = function1;
        this.fourth = function2;
        this.flags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        // A slot holding a value of the wrong class for its kind fails with ClassCastException
        // here, on invocation rather than on construction.
        switch (this.kind) {
            case 0: {
                Modifier modifier = (Modifier) this.first;
                Function1 inputEventDispatcher = (Function1) this.second;
                Function0 onAttachmentPresented = (Function0) this.third;
                String text = (String) this.label;
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                // Example: flags 6 becomes 6 | 1 = 7 before updateChangedFlags, and since flags
                // never changes, every invocation passes the same value.
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                // fourth is passed uncast, as a plain Object, in second position.
                AttachmentViewportKt.c(modifier, this.fourth, inputEventDispatcher, onAttachmentPresented, text, composer, changed);
                return Unit.INSTANCE;
            }
            case 1: {
                String firstText = (String) this.label;
                String secondText = (String) this.first;
                // The kind 1 constructor put the first String in label and the second in first, so
                // they are read back in that order.
                List list = (List) this.fourth;
                Message message = (Message) this.third;
                Function1 callback = (Function1) this.second;
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                ListPickerEntryKt.c(firstText, secondText, list, message, callback, composer, changedFlags);
                return Unit.INSTANCE;
            }
            case 2: {
                Input.DatePickerInput datePickerInput = (Input.DatePickerInput) this.first;
                Long l = (Long) this.fourth;
                Long l2 = (Long) this.second;
                Long l3 = (Long) this.third;
                Input.ValidationError validationError = (Input.ValidationError) this.label;
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                FormDatePickerInputKt.a(datePickerInput, l, l2, l3, validationError, composer,
                        RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            }
            case 3: {
                List options = (List) this.first;
                // Here fourth holds a single title option item; case 4 reads the same slot as a
                // list of selected option ids, which is why the shared constructor types it as
                // Object.
                OptionItem.TypedOptionItem.TitleOptionItem selectedItem = (OptionItem.TypedOptionItem.TitleOptionItem) this.fourth;
                Input.ValidationError validationError = (Input.ValidationError) this.third;
                Painter chevronPainter = (Painter) this.label;
                Function1 onOptionSelected = (Function1) this.second;
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                FormOptionPickerKt.a(options, selectedItem, validationError, chevronPainter, onOptionSelected, composer,
                        RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            }
            case 4: {
                List options = (List) this.first;
                List selectedOptionIds = (List) this.fourth;
                Input.ValidationError validationError = (Input.ValidationError) this.third;
                Painter chevronPainter = (Painter) this.label;
                Function1 onOptionsSelected = (Function1) this.second;
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                FormOptionPickerKt.b(options, selectedOptionIds, validationError, chevronPainter, onOptionsSelected, composer,
                        RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            }
            case 5: {
                String sourceText = (String) this.label;
                ASTNode astNode = (ASTNode) this.fourth;
                TextStyle textStyle = (TextStyle) this.second;
                Modifier modifier = (Modifier) this.first;
                IElementType elementType = (IElementType) this.third;
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                MarkdownTextKt.c(sourceText, astNode, textStyle, modifier, elementType, composer,
                        RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            }
            default: {
                Result result = (Result) this.first;
                String conversationId = (String) this.label;
                Function0 feedbackButtonClicked = (Function0) this.third;
                Function1 onAttachmentPresented = (Function1) this.second;
                Function2 inputEventDispatcher = (Function2) this.fourth;
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                TranscriptViewerScreenKt.d(result, conversationId, feedbackButtonClicked, onAttachmentPresented, inputEventDispatcher, composer,
                        RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Parameters run first, fourth, second, third, label, the same order in which cases 0 and 2
     * pass the slots to their composables, so arguments given here reach the call in the order
     * written.
     */
    public ComposeScreenCall(Object first, Object fourth, Object second, Object third, Object label, int flags, int kind) {
        this.kind = kind;
        this.first = first;
        this.fourth = fourth;
        this.second = second;
        this.third = third;
        this.label = label;
        this.flags = flags;
    }

    /**
     * List picker entry call, kind 1; case 1 shows where the two Strings end up.
     */
    public ComposeScreenCall(String str, String text, List list, Message message, Function1 function1, int i) {
        this.kind = 1;
        this.label = str;
        this.first = text;
        this.fourth = list;
        this.third = message;
        this.second = function1;
        this.flags = i;
    }

    /**
     * Markdown text call, kind 5: the source String goes to label and the Modifier to first,
     * matching the reads in case 5.
     */
    public ComposeScreenCall(String str, ASTNode node, TextStyle style, Modifier modifier, IElementType type, int i) {
        this.kind = 5;
        this.label = str;
        this.fourth = node;
        this.second = style;
        this.first = modifier;
        this.third = type;
        this.flags = i;
    }

    /**
     * Shared by kinds 3 and 4, with the caller passing kind; selection must be a TitleOptionItem
     * for kind 3 or a List for kind 4, or the cast in invoke fails.
     */
    public ComposeScreenCall(List list, Object selection, Input.ValidationError validationError, Painter painter, Function1 function1, int i, int kind) {
        this.kind = kind;
        this.first = list;
        this.fourth = selection;
        this.third = validationError;
        this.label = painter;
        this.second = function1;
        this.flags = i;
    }
}
