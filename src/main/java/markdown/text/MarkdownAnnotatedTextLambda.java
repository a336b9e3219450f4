/*
 * Captures every argument of a TextWrapperKt.b call so that Compose can invoke this object as a
 * restart callback with a Composer and an Integer and run the same call again. The constructor
 * stores the values, and invoke forwards them in the same order. It adds the Composer it receives
 * and rebuilds the two change masks. The Integer passed to invoke is unboxed but does not feed
 * into the call.
 */
package markdown.text;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.TextStyle;

import com.mikepenz.markdown.compose.elements.material.TextWrapperKt;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MarkdownAnnotatedTextLambda implements Function2 {
    public final AnnotatedString text;
    public final TextStyle style;
    public final Modifier modifier;
    /**
     * color, fontSize, letterSpacing and lineHeight are kept as raw long values and handed to
     * TextWrapperKt.b unchanged.
     */
    public final long color;
    public final long fontSize;
    public final long letterSpacing;
    public final int textAlign;
    public final long lineHeight;
    public final int overflow;
    public final boolean softWrap;
    public final int maxLines;
    public final int minLines;
    public final Map inlineContent;
    public final Function1 onTextLayout;
    /**
     * changed and changedExtra are the masks given when the callback was built; defaults is passed
     * through to the call untouched.
     */
    public final int changed;
    public final int changedExtra;
    public final int defaults;

    public MarkdownAnnotatedTextLambda(AnnotatedString text, TextStyle style, Modifier modifier, long color, long fontSize, long letterSpacing, int textAlign, long lineHeight, int overflow, boolean softWrap, int maxLines, int minLines, Map inlineContent, Function1 onTextLayout, int changed, int changedExtra, int defaults) {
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
        this.inlineContent = inlineContent;
        this.onTextLayout = onTextLayout;
        this.changed = changed;
        this.changedExtra = changedExtra;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Only the first mask gets bit 0 forced on before updateChangedFlags (changed 6 becomes
        // 7); changedExtra is converted as it stands.
        TextWrapperKt.b(this.text, this.style, this.modifier, this.color, this.fontSize, this.letterSpacing, this.textAlign, this.lineHeight, this.overflow, this.softWrap, this.maxLines, this.minLines, this.inlineContent, this.onTextLayout, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.changedExtra), this.defaults);
        return Unit.INSTANCE;
    }
}
