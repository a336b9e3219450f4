/*
 * Stores the text, AST node, maximum width, style, vertical alignment, two int values, annotator
 * settings and changed bits of one table-rendering call. It replays that call when invoke receives
 * a Composer. Kind 0 sends the call to MarkdownTableKt.c and any other kind to MarkdownTableKt.d,
 * with the same argument list. Only the changed bits are modified, by setting their lowest bit
 * before updateChangedFlags.
 */
package app.markdown.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.text.TextStyle;

import com.mikepenz.markdown.annotator.AnnotatorSettings;
import com.mikepenz.markdown.compose.elements.MarkdownTableKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.intellij.markdown.ast.ASTNode;

public final class MarkdownTableWrapper implements Function2 {
    public final int kind;
    public final String text;
    public final ASTNode node;
    public final float maxWidth;
    public final TextStyle style;
    public final Alignment.Vertical alignment;
    public final int flags;
    public final int extraFlags;
    public final AnnotatorSettings settings;
    public final int changed;

    /**
     * Kind is the last parameter. Every argument, including changed, is kept.
     */
    public MarkdownTableWrapper(String text, ASTNode node, float maxWidth, TextStyle style, Alignment.Vertical alignment, int flags, int extraFlags, AnnotatorSettings settings, int changed, int kind) {
        this.kind = kind;
        this.text = text;
        this.node = node;
        this.maxWidth = maxWidth;
        this.style = style;
        this.alignment = alignment;
        this.flags = flags;
        this.extraFlags = extraFlags;
        this.settings = settings;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The Composer cast and Integer check are repeated inside each branch, so both paths
        // reject bad arguments before calling out.
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // For example, changed 2 becomes 3 before updateChangedFlags, while flags and
                // extraFlags are passed as stored.
                MarkdownTableKt.c(this.text, this.node, this.maxWidth, this.style, this.alignment, this.flags, this.extraFlags, this.settings, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            // Any kind other than 0, for instance 1 or -1, lands here and calls d instead of c.
            default:
                Composer otherComposer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                MarkdownTableKt.d(this.text, this.node, this.maxWidth, this.style, this.alignment, this.flags, this.extraFlags, this.settings, otherComposer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
