package com.salesforce.android.smi.ui.internal.common.markdown

import android.text.SpannableString
import android.text.style.URLSpan
import android.text.util.Linkify
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.LinkInteractionListener
import androidx.compose.ui.text.TextLinkStyles
import com.mikepenz.markdown.utils.getUnescapedTextInNode
import org.intellij.markdown.IElementType
import org.intellij.markdown.ast.ASTNode

/**
 * Attaches links using [addLink] to the [AnnotatedString.Builder] being annotated
 * utilizing information given by [node], [content], [styles], and [listener]
 */
internal fun AnnotatedString.Builder.annotateLinks(
    content: String,
    node: ASTNode,
    styles: TextLinkStyles,
    listener: LinkInteractionListener?,
) {
    // Runs of two or more whitespace characters collapse to one space, so link offsets refer to
    // this collapsed text, not the raw content.
    val inlineNodeContent = SpannableString.valueOf(
        node.getUnescapedTextInNode(content)
            .replace("\\s{2,}".toRegex(), " ")
    )

    // attempt to parse raw e-mail addresses and phone numbers
    Linkify.addLinks(inlineNodeContent, Linkify.EMAIL_ADDRESSES or Linkify.PHONE_NUMBERS)
    // Linkify marks each match with a URLSpan, so only those spans are read.
    val spans = inlineNodeContent.getSpans(0, inlineNodeContent.length, URLSpan::class.java)
    spans.forEach { urlSpan ->
        // by "forcing" the bounds to an actual value within
        // the possible length of the input string we avoid
        // crashes when some parser gives us wrong bounds
        val start = inlineNodeContent.getSpanStart(urlSpan).coerceIn(0, inlineNodeContent.length)
        // Clamping end to at least start turns a reversed span into an empty link instead of an
        // error.
        val end = inlineNodeContent.getSpanEnd(urlSpan).coerceIn(start, inlineNodeContent.length)

        addLink(
            LinkAnnotation.Url(urlSpan.url, styles, listener),
            start,
            end
        )
    }
}

/**
 * Depth-first search for the first descendant node of the given [type].
 */
internal fun ASTNode.findFirstNodeOfType(type: IElementType): ASTNode? {
    // Each child's subtree is searched fully before the next sibling, so the earliest match in
    // document order wins; the node itself is never matched.
    for (child in children) {
        if (child.type == type) {
            return child
        } else {
            val result = child.findFirstNodeOfType(type)
            if (result != null) return result
        }
    }
    return null
}
