/*
 * TelleTixDispatchAction is a Function0 that serves two unrelated actions, chosen by an int
 * branch. Branch 0 treats target as an automated entry model and extra as a UriHandler. It opens
 * the entry's formatted URI, but only for a message payload whose format is a WebViewFormat with a
 * non-null URI. Any other branch treats target as a CoroutineScope and extra as a LazyListState.
 * It passes a TelleTixKt$TelleTix$4$2$1$1 around the list state to BuildersKt.c.
 */
package com.salesforce.android.smi.ui.internal.screens.telletix.component;

import android.net.Uri;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.ui.platform.UriHandler;

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.EntryPayload;
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.MessageFormat;
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.StaticContentFormat;
import com.salesforce.android.smi.ui.ChatFeedEntry;
import com.salesforce.android.smi.ui.internal.InternalTelleTixEntry;
import com.salesforce.android.smi.ui.internal.common.domain.extensions.ConversationEntryExtKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

public final class TelleTixDispatchAction implements Function0 {
    /**
     * Only 0 is tested; every other value, such as 1 or -2, takes the default case, so the types
     * of target and extra must match the branch chosen.
     */
    public final int branch;
    public final Object target;
    public final Object extra;

    public TelleTixDispatchAction(int i, Object obj, Object obj2) {
        this.branch = i;
        this.target = obj;
        this.extra = obj2;
    }

    @Override
    public final Object invoke() {
        switch (branch) {
            case 0: {
                // The cast throws ClassCastException if target is not an
                // InternalTelleTixEntry.AutomatedEntryModel. The object is then used only through
                // its ChatFeedEntry.ConversationEntryModel type.
                ChatFeedEntry.ConversationEntryModel model = (InternalTelleTixEntry.AutomatedEntryModel) target;
                // This wraps the handler's openUri(String) method, given by name and JVM
                // signature, in an object whose invoke takes the URI string. It is built even when
                // no URI is opened later.
                final AutomatedMessageContainerKt$AutomatedEntryContainer$2$2$1$1 openUri = new AutomatedMessageContainerKt$AutomatedEntryContainer$2$2$1$1(1, (UriHandler) extra, UriHandler.class, "openUri", "openUri(Ljava/lang/String;)V", 0);
                // Payloads that are not MessagePayload skip everything below and just return
                // Unit.a.
                if (model.entry.getPayload() instanceof EntryPayload.MessagePayload) {
                    MessageFormat format = ConversationEntryExtKt.getMessageFormat(model);
                    if (format instanceof StaticContentFormat.WebViewFormat) {
                        Uri formattedUri = ((StaticContentFormat.WebViewFormat) format).getFormattedUri();
                        // A WebViewFormat with a null formatted Uri gives a null string, and
                        // nothing is opened; otherwise the Uri's toString() is opened.
                        String string = formattedUri != null ? formattedUri.toString() : null;
                        if (string != null) {
                            openUri.invoke(string);
                        }
                    }
                }
                return Unit.a;
            }
            
            // The scope and list state are cast here, so a branch value other than 0 with other
            // argument types fails with ClassCastException.
            default: {
                BuildersKt.c((CoroutineScope) target, null, null, new TelleTixKt$TelleTix$4$2$1$1((LazyListState) extra, null), 3);
                return Unit.a;
            }
        }
    }
}
