/*
 * A no-argument callback that hands one destination to globalState.a, picked by the action code
 * fixed at construction, and returns Unit. Codes 2 and 4 both pass PopBackStack.INSTANCE, so they
 * behave the same.
 */
package app.telletix.navigation;

import com.salesforce.android.smi.ui.internal.SMIGlobalState;
import com.salesforce.android.smi.ui.internal.navigation.TelleTixDestination;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TelleTixNavigationAction implements Function0 {
    public final int action;
    public final SMIGlobalState globalState;

    public TelleTixNavigationAction(SMIGlobalState sMIGlobalState, int i) {
        this.action = i;
        this.globalState = sMIGlobalState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        SMIGlobalState sMIGlobalState = this.globalState;
        switch (action) {
            case 0: {
                // Codes 0 and 1 both build a TelleTix destination, but through different
                // constructors: a single null String here, and a null, 1, null argument list
                // below.
                TelleTixDestination.TelleTix feed = new TelleTixDestination.TelleTix((String) null);
                sMIGlobalState.a(feed);
                return Unit.INSTANCE;
            }
            case 1: {
                TelleTixDestination.TelleTix feed = new TelleTixDestination.TelleTix(null, 1, null);
                sMIGlobalState.a(feed);
                return Unit.INSTANCE;
            }
            case 2:
                sMIGlobalState.a(TelleTixDestination.PopBackStack.INSTANCE);
                return Unit.INSTANCE;
            case 3: {
                // A fresh Start destination is built on every call.
                TelleTixDestination.Start start = new TelleTixDestination.Start();
                sMIGlobalState.a(start);
                return Unit.INSTANCE;
            }
            case 4:
                sMIGlobalState.a(TelleTixDestination.PopBackStack.INSTANCE);
                return Unit.INSTANCE;
            // Any code other than 0 to 4, including negatives, passes OptionsDestination.INSTANCE.
            default:
                sMIGlobalState.a(TelleTixDestination.OptionsDestination.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
