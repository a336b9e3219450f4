/*
 * BottomSheetMenuNoOpAction is a Function0 with no fields. Its invoke reads
 * ComposableSingletons$BottomSheetMenuKt$7.a into a local and returns Unit.a, with no other effect
 * shown.
 */
package com.salesforce.android.smi.ui.internal.screens.telletix.component.input;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BottomSheetMenuNoOpAction implements Function0 {
    @Override
    public final Object invoke() {
        int i = ComposableSingletons$BottomSheetMenuKt$7.a;
        return Unit.a;
    }
}
