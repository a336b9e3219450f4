package com.salesforce.android.smi.network.data.domain.webview

import android.net.Uri

/** A web page whose address is built from a template; [formattedUri] is null until it is built. */
interface TemplatedWebView {
    val formattedUri: Uri?
}
