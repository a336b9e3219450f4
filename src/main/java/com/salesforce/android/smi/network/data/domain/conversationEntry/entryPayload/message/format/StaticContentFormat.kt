package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.attachment.FileAsset
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.citations.CitationContent
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.titleItem.TitleItem
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.richLink.LinkItem
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.webView.SurveyParameter
import com.salesforce.android.smi.network.data.domain.webview.MutableTemplatedWebView
import com.salesforce.android.smi.network.data.domain.webview.TemplatedWebView
import com.squareup.moshi.JsonClass

/** Content shown as it is: text, attachments, a rich link or a web view. */
sealed interface StaticContentFormat : MessageFormat {
    override val formatType: StaticContentFormatType

    @JsonClass(generateAdapter = true)
    open class TextFormat(
        val text: String,
        val citationContent: CitationContent? = null,
    ) : StaticContentFormat {
        override val formatType get() = StaticContentFormatType.Text

        override fun equals(other: Any?): Boolean =
            other is TextFormat && other.javaClass == javaClass && text == other.text && citationContent == other.citationContent

        override fun hashCode(): Int = 31 * text.hashCode() + citationContent.hashCode()
    }

    @JsonClass(generateAdapter = true)
    data class AttachmentsFormat(
        val text: String?,
        val attachments: List<FileAsset>,
    ) : StaticContentFormat {
        override val formatType get() = StaticContentFormatType.Attachments
    }

    @JsonClass(generateAdapter = true)
    data class RichLinkFormat(
        val image: FileAsset.ImageAsset.RichLinkImage? = null,
        val linkItem: LinkItem,
        val text: String?,
    ) : StaticContentFormat {
        override val formatType get() = StaticContentFormatType.RichLink
    }

    /** A page to open in a web view: [baseUrl] with [parameters] filled into its template. */
    data class WebViewFormat(
        val title: TitleItem,
        val baseUrl: String,
        val parameters: List<SurveyParameter>? = null,
    ) : StaticContentFormat {
        override val formatType get() = StaticContentFormatType.WebView

        val templatedWebView: TemplatedWebView by lazy { MutableTemplatedWebView(baseUrl, parameters) }

        val formattedUri get() = templatedWebView.formattedUri
    }

    enum class StaticContentFormatType : MessageFormat.FormatType {
        Text,
        Attachments,
        RichLink,
        WebView;

        companion object : MessageFormat.FormatType.EnumValueTypeHelper<StaticContentFormatType> {
            override fun enumValueOfOrNull(name: String) = entries.firstOrNull { it.name == name }
        }
    }
}
