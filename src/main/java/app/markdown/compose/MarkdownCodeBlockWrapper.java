/*
 * Keeps the five arguments of one MarkdownCodeKt.b call, which are a background color, modifier,
 * shape, padding and content lambda. invoke repeats that call with whichever Composer it is
 * handed. No state changes after construction.
 */
package app.markdown.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import com.mikepenz.markdown.compose.elements.MarkdownCodeKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MarkdownCodeBlockWrapper implements Function2 {
    public final long backgroundColor;
    public final Modifier modifier;
    public final Shape shape;
    public final float padding;
    public final ComposableLambdaImpl content;

    /**
     * The trailing int is not stored. Only the five values kept here reach MarkdownCodeKt.b.
     */
    public MarkdownCodeBlockWrapper(long backgroundColor, Modifier modifier, Shape shape, float padding, ComposableLambdaImpl content, int ignored) {
        this.backgroundColor = backgroundColor;
        this.modifier = modifier;
        this.shape = shape;
        this.padding = padding;
        this.content = content;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The first cast fails unless a Composer is passed. The second argument must be a non-null
        // Integer, but its value is unused.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // The changed value is derived from the fixed constant 196657, never from changedArg.
        MarkdownCodeKt.b(this.backgroundColor, this.modifier, this.shape, this.padding, this.content, composer, RecomposeScopeImplKt.updateChangedFlags(196657));
        return Unit.INSTANCE;
    }
}
