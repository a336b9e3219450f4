/*
 * IndicatorDotsAction is a Function0 tied to one page index of a PagerState. On invoke it passes a
 * CarouselEntryKt$IndicatorDots$2$1$1$1$1, built from the pager state and that page, to
 * BuildersKt.c on the captured scope.
 */
package com.salesforce.android.smi.ui.internal.screens.telletix.component.entry;

import androidx.compose.foundation.pager.PagerState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

public final class IndicatorDotsAction implements Function0 {
    public final CoroutineScope scope;
    public final PagerState pagerState;
    /**
     * This is fixed when the action is built, so each page needs its own instance. It is not
     * range-checked here.
     */
    public final int page;

    public IndicatorDotsAction(CoroutineScope coroutineScope, PagerState pagerState, int i) {
        this.scope = coroutineScope;
        this.pagerState = pagerState;
        this.page = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        BuildersKt.c(this.scope, null, null, new CarouselEntryKt$IndicatorDots$2$1$1$1$1(this.pagerState, this.page, null), 3);
        return Unit.a;
    }
}
