/*
 * Replays one MarkdownTableKt.b call with a stored text, AST node, style, two int values,
 * annotator settings and changed bits. It does so each time invoke is given a Composer. There is
 * no branching, and the same stored values are passed every time.
 */
package app.markdown.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.text.TextStyle;

import com.mikepenz.markdown.annotator.AnnotatorSettings;
import com.mikepenz.markdown.compose.elements.MarkdownTableKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.intellij.markdown.ast.ASTNode;

public final class MarkdownTableBodyWrapper implements Function2 {
    public final String text;
    public final ASTNode node;
    public final TextStyle style;
    public final int flags;
    public final int extraFlags;
    public final AnnotatorSettings settings;
    public final int changed;

    /**
     * Fields mirror the parameters one to one. flags and extraFlags are ordinary arguments to b
     * and are not combined with changed.
     */
    public MarkdownTableBodyWrapper(String text, ASTNode node, TextStyle style, int flags, int extraFlags, AnnotatorSettings settings, int changed) {
        this.text = text;
        this.node = node;
        this.style = style;
        this.flags = flags;
        this.extraFlags = extraFlags;
        this.settings = settings;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Only changed is altered before the call. For example, 0 becomes 0 | 1 = 1, and 8 becomes
        // 9, before updateChangedFlags. flags and extraFlags pass through as stored.
        MarkdownTableKt.b(this.text, this.node, this.style, this.flags, this.extraFlags, this.settings, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
