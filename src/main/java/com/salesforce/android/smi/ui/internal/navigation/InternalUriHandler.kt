/*
 * Opens links according to a display mode. A URI that URLUtils can parse goes to the platform
 * UriHandler in Visibility mode. In InlineBrowser mode it goes to the openCustomTab callback if it
 * also converts to a java.net.URL, and to the platform handler otherwise. Exceptions on these
 * parsed paths are logged as warnings and swallowed. An unparsable URI is passed to the default
 * handler unchanged, outside the try block, so its exceptions reach the caller.
 */
package com.salesforce.android.smi.ui.internal.navigation

import androidx.compose.ui.platform.UriHandler
import com.salesforce.android.smi.common.internal.util.URLUtils
import com.salesforce.android.smi.ui.UrlDisplayMode
import java.net.URL
import java.util.logging.Level
import java.util.logging.Logger

/**
 * Opens links either with the inline browser or with the default handler, depending on the [UrlDisplayMode].
 */
internal class InternalUriHandler(
    private val urlDisplayMode: UrlDisplayMode,
    private val defaultUriHandler: UriHandler,
    private val openCustomTab: (URL) -> Unit,
) : UriHandler {
    private val logger: Logger = Logger.getLogger("InternalUriHandler")

    override fun openUri(uri: String) {
        val parsedUri = URLUtils.parseUri(uri)
        if (parsedUri != null) {
            try {
                logger.log(Level.INFO, "Opening link [${urlDisplayMode.name}]: $uri")
                when (urlDisplayMode) {
                    UrlDisplayMode.Visibility -> {
                        logger.log(Level.INFO, "Opening link using default handler")
                        // The parsed value is passed on through toString, which may not match the
                        // raw input text.
                        defaultUriHandler.openUri(parsedUri.toString())
                    }
                    UrlDisplayMode.InlineBrowser -> {
                        val url = URLUtils.toUrl(parsedUri)
                        if (url != null) {
                            logger.log(Level.INFO, "Opening link using inline browser")
                            // Returns right after the hand-off, so the inline browser is the only
                            // opener used for this link.
                            return openCustomTab(url)
                        } else {
                            logger.log(Level.INFO, "Opening link using default handler")
                            // This branch is reached when the parsed URI cannot be turned into a
                            // URL.
                            defaultUriHandler.openUri(parsedUri.toString())
                        }
                    }
                }
            } catch (e: Exception) {
                logger.log(Level.WARNING, "Failed to open link: ${e.message}")
            }
        } else {
            logger.log(Level.INFO, "Opening link using default handler")
            // The raw string is forwarded because no parsed form exists.
            defaultUriHandler.openUri(uri)
        }
    }

    companion object
}
