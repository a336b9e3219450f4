/*
 * Places one measured Placeable at offset zero, zero inside a layout's placement block. Modes 0
 * and 2 place it with PlacementScope.e, while mode 1 and any other value use PlacementScope.g,
 * always with both offsets zero. The result is always Unit, so the object can serve directly as a
 * placement lambda.
 */
package app.image;

import androidx.compose.ui.layout.Placeable;

import coil.compose.ConstraintsSizeResolver;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PlacementAction implements Function1 {
    public final Placeable placeable;
    public final int mode;

    public PlacementAction(Placeable placeable, int i) {
        this.mode = i;
        this.placeable = placeable;
    }

    @Override
    public final Object invoke(Object obj) {
        // Compose passes the PlacementScope when it runs the placement block of a layout; any
        // other argument type throws ClassCastException.
        Placeable.PlacementScope scope = (Placeable.PlacementScope) obj;
        int debugRole2 = this.mode;
        Placeable placeable = this.placeable;
        switch (debugRole2) {
            case 0:
                int i = ConstraintsSizeResolver.d;
                // Zero offsets put the child's top-left corner at the parent's origin, so the
                // child fills the layout from its corner.
                Placeable.PlacementScope.e(scope, placeable, 0, 0);
                return Unit.INSTANCE;
            case 1:
                Placeable.PlacementScope.g(scope, placeable, 0, 0);
                return Unit.INSTANCE;
            case 2:
                int i2 = coil3.compose.ConstraintsSizeResolver.d;
                Placeable.PlacementScope.e(scope, placeable, 0, 0);
                return Unit.INSTANCE;
            default:
                Placeable.PlacementScope.g(scope, placeable, 0, 0);
                return Unit.INSTANCE;
        }
    }
}
