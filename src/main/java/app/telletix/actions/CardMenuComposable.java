/*
 * Two-argument function that keeps a card's modifier, enabled switch, CardColors and content
 * lambda. When invoked with a Composer it repeats the call through CardMenuKt.a with those values,
 * the changed mask ORed with 1 and run through updateChangedFlags, and the defaults mask as
 * stored.
 */
package app.telletix.actions;

import androidx.compose.material3.CardColors;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;

import com.salesforce.android.smi.ui.internal.common.component.CardMenuKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CardMenuComposable implements Function2 {
    /**
     * The content is held as a ComposableLambdaImpl rather than a plain Function2, and handed on
     * in that form.
     */
    public final ComposableLambdaImpl content;
    public final int changed;
    public final int defaults;
    public final CardColors colors;
    public final boolean enabled;
    public final Modifier modifier;

    public CardMenuComposable(Modifier modifier, boolean enabled, CardColors colors, ComposableLambdaImpl content, int changed, int defaults) {
        this.modifier = modifier;
        this.enabled = enabled;
        this.colors = colors;
        this.content = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        CardMenuKt.a(this.modifier, this.enabled, this.colors, this.content, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
