/*
 * Captures the seven arguments of ComposedEntryContainerKt.a and replays that call each time it is
 * invoked with a Composer, returning Unit. The constructor sets the fields once and nothing
 * changes them afterward, so every invocation passes the same modifier, model, callbacks, flags
 * and content.
 */
package app.scroll;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;

import com.salesforce.android.smi.ui.internal.InternalTelleTixEntry;
import com.salesforce.android.smi.ui.internal.screens.telletix.component.ComposedEntryContainerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposedEntryLambda implements Function2 {
    public final Modifier modifier;
    public final InternalTelleTixEntry.ComposedEntryModel composedEntryModel;
    public final Function0 onClick;
    public final Function1 onNavigate;
    public final boolean enabled;
    public final boolean selected;
    public final ComposableLambdaImpl content;

    public ComposedEntryLambda(Modifier modifier, InternalTelleTixEntry.ComposedEntryModel composedEntryModel, Function0 onClick, Function1 onNavigate, boolean enabled, boolean selected, ComposableLambdaImpl content, int changed) {
        this.modifier = modifier;
        this.composedEntryModel = composedEntryModel;
        this.onClick = onClick;
        this.onNavigate = onNavigate;
        this.enabled = enabled;
        this.selected = selected;
        this.content = content;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).getClass();
        // The changed flags come from the fixed constant 1572865 run through updateChangedFlags,
        // so they are the same on every call.
        ComposedEntryContainerKt.a(this.modifier, this.composedEntryModel, this.onClick, this.onNavigate, this.enabled, this.selected, this.content, composer, RecomposeScopeImplKt.updateChangedFlags(1572865));
        return Unit.INSTANCE;
    }
}
