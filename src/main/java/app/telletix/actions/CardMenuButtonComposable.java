/*
 * Two-argument function that stores the inputs of a card-menu button call and repeats it through
 * CardMenuKt.b when invoked with a Composer. The stored inputs are a modifier, the text, two
 * Function2 slots for start and suffix content, the click handler, the vertical-padding switch, a
 * line limit, a text style, button colors and a spacer background color.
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

public final class CardMenuButtonComposable implements Function2 {
    public final int maxLines;
    public final int changed;
    public final int defaults;
    public final ButtonColors buttonColors;
    public final Modifier modifier;
    public final Function0 onClick;
    /**
     * Kept as a raw long and passed on without conversion.
     */
    public final long spacerBackgroundColor;
    public final Function2 startContent;
    public final TextStyle style;
    public final Function2 suffix;
    public final String text;
    public final boolean verticalPadding;

    public CardMenuButtonComposable(Modifier modifier, String text, Function2 startContent, Function2 suffix, Function0 onClick, boolean verticalPadding, int maxLines, TextStyle style, ButtonColors buttonColors, long spacerBackgroundColor, int changed, int defaults) {
        this.modifier = modifier;
        this.text = text;
        this.startContent = startContent;
        this.suffix = suffix;
        this.onClick = onClick;
        this.verticalPadding = verticalPadding;
        // Passed through as given, with no range check here.
        this.maxLines = maxLines;
        this.style = style;
        this.buttonColors = buttonColors;
        this.spacerBackgroundColor = spacerBackgroundColor;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The casts require a Composer first and a Number second.
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // The changed mask is ORed with 1 before updateChangedFlags, so 2 becomes 3; defaults goes
        // through unchanged.
        CardMenuKt.b(this.modifier, this.text, this.startContent, this.suffix, this.onClick, this.verticalPadding, this.maxLines, this.style, this.buttonColors, this.spacerBackgroundColor, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
