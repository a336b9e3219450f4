/*
 * Holds the arguments of a TextWrapperKt.a call for plain String text and replays that call when
 * invoked as a Function2 with a Composer and an Integer. Unlike the annotated-string variant, it
 * has no inline content, no layout callback and no stored change mask.
 */
package markdown.text;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

import com.mikepenz.markdown.compose.elements.material.TextWrapperKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MarkdownTextLambda implements Function2 {
    public final String text;
    public final TextStyle style;
    public final Modifier modifier;
    public final long color;
    public final long fontSize;
    public final long letterSpacing;
    public final int textAlign;
    public final long lineHeight;
    public final int overflow;
    public final boolean softWrap;
    public final int maxLines;
    public final int minLines;
    public final int defaults;

    /**
     * The changed parameter is accepted but not assigned to any field, so nothing from it reaches
     * invoke.
     */
    public MarkdownTextLambda(String text, TextStyle style, Modifier modifier, long color, long fontSize, long letterSpacing, int textAlign, long lineHeight, int overflow, boolean softWrap, int maxLines, int minLines, int changed, int defaults) {
        this.text = text;
        this.style = style;
        this.modifier = modifier;
        this.color = color;
        this.fontSize = fontSize;
        this.letterSpacing = letterSpacing;
        this.textAlign = textAlign;
        this.lineHeight = lineHeight;
        this.overflow = overflow;
        this.softWrap = softWrap;
        this.maxLines = maxLines;
        this.minLines = minLines;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The mask is always updateChangedFlags(1), whatever was passed at construction or as the
        // Integer argument; defaults goes through unchanged.
        TextWrapperKt.a(this.text, this.style, this.modifier, this.color, this.fontSize, this.letterSpacing, this.textAlign, this.lineHeight, this.overflow, this.softWrap, this.maxLines, this.minLines, composer, RecomposeScopeImplKt.updateChangedFlags(1), this.defaults);
        return Unit.INSTANCE;
    }
}
