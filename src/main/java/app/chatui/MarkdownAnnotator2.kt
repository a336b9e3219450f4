/*
 * Decides for each markdown syntax node whether to write its own output into an AnnotatedString
 * builder, and returns true only when it did so. Link nodes are handed to InternalAnnotatorKt.a
 * with field n of the typography and a UriLinkListener wrapping the same uriHandler, yet still
 * return false. A third node type gets an inline content entry inside a paragraph style.
 */
package app.chatui

import androidx.compose.foundation.text.InlineTextContentKt
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.style.Hyphens
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.unit.TextUnitKt
import androidx.compose.ui.unit.TextUnitType
import com.mikepenz.markdown.model.DefaultMarkdownTypography
import com.mikepenz.markdown.model.MarkdownTypography
import com.mikepenz.markdown.utils.ExtensionsKt
import com.salesforce.android.smi.ui.internal.common.markdown.InternalAnnotatorKt
import com.salesforce.android.smi.ui.internal.theme.SMIDimens
import org.intellij.markdown.MarkdownElementTypes
import org.intellij.markdown.MarkdownTokenTypes
import org.intellij.markdown.ast.ASTNode
import org.intellij.markdown.ast.ASTNodeImpl

class MarkdownAnnotator(
  val typography: MarkdownTypography,
  val uriHandler: UriHandler
) : Function3<AnnotatedString.Builder, String, ASTNode, Boolean> {
  override fun invoke(
    builder: AnnotatedString.Builder,
    content: String,
    node: ASTNode
  ): Boolean {
    // Whether this annotator handled the node itself.
    var textLinkStyles = true
    // The cast throws ClassCastException for any ASTNode that is not an ASTNodeImpl, and the
    // typography cast at the link branch fails the same way for non-default typographies.
    when ((node as ASTNodeImpl).a) {
      MarkdownTokenTypes.p -> {
        builder.d('\n')
      }
      MarkdownElementTypes.j -> {
        InternalAnnotatorKt.a(
          builder,
          content,
          node,
          (typography as DefaultMarkdownTypography).n,
          UriLinkListener(uriHandler)
        )
        // False here even though the link was written, so the return value does not mark this node
        // as handled.
        textLinkStyles = false
      }
      MarkdownElementTypes.u -> {
        val styleIdx = builder.k(
          ParagraphStyle(
            TextAlign.i,
            TextDirection.h,
            TextUnitKt.e(TextUnitType.c, SMIDimens.Size.h),
            null,
            null,
            null,
            0,
            Hyphens.e,
            null
          )
        )
        // The finally block makes sure the index that k returned always reaches h, even if the
        // lookup or the inline call throws.
        try {
          val destination = InternalAnnotatorKt.b(node, MarkdownElementTypes.o)
          // With no child of type o, the style index is still closed and true is still returned.
          if (destination != null) {
            InlineTextContentKt.a(builder, ExtensionsKt.b(destination, content))
          }
        } finally {
          builder.h(styleIdx)
        }
      }
      else -> {
        textLinkStyles = false
      }
    }
    return textLinkStyles
  }
}
