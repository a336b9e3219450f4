/*
 * Replays a call to ScreenScaffoldKt.b with a captured String title, click callback, painter,
 * Function4 content, long color and Function3 slot, passing the Composer it is given and returning
 * Unit. Unlike the int-title class, the sixth argument here is a plain Function3, not a
 * ComposableLambdaImpl.
 */
package app.telletix.actions;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.graphics.painter.Painter;

import com.salesforce.android.smi.ui.internal.common.component.ScreenScaffoldKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

public final class ScreenScaffoldLambda implements Function2 {
    public final int changed;
    public final int changedFlags2;
    public final Function4 content;
    public final long containerColor;
    /**
     * It is passed in the sixth argument position, after the color.
     */
    public final Function3 content0;
    public final Function0 onClick;
    public final Painter painter;
    public final String title;

    public ScreenScaffoldLambda(String str, Function0 function0, Painter painter, Function4 function4, long j, Function3 function3, int changed, int changedFlags2) {
        this.title = str;
        this.onClick = function0;
        this.painter = painter;
        this.content = function4;
        this.containerColor = j;
        this.content0 = function3;
        this.changed = changed;
        this.changedFlags2 = changedFlags2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        ((Integer) changedObject).getClass();
        // The first flag word gains bit 0 before updateChangedFlags, so a captured 0 is sent as
        // updateChangedFlags(1), while the second word is forwarded as it is.
        ScreenScaffoldKt.b(this.title, this.onClick, this.painter, this.content, this.containerColor, this.content0, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.changedFlags2);
        return Unit.INSTANCE;
    }
}
