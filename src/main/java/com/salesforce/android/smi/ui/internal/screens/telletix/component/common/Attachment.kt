package com.salesforce.android.smi.ui.internal.screens.telletix.component.common

import android.net.Uri

/**
 * Holds an attachment's Uri together with its MIME type, which may be null.
 */
data class Attachment(
    val uri: Uri,
    val mimeType: String?
)
