/*
 * Composable lambda that, given a Composer, calls one of three composables with values captured at
 * construction. Kind 0 draws a markdown paragraph, kind 1 a PDF pager, and kind 2 and any other
 * kind a markdown list. Each constructor fixes its kind and fills the shared slots, so first,
 * second and third hold different types per kind.
 */
package app.compose.lambdas;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

import com.mikepenz.markdown.compose.elements.MarkdownListKt;
import com.salesforce.android.smi.ui.internal.common.markdown.components.InternalMarkdownParagraphKt;
import com.salesforce.android.smi.ui.internal.screens.attachmentViewer.component.PdfPagerKt;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import org.intellij.markdown.ast.ASTNode;

public final class ComposableContentLambda implements Function2 {
    public final int kind;
    public final Object first;
    public final int number;
    public final Object second;
    public final Object third;
    public final String text;
    public final int flags;

    public ComposableContentLambda(String text, ASTNode node, Modifier modifier, TextStyle textStyle, int number, int flags) {
        this.kind = 0;
        this.text = text;
        this.first = node;
        this.second = modifier;
        this.third = textStyle;
        this.number = number;
        this.flags = flags;
    }

    /**
     * Stores content in second and the style in third, matching the default branch of invoke,
     * which reads them back from those slots.
     */
    public ComposableContentLambda(String text, ASTNode node, TextStyle textStyle, int number, ComposableLambdaImpl content, int flags) {
        this.kind = 2;
        this.text = text;
        this.first = node;
        this.third = textStyle;
        this.number = number;
        this.second = content;
        this.flags = flags;
    }

    /**
     * This is kind 1 although it is declared last, and number here is a plain pager argument, not
     * a mask.
     */
    public ComposableContentLambda(File pdfFile, int number, Function1 callback, Function0 action, String text, int flags) {
        this.kind = 1;
        this.first = pdfFile;
        this.number = number;
        this.second = callback;
        this.third = action;
        this.text = text;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object changed) {
        int intValue = ((Number) changed).intValue();
        switch (kind) {
            case 0:
                ASTNode node = (ASTNode) first;
                Modifier modifier = (Modifier) second;
                TextStyle textStyle = (TextStyle) third;
                // Only kind 0 uses number as the mask: its lowest bit is set before
                // RecomposeScopeImplKt.a, so 4 becomes 5, while flags passes through unchanged.
                InternalMarkdownParagraphKt.a(text, node, modifier, textStyle, (Composer) obj, RecomposeScopeImplKt.a(number | 1), flags);
                break;
            case 1:
                // Kinds 1 and 2 build the mask from flags instead, so flags 0 becomes a(1), and
                // they pass number as an ordinary argument.
                PdfPagerKt.a((File) first, number, (Function1) second, (Function0) third, text, (Composer) obj, RecomposeScopeImplKt.a(flags | 1));
                break;
            default:
                ASTNode listNode = (ASTNode) first;
                TextStyle listStyle = (TextStyle) third;
                MarkdownListKt.b(text, listNode, listStyle, number, (ComposableLambdaImpl) second, (Composer) obj, RecomposeScopeImplKt.a(flags | 1));
                break;
        }
        return Unit.a;
    }
}
