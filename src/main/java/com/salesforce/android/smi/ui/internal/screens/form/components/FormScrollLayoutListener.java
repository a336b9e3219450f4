/*
 * FormScrollLayoutListener is a ViewTreeObserver global-layout listener tied to one ScrollState.
 * On each layout pass it checks scrollState.d(). Only when that check is true does it pass a
 * FormMessageSectionKt$FormMessageSection$1$1$listener$1$1, built from the same ScrollState, to
 * BuildersKt.c on the captured scope.
 */
package com.salesforce.android.smi.ui.internal.screens.form.components;

import android.view.ViewTreeObserver;

import androidx.compose.foundation.ScrollState;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

public final class FormScrollLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ScrollState scrollState;
    public final CoroutineScope scope;

    /**
     * The scope comes first and the ScrollState second, which is the reverse of the field order.
     */
    public FormScrollLayoutListener(CoroutineScope coroutineScope, ScrollState scrollState) {
        this.scrollState = scrollState;
        this.scope = coroutineScope;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        ScrollState scrollState = this.scrollState;
        // When d() returns false, the layout pass is ignored and nothing is scheduled.
        if (scrollState.d()) {
            BuildersKt.c(this.scope, null, null, new FormMessageSectionKt$FormMessageSection$1$1$listener$1$1(scrollState, null), 3);
        }
    }
}
