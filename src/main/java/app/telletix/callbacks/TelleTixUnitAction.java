/*
 * Wraps a Function0 so it can be handed on as another Function0 that runs it and returns
 * Unit.INSTANCE, discarding whatever the action returned.
 */
package app.telletix.callbacks;

import com.salesforce.android.smi.ui.internal.screens.telletix.TelleTixScreenKt;

import java.util.logging.Logger;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TelleTixUnitAction implements Function0 {

    /**
     * Only 0 is special; every other value takes the plain path.
     */
    public final int kind;
    /**
     * Called on every invoke without a null check, so a null action throws NullPointerException
     * there.
     */
    public final Function0 action;

    public TelleTixUnitAction(int kind, Function0 action) {
        this.kind = kind;
        this.action = action;
    }


    @Override
    public final Object invoke() {
        int kind = this.kind;
        Function0 action = this.action;
        // Kind 0 differs only by reading TelleTixScreenKt.a before the action. That read triggers
        // the class's static initialization.
        switch (kind) {
            case 0:
                Logger logger = TelleTixScreenKt.a;
                action.invoke();
                return Unit.INSTANCE;
            default:
                action.invoke();
                return Unit.INSTANCE;
        }
    }
}
