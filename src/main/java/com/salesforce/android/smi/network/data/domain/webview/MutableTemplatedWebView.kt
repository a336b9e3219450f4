package com.salesforce.android.smi.network.data.domain.webview

import android.net.Uri
import com.salesforce.android.smi.common.internal.util.URLUtils
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.webView.SurveyParameter

/** Builds its address by filling each `{name}` of [baseUrl] with that parameter's value, URL-encoded. */
class MutableTemplatedWebView(
    private val baseUrl: String,
    private val parameters: List<SurveyParameter>?,
) : TemplatedWebView {
    override var formattedUri: Uri? = null
        private set

    fun constructUri() {
        formattedUri = URLUtils.parseUri(
            PLACEHOLDER.replace(baseUrl) { match ->
                Uri.encode(parameters?.firstOrNull { it.name == match.groupValues[1] }?.value?.textValue.orEmpty())
            }
        )
    }

    private companion object {
        val PLACEHOLDER = Regex("\\{([^}]*)\\}")
    }
}
