/*
 * Renders one Markdown paragraph node as styled Compose text. Both annotation steps write into a
 * single AnnotatedString builder from the same full content and node, and the finished string is
 * drawn with MarkdownText. The link style and click listener come from the library's default
 * annotator settings.
 */
package com.salesforce.android.smi.ui.internal.common.markdown.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import com.mikepenz.markdown.annotator.annotatorSettings
import com.mikepenz.markdown.annotator.buildMarkdownAnnotatedString
import com.mikepenz.markdown.compose.elements.MarkdownText
import com.salesforce.android.smi.ui.internal.common.markdown.annotateLinks
import org.intellij.markdown.ast.ASTNode

@Composable
fun MarkdownParagraph(
    content: String,
    node: ASTNode,
    modifier: Modifier = Modifier,
    style: TextStyle
) {
    val annotatorSettings = annotatorSettings()
    val annotatedString = buildAnnotatedString {
        // The paragraph's span style wraps both calls, so everything they append starts from the
        // caller's base style.
        withStyle(style.toSpanStyle()) {
            // annotateLinks runs first, and the library annotator then appends the node's
            // formatted text after it in the same builder.
            annotateLinks(
                content,
                node,
                annotatorSettings.linkTextSpanStyle,
                annotatorSettings.linkInteractionListener
            )
            buildMarkdownAnnotatedString(
                content,
                node,
                annotatorSettings
            )
        }
    }

    MarkdownText(
        content = annotatedString,
        modifier = modifier,
        style = style
    )
}
