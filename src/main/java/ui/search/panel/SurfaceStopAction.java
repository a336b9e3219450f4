/*
 * Holds a surface id with a mode and an untyped target. When invoked as a Function0, it acts on
 * that target and returns Unit.
 */
package ui.search.panel;

import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SurfaceStopAction implements Function0 {
    public final int mode;
    public final Object target;
    public final int surfaceId;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int currentMode = this.mode;
        Object currentTarget = this.target;
        // mode 0 hands the surface id to a callback; otherwise every view manager is told the surface stopped
        switch (currentMode) {
            case 0:
                ((Function1) currentTarget).invoke(Integer.valueOf(this.surfaceId));
                return Unit.INSTANCE;
            default:
                // target must be an ArrayList of ViewManager here, otherwise the casts throw
                // ClassCastException; an empty list makes no calls.
                Iterator it = ((ArrayList) currentTarget).iterator();
                while (it.hasNext()) {
                    ((ViewManager) it.next()).onSurfaceStopped(this.surfaceId);
                }
                return Unit.INSTANCE;
        }
    }

    /**
     * The arguments come in the order surfaceId, mode, target, which differs from the field order.
     */
    public SurfaceStopAction(int surfaceId, int mode, Object target) {
        this.mode = mode;
        this.target = target;
        this.surfaceId = surfaceId;
    }
}
