/*
 * Serves as a Compose restart callback: it holds two arguments and a changed-flags value. Each
 * invoke(composer, Integer) calls one composable picked by kind, passing the stored arguments, the
 * composer and the flags. Kinds 0 to 9 each name one target, and any other kind falls to
 * MessagingInAppUIKt.a. The casts run only at invoke, so arguments that do not match their kind
 * fail there with ClassCastException, not at construction.
 */
package compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

import com.mikepenz.markdown.compose.elements.MarkdownCodeKt;
import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntryStatus;
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.Input;
import com.salesforce.android.smi.ui.ChatFeedEntry;
import com.salesforce.android.smi.ui.MessagingInAppUIKt;
import com.salesforce.android.smi.ui.UIClient;
import com.salesforce.android.smi.ui.internal.InternalTelleTixEntry;
import com.salesforce.android.smi.ui.internal.screens.attachmentViewer.component.AttachmentViewportKt;
import com.salesforce.android.smi.ui.internal.screens.telletix.component.SyntheticEntryContainerKt;
import com.salesforce.android.smi.ui.internal.screens.telletix.component.common.InboundFooterKt;
import com.salesforce.android.smi.ui.internal.screens.telletix.component.common.OutboundFooterKt;
import com.salesforce.android.smi.ui.internal.screens.telletix.component.entry.FormResponseEntryKt;
import com.salesforce.android.smi.ui.internal.screens.telletix.component.entry.SystemMessageTextEntryKt;
import com.salesforce.android.smi.ui.internal.screens.form.components.inputs.FormDatePickerInputKt;
import com.salesforce.android.smi.ui.internal.screens.form.components.inputs.FormOptionPickerInputKt;
import com.salesforce.android.smi.ui.internal.screens.form.components.inputs.FormSelectInputKt;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeLambdaAdapter implements Function2 {

    /**
     * Passed on through RecomposeScopeImplKt.a(changedFlags | 1), which sets bit 0 first: 6
     * becomes 7, and 7 stays 7. Kind 5 instead passes it unchanged as a fifth argument.
     */
    public final int changedFlags;
    /**
     * Chosen at construction; the two convenience constructors fix it at 2 or 5.
     */
    public final int kind;

    /**
     * The meaning of first and second depends on kind; for kind 2, first holds the Modifier and
     * second the String.
     */
    public final Object first;
    public final Object second;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Object composer = obj;
        // Each branch unboxes the Integer argument, so a null there throws NullPointerException
        // before any composable is called.
        switch (kind) {
            case 0:
                ((Integer) obj2).intValue();
                AttachmentViewportKt.a(
                        (Modifier) this.first, (ComposableLambdaImpl) this.second, (Composer) composer,
                        RecomposeScopeImplKt.a(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 1:
                ((Integer) obj2).intValue();
                SyntheticEntryContainerKt.b((ChatFeedEntry) this.first,
                        (Function1) this.second, (Composer) composer,
                        RecomposeScopeImplKt.a(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 2:
                ((Integer) obj2).intValue();
                // The stored fields are passed in swapped order here: second as the String and
                // first as the Modifier, matching the String, Modifier constructor.
                InboundFooterKt.a((String) this.second, (Modifier) this.first, (Composer) composer,
                        RecomposeScopeImplKt.a(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 3:
                ((Integer) obj2).intValue();
                OutboundFooterKt.a((Pair) this.first, (ConversationEntryStatus) this.second, (Composer) composer,
                        RecomposeScopeImplKt.a(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 4:
                ((Integer) obj2).intValue();
                FormResponseEntryKt.c((String) this.first, (InternalTelleTixEntry.ComposedEntryModel) this.second, (Composer) composer,
                        RecomposeScopeImplKt.a(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 5:
                ((Integer) obj2).intValue();
                // Kind 5 differs from the rest: the fourth argument is RecomposeScopeImplKt.a(1),
                // and the stored changedFlags go untouched as a fifth argument.
                SystemMessageTextEntryKt.a((String) this.first, (String) this.second, (Composer) composer,
                        RecomposeScopeImplKt.a(1), this.changedFlags);
                return Unit.INSTANCE;
            case 6:
                ((Integer) obj2).intValue();
                FormDatePickerInputKt.b((Input.DatePickerInput) this.first, (Input.ValidationError) this.second,
                        (Composer) composer, RecomposeScopeImplKt.a(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 7:
                ((Integer) obj2).intValue();
                FormOptionPickerInputKt.a((Input.OptionPickerInput) this.first,
                        (Input.ValidationError) this.second, (Composer) composer,
                        RecomposeScopeImplKt.a(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 8:
                ((Integer) obj2).intValue();
                FormSelectInputKt.a((Input.SelectInput) this.first,
                        (Input.ValidationError) this.second, (Composer) composer,
                        RecomposeScopeImplKt.a(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 9:
                ((Integer) obj2).intValue();
                MarkdownCodeKt.a((String) this.first, (TextStyle) this.second, (Composer) composer,
                        RecomposeScopeImplKt.a(this.changedFlags | 1));
                return Unit.INSTANCE;
            // Kinds below 0 or above 9 all land here, so an unexpected kind still reaches
            // MessagingInAppUIKt.a and fails only if the casts to UIClient and Function0 do.
            default:
                ((Integer) obj2).intValue();
                MessagingInAppUIKt.a(
                        (UIClient) this.first, (Function0) this.second, (Composer) composer,
                        RecomposeScopeImplKt.a(this.changedFlags | 1));
                return Unit.INSTANCE;
        }
    }

    /**
     * General form: the third argument becomes changedFlags and the fourth selects kind.
     */
    public ComposeLambdaAdapter(Object obj, Object obj2, int i, int i2) {
        this.kind = i2;
        this.first = obj;
        this.second = obj2;
        this.changedFlags = i;
    }

    /**
     * Fixes kind 2 and stores the String in second and the Modifier in first, the slots that case
     * 2 reads them from.
     */
    public ComposeLambdaAdapter(String str, Modifier modifier, int i) {
        this.kind = 2;
        this.second = str;
        this.first = modifier;
        this.changedFlags = i;
    }

    /**
     * Fixes kind 5; the first int is not stored, and the second becomes changedFlags.
     */
    public ComposeLambdaAdapter(int i, int i2, String str, String str2) {
        this.kind = 5;
        this.first = str;
        this.second = str2;
        this.changedFlags = i2;
    }
}
