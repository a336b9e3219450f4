package com.salesforce.android.smi.common.internal.util

import android.net.Uri
import java.net.URI
import java.net.URL

object URLUtils {
    /** The URI of [url], or null when it is not a well-formed URI. */
    fun parseUri(url: String?): Uri? = url?.trim()?.let { text ->
        runCatching { URI(text) }.getOrNull()?.let { Uri.parse(text) }
    }

    /** The stored text of a URI back as a URI; null stays null. */
    fun toUri(url: String?): Uri? = url?.let(Uri::parse)

    /** The URL of [uri], or null when it has no URL form (no scheme or an unknown one). */
    fun toUrl(uri: Uri): URL? = runCatching { URL(uri.toString()) }.getOrNull()
}
