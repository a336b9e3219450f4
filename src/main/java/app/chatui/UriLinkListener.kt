/*
 * Connects Compose link clicks to a UriHandler, and MarkdownAnnotator attaches it to link nodes.
 */
package app.chatui

import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.LinkInteractionListener

/** Opens URL link annotations with [uriHandler]; other annotations are ignored. */
class UriLinkListener(val uriHandler: UriHandler) : LinkInteractionListener {

    override fun onClick(linkAnnotation: LinkAnnotation) {
        val url = if (linkAnnotation is LinkAnnotation.Url) linkAnnotation else null
        if (url != null) {
            val uri = url.url
            if (uri != null) {
                uriHandler.openUri(uri)
            }
        }
    }
}
