/*
 * Shows a web-view system message by passing its id, title and possibly null URL to RichLinkEntry,
 * marked as not from the client.
 */
package com.salesforce.android.smi.ui.internal.screens.telletix.component.entry

import android.net.Uri
import androidx.compose.runtime.Composable

@Composable
internal fun WebViewEntry(
    entryId: String,
    title: String,
    url: Uri?,
) {
    RichLinkEntry(
        messageFromClient = false,
        entryId = entryId,
        title = title,
        uri = url
    )
}
