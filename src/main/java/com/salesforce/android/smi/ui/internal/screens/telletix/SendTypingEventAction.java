/*
 * SendTypingEventAction is a Function0 bound to one TelleTixViewModel. Each invoke passes a new
 * TelleTixViewModel$sendTypingEvent$1 for that view model to BuildersKt.c.
 */
package com.salesforce.android.smi.ui.internal.screens.telletix;

import androidx.lifecycle.ViewModelKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;

public final class SendTypingEventAction implements Function0 {
    public final TelleTixViewModel viewModel;

    public SendTypingEventAction(TelleTixViewModel telleTixViewModel) {
        this.viewModel = telleTixViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        TelleTixViewModel telleTixViewModel = this.viewModel;
        // No scope is stored here: it comes from ViewModelKt.a applied to the same view model, so
        // the view model both supplies the scope and is captured by the block.
        BuildersKt.c(ViewModelKt.a(telleTixViewModel), null, null, new TelleTixViewModel$sendTypingEvent$1(telleTixViewModel, null), 3);
        return Unit.a;
    }
}
