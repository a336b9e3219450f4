/*
 * Keeps an image destination string and its AST node, and replays MarkdownImageKt.MarkdownImage
 * with them for the Composer given to invoke. The stored kind value is switched on, but both
 * branches make the same call with the same arguments.
 */
package app.markdown.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.mikepenz.markdown.compose.elements.MarkdownImageKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.intellij.markdown.ast.ASTNode;

public final class MarkdownImageWrapper implements Function2 {
    public final int kind;
    public final String destination;
    public final ASTNode node;

    /**
     * The third int is discarded. Only destination, node and kind are kept.
     */
    public MarkdownImageWrapper(String destination, ASTNode node, int ignored, int kind) {
        this.kind = kind;
        this.destination = destination;
        this.node = node;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Whichever kind is stored, the result is MarkdownImage(destination, node, composer,
        // updateChangedFlags(1)). The casts above have already run before the switch.
        switch (this.kind) {
            case 0:
                MarkdownImageKt.MarkdownImage(this.destination, this.node, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            default:
                MarkdownImageKt.MarkdownImage(this.destination, this.node, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
        }
    }
}
