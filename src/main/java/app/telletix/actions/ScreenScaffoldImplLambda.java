/*
 * Captures every argument for ScreenScaffoldKt.a: an int title, a click callback, a painter,
 * Function4 content, a long color, a top bar and two flag words. On invoke it replays that call
 * with the given Composer. The only change from the captured values is that the first flag word
 * has bit 0 set and goes through updateChangedFlags.
 */
package app.telletix.actions;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.graphics.painter.Painter;

import com.salesforce.android.smi.ui.internal.common.component.ScreenScaffoldKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

public final class ScreenScaffoldImplLambda implements Function2 {
    /**
     * The first changed-flags word is ORed with 1 before use, so 6 becomes 7 and 7 stays 7.
     */
    public final int changed;
    /**
     * The second flag word is forwarded unchanged as the last argument.
     */
    public final int changedFlags2;
    public final Function4 content;
    public final long containerColor;
    public final Function0 onClick;
    public final Painter painter;
    public final int title;
    public final ComposableLambdaImpl topBar;

    public ScreenScaffoldImplLambda(int i, Function0 function0, Painter painter, Function4 function4, long j, ComposableLambdaImpl composableLambdaImpl, int changed, int changedFlags2) {
        this.title = i;
        this.onClick = function0;
        this.painter = painter;
        this.content = function4;
        this.containerColor = j;
        this.topBar = composableLambdaImpl;
        this.changed = changed;
        this.changedFlags2 = changedFlags2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        ((Integer) changedObject).getClass();
        ScreenScaffoldKt.a(this.title, this.onClick, this.painter, this.content, this.containerColor, this.topBar, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.changedFlags2);
        return Unit.INSTANCE;
    }
}
