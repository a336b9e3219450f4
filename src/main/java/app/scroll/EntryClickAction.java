/*
 * Runs a no-argument action in one of two modes chosen by the constructor. Kind 0 reacts to a tap
 * on a conversation entry. An override callback wins if present. Otherwise the entry's message
 * format decides between a form destination, an attachment viewer, and opening a rich link through
 * the UriHandler. Kind 1 hands the data of a successful Result to one callback and then a stored
 * string to another, in that order. Every path returns Unit.
 */
package app.scroll;

import android.net.Uri;

import androidx.compose.ui.platform.UriHandler;

import com.salesforce.android.smi.common.api.Result;
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.EntryPayload;
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.attachment.FileAsset;
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.FormFormat;
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.MessageFormat;
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.StaticContentFormat;
import com.salesforce.android.smi.ui.internal.InternalTelleTixEntry;
import com.salesforce.android.smi.ui.internal.common.domain.extensions.ConversationEntryExtKt;
import com.salesforce.android.smi.ui.internal.navigation.TelleTixDestination;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class EntryClickAction implements Function0 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    /**
     * For kind 0 this is the navigation callback that receives TelleTixDestination values, and it
     * may be null. For kind 1 it receives the Result data and is called with no null check.
     */
    public final Function1 callback;

    public EntryClickAction(Function0 function, InternalTelleTixEntry.ComposedEntryModel composedEntryModel, Function1 function1, UriHandler uriHandler) {
        this.kind = 0;
        this.first = function;
        this.second = composedEntryModel;
        this.callback = function1;
        this.third = uriHandler;
    }

    public EntryClickAction(Function1 function1, Result result, Function1 function, String value) {
        this.kind = 1;
        this.callback = function1;
        this.first = result;
        this.second = function;
        this.third = value;
    }

    @Override
    public final Object invoke() {
        FileAsset fileAsset;
        switch (this.kind) {
            case 0:
                Function0 function0 = (Function0) this.first;
                InternalTelleTixEntry.ComposedEntryModel model = (InternalTelleTixEntry.ComposedEntryModel) this.second;
                UriHandler uriHandler = (UriHandler) this.third;
                // A non-null override replaces all default handling, so the payload is never
                // inspected.
                if (function0 != null) {
                    function0.invoke();
                    return Unit.INSTANCE;
                }
                EntryPayload payload = model.getEntry().getPayload();
                // Only message payloads have a default action, and any other payload type does
                // nothing.
                if (payload instanceof EntryPayload.MessagePayload) {
                    MessageFormat messageFormat = ConversationEntryExtKt.getMessageFormat(model);
                    boolean isInputsForm = messageFormat instanceof FormFormat.InputsFormat;
                    Function1 function1 = this.callback;
                    // An inputs form never falls through to the other format checks, even when it
                    // is local, already replied to, or has no callback.
                    if (isInputsForm) {
                        // Only open the form while it has not been answered yet
                        if (!model.isLocal() && ((EntryPayload.MessagePayload) payload).getAbstractMessage().getReply() == null && function1 != null) {
                            function1.invoke(new TelleTixDestination.Form(model.getEntry().getEntryId()));
                            return Unit.INSTANCE;
                        }
                        return Unit.INSTANCE;
                    }
                    if (messageFormat instanceof StaticContentFormat.AttachmentsFormat) {
                        StaticContentFormat.AttachmentsFormat attachmentsFormat = (StaticContentFormat.AttachmentsFormat) messageFormat;
                        if (function1 != null) {
                            // Only the first attachment is opened. With an empty list, firstOrNull
                            // gives null and the viewer destination is built with a null id.
                            fileAsset = (FileAsset) CollectionsKt.firstOrNull(attachmentsFormat.getAttachments());
                            function1.invoke(new TelleTixDestination.AttachmentViewer(fileAsset != null ? fileAsset.getId() : null));
                            return Unit.INSTANCE;
                        }
                        return Unit.INSTANCE;
                    }
                    if (messageFormat instanceof StaticContentFormat.RichLinkFormat) {
                        Uri uri = ((StaticContentFormat.RichLinkFormat) messageFormat).getLinkItem().getUri();
                        // A rich link without a URI, or with no UriHandler, is ignored without any
                        // other action.
                        if (uri != null) {
                            String uriString = uri.toString();
                            if (uriString != null && uriHandler != null) {
                                uriHandler.openUri(uriString);
                            }
                        }
                    }
                    return Unit.INSTANCE;
                }
                return Unit.INSTANCE;
            default:
                // The cast assumes first holds a Result.Success. Any other Result subtype throws
                // ClassCastException before either callback runs.
                Object data = ((Result.Success) this.first).getData();
                this.callback.invoke(data);
                ((Function1) this.second).invoke((String) this.third);
                return Unit.INSTANCE;
        }
    }
}
