/*
 * Stores the text, AST node, style, depth and two bit sets of one list-rendering call. It replays
 * that call when invoke receives a Composer. Kind 0 routes to MarkdownListKt.a and any other kind
 * to MarkdownListKt.c, with identical arguments. changedBits gets its lowest bit set and passes
 * through updateChangedFlags, while defaultBits goes through as the last argument unchanged.
 */
package app.markdown.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.text.TextStyle;

import com.mikepenz.markdown.compose.elements.MarkdownListKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.intellij.markdown.ast.ASTNode;

public final class MarkdownListWrapper implements Function2 {
    public final int kind;
    public final String text;
    public final ASTNode node;
    public final TextStyle style;
    public final int depth;
    public final int changedBits;
    public final int defaultBits;

    /**
     * Kind is the last parameter. The constructor keeps all seven values as given.
     */
    public MarkdownListWrapper(String text, ASTNode node, TextStyle style, int depth, int changedBits, int defaultBits, int kind) {
        this.kind = kind;
        this.text = text;
        this.node = node;
        this.style = style;
        this.depth = depth;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Kind is read before the casts, but the casts still run before either branch calls out.
        int i = this.kind;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        switch (i) {
            case 0:
                // For example, changedBits 6 gives 6 | 1 = 7, which is then passed to
                // updateChangedFlags. A changedBits that already has bit 0 set, such as 3, stays
                // 3.
                MarkdownListKt.a(this.text, this.node, this.style, this.depth, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1), this.defaultBits);
                return Unit.INSTANCE;
            default:
                // This branch passes the same arguments as kind 0, including the separate
                // defaultBits, but calls c.
                MarkdownListKt.c(this.text, this.node, this.style, this.depth, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1), this.defaultBits);
                return Unit.INSTANCE;
        }
    }
}
