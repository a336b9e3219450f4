/*
 * ScrollFormToEndAction is a Function0 with the same guard as FormScrollLayoutListener: only when
 * scrollState.d() returns true does it pass a FormMessageSectionKt$FormMessageSection$2$2$3$1$1$1,
 * built around the ScrollState, to BuildersKt.c on the captured scope. It returns Unit.a in both
 * cases.
 */
package com.salesforce.android.smi.ui.internal.screens.form.components;

import androidx.compose.foundation.ScrollState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

public final class ScrollFormToEndAction implements Function0 {
    public final ScrollState scrollState;
    public final CoroutineScope scope;

    public ScrollFormToEndAction(CoroutineScope coroutineScope, ScrollState scrollState) {
        this.scrollState = scrollState;
        this.scope = coroutineScope;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        ScrollState scrollState = this.scrollState;
        // When the guard fails, nothing is passed on, but invoke still returns Unit.a normally.
        if (scrollState.d()) {
            BuildersKt.c(this.scope, null, null, new FormMessageSectionKt$FormMessageSection$2$2$3$1$1$1(scrollState, null), 3);
        }
        return Unit.a;
    }
}
