/*
 * ScreenScaffoldNoOpAction is a Function0 that holds no state. Its invoke reads
 * ComposableSingletons$ScreenScaffoldKt$5.a into a local and then returns Unit.a, with no other
 * effect visible here.
 */
package com.salesforce.android.smi.ui.internal.common.component;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ScreenScaffoldNoOpAction implements Function0 {
    @Override
    public final Object invoke() {
        int i = ComposableSingletons$ScreenScaffoldKt$5.a;
        return Unit.a;
    }
}
