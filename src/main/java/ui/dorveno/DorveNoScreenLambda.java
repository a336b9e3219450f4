/*
 * Wraps a DorveNoScreenKt.a call so Compose can invoke it again with a fresh Composer. The
 * constructor captures the global state, mode, shared route and three Function0 actions, and
 * invoke forwards them in that same order.
 */
package ui.dorveno;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.salesforce.android.smi.ui.internal.SMIGlobalState;
import com.salesforce.android.smi.ui.internal.navigation.TelleTixDestination;
import com.salesforce.android.smi.ui.internal.screens.dorveno.DorveNoRouteShared;
import com.salesforce.android.smi.ui.internal.screens.dorveno.DorveNoScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Restart callback that calls DorveNoScreenKt.a again with the captured state, mode, route and
 * three actions.
 */
public final class DorveNoScreenLambda implements Function2 {
    public final SMIGlobalState globalState;
    public final TelleTixDestination.DorveNo.DorveNoMode dorveNoMode;
    public final DorveNoRouteShared routeShared;
    /**
     * The three actions are held as Function0 values and handed on without being called here.
     */
    public final Function0 firstAction;
    public final Function0 secondAction;
    public final Function0 thirdAction;

    /**
     * changed is accepted but not kept in a field.
     */
    public DorveNoScreenLambda(SMIGlobalState globalState, TelleTixDestination.DorveNo.DorveNoMode dorveNoMode, DorveNoRouteShared dorveNoRouteShared, Function0 firstAction, Function0 secondAction, Function0 thirdAction, int changed) {
        this.globalState = globalState;
        this.dorveNoMode = dorveNoMode;
        this.routeShared = dorveNoRouteShared;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.thirdAction = thirdAction;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The mask is the constant updateChangedFlags(1), so neither the constructor's changed nor
        // the Integer given to invoke affects it.
        DorveNoScreenKt.a(this.globalState, this.dorveNoMode, this.routeShared, this.firstAction, this.secondAction, this.thirdAction, composer, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
