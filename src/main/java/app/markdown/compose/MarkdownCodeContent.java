/*
 * Stores a text, AST node, style and Function5 renderer, and replays one of two MarkdownCodeKt
 * calls with them. The kind value chosen at construction decides which call. Kind 0 goes to
 * MarkdownCodeKt.d and every other value goes to MarkdownCodeKt.c. Both paths pass identical
 * arguments and a changed value of updateChangedFlags(1).
 */
package app.markdown.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.text.TextStyle;

import com.mikepenz.markdown.compose.elements.MarkdownCodeKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function5;

import org.intellij.markdown.ast.ASTNode;

public final class MarkdownCodeContent implements Function2 {
    public final int kind;
    public final String text;
    public final ASTNode node;
    public final TextStyle style;
    public final Function5 renderer;

    /**
     * Parameter order differs from field order. The unused int comes fifth and kind comes last, so
     * callers must pass them in that order.
     */
    public MarkdownCodeContent(String text, ASTNode node, TextStyle style, Function5 renderer, int ignored, int kind) {
        this.kind = kind;
        this.text = text;
        this.node = node;
        this.style = style;
        this.renderer = renderer;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        // For example, kind 0 reaches d. Kind 1, a negative value or any other int falls to the
        // default branch and reaches c.
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                MarkdownCodeKt.d(this.text, this.node, this.style, this.renderer, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            // In this branch too, the Composer cast and Integer check run before the call, so a
            // bad argument throws before c is reached.
            default:
                Composer otherComposer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                MarkdownCodeKt.c(this.text, this.node, this.style, this.renderer, otherComposer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
        }
    }
}
