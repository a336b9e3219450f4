/*
 * Keeps an AnnotatedString, modifier, style and changed bits. Each time invoke is given a
 * Composer, it replays one of two MarkdownTextKt calls. Kind 0 calls a and every other kind calls
 * d, both with the same arguments. The changed bits get their lowest bit set before
 * updateChangedFlags.
 */
package app.markdown.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.TextStyle;

import com.mikepenz.markdown.compose.elements.MarkdownTextKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MarkdownTextWrapper implements Function2 {
    public final int kind;
    public final AnnotatedString text;
    public final Modifier modifier;
    public final TextStyle style;
    public final int changed;

    /**
     * Kind comes last among the parameters. All values are stored as passed.
     */
    public MarkdownTextWrapper(AnnotatedString text, Modifier modifier, TextStyle style, int changed, int kind) {
        this.kind = kind;
        this.text = text;
        this.modifier = modifier;
        this.style = style;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The switch uses the kind read here, after which the casts run once for both branches.
        int i = this.kind;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        switch (i) {
            case 0:
                // For example, changed 4 is turned into 5 before updateChangedFlags. The default
                // branch below applies the same step before calling d.
                MarkdownTextKt.a(this.text, this.modifier, this.style, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            default:
                MarkdownTextKt.d(this.text, this.modifier, this.style, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
