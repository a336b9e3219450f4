/*
 * ShowLoadingAction is a Function0 that puts a shared MutableState into Result.Loading. It then
 * hands the supplied action and that same state, inside a
 * LeaveScreenDialogKt$LeaveScreenDialog$4$2$1$1$1, to BuildersKt.c on the captured scope.
 */
package com.salesforce.android.smi.ui.internal.common.component;

import androidx.compose.runtime.MutableState;

import com.salesforce.android.smi.common.api.Result;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

public final class ShowLoadingAction implements Function0 {
    public final CoroutineScope scope;
    public final MutableState loadingState;
    public final Function1 action;

    /**
     * The arguments arrive as action, scope, state, which is not the order the fields are declared
     * in, so keep callers matched to this signature.
     */
    public ShowLoadingAction(Function1 function1, CoroutineScope coroutineScope, MutableState mutableState) {
        this.scope = coroutineScope;
        this.loadingState = mutableState;
        this.action = function1;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // This line runs before the hand-off, so the state already reads Loading when BuildersKt.c
        // is called; the block gets the same state object.
        this.loadingState.setValue(Result.Loading.INSTANCE);
        BuildersKt.c(this.scope, null, null, new LeaveScreenDialogKt$LeaveScreenDialog$4$2$1$1$1(this.action, this.loadingState, null), 3);
        return Unit.a;
    }
}
