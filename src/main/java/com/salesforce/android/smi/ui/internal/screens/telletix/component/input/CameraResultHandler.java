/*
 * CameraResultHandler is a Function1 that receives a Boolean result and acts only on true. The
 * constructor used fixes the branch. Branch 0 holds a Function1 as launcher and, on true, passes a
 * BottomSheetMenuKt$BottomSheetMenu$cameraLauncher$1$1$1 to BuildersKt.c. Branch 1 holds a
 * ManagedActivityResultLauncher and passes a
 * BottomSheetMenuKt$BottomSheetMenu$cameraPermissionLauncher$1$1$1 instead. Both branches share
 * the scope, context and MutableState fields.
 */
package com.salesforce.android.smi.ui.internal.screens.telletix.component.input;

import android.content.Context;

import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

public final class CameraResultHandler implements Function1 {
    public final int branch;
    public final CoroutineScope scope;
    public final Context context;
    /**
     * This field's type depends on branch: it is a Function1 for branch 0 and a
     * ManagedActivityResultLauncher for branch 1. invoke casts it to match.
     */
    public final Object launcher;
    public final MutableState state;

    /**
     * Argument order is scope, callback, state, context, which differs from the other constructor.
     */
    public CameraResultHandler(CoroutineScope coroutineScope, Function1 function1, MutableState mutableState, Context context) {
        this.branch = 0;
        this.scope = coroutineScope;
        this.launcher = function1;
        this.state = mutableState;
        this.context = context;
    }

    /**
     * This constructor takes scope, context, launcher, state and sets branch 1.
     */
    public CameraResultHandler(CoroutineScope coroutineScope, Context context, ManagedActivityResultLauncher managedActivityResultLauncher, MutableState mutableState) {
        this.branch = 1;
        this.scope = coroutineScope;
        this.context = context;
        this.launcher = managedActivityResultLauncher;
        this.state = mutableState;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (branch) {
            case 0:
                // The argument is unboxed as a Boolean: null throws NullPointerException, a
                // non-Boolean throws ClassCastException, and false does nothing.
                if (((Boolean) obj).booleanValue()) {
                    BuildersKt.c(scope, null, null, new BottomSheetMenuKt$BottomSheetMenu$cameraLauncher$1$1$1((Function1) launcher, state, context, null), 3);
                }
                return Unit.a;
            // Only the constructor taking a ManagedActivityResultLauncher produces this branch,
            // since it is the only one that sets branch to 1.
            default:
                if (((Boolean) obj).booleanValue()) {
                    BuildersKt.c(scope, null, null, new BottomSheetMenuKt$BottomSheetMenu$cameraPermissionLauncher$1$1$1(context, (ManagedActivityResultLauncher) launcher, state, null), 3);
                }
                return Unit.a;
        }
    }
}
