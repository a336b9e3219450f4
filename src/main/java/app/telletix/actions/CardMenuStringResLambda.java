/*
 * Keeps every argument of one CardMenuKt.c call and repeats that call each time invoke runs with a
 * Composer. Before each replay it sets the low bit of the stored changed mask and normalises it
 * with RecomposeScopeImplKt.updateChangedFlags; defaults goes through unchanged.
 */
package app.telletix.actions;

import androidx.compose.material3.ButtonColors;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

import com.salesforce.android.smi.ui.internal.common.component.CardMenuKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class CardMenuStringResLambda implements Function2 {
    public final Modifier modifier;
    public final int stringRes;
    public final Function2 leadingContent;
    public final Function2 trailingContent;
    public final Function0 onClick;
    public final boolean enabled;
    public final int secondaryValue;
    public final TextStyle textStyle;
    public final ButtonColors buttonColors;
    /**
     * The changed mask of the call being replayed. invoke ORs in 1 before normalising it.
     */
    public final int changed;
    /**
     * Forwarded unchanged as the final argument of every replay.
     */
    public final int defaults;

    public CardMenuStringResLambda(Modifier modifier, int stringRes, Function2 leadingContent, Function2 trailingContent, Function0 onClick, boolean enabled, int secondaryValue, TextStyle textStyle, ButtonColors buttonColors, int changed, int defaults) {
        this.modifier = modifier;
        this.stringRes = stringRes;
        this.leadingContent = leadingContent;
        this.trailingContent = trailingContent;
        this.onClick = onClick;
        this.enabled = enabled;
        this.secondaryValue = secondaryValue;
        this.textStyle = textStyle;
        this.buttonColors = buttonColors;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public Object invoke(Object composer, Object arg) {
        // The argument order must match CardMenuKt.c exactly. A stored changed of 6 reaches
        // updateChangedFlags as 7, and 7 stays 7.
        CardMenuKt.c(this.modifier, this.stringRes, this.leadingContent, this.trailingContent, this.onClick, this.enabled, this.secondaryValue, this.textStyle, this.buttonColors, (Composer)composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
