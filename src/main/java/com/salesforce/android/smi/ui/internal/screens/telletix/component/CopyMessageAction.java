/*
 * CopyMessageAction is a Function0 that captures a scope, a message text, a Compose Clipboard and
 * an onCopied callback. On invoke it passes a
 * ComposedEntryContainerKt$MessageBubbleContextualMenu$1$1$1$1$1$1$1 built from the text, the
 * clipboard and the callback to BuildersKt.c on the scope.
 */
package com.salesforce.android.smi.ui.internal.screens.telletix.component;

import androidx.compose.ui.platform.Clipboard;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

public final class CopyMessageAction implements Function0 {
    public final CoroutineScope scope;
    public final String text;
    public final Clipboard clipboard;
    public final Function0 onCopied;

    public CopyMessageAction(CoroutineScope coroutineScope, String str, Clipboard clipboard, Function0 function0) {
        this.scope = coroutineScope;
        this.text = str;
        this.clipboard = clipboard;
        this.onCopied = function0;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The scope is used only for this call; the other three values go into the block
        // untouched. This action itself never calls onCopied.
        BuildersKt.c(this.scope, null, null, new ComposedEntryContainerKt$MessageBubbleContextualMenu$1$1$1$1$1$1$1(this.text, this.clipboard, this.onCopied, null), 3);
        return Unit.a;
    }
}
