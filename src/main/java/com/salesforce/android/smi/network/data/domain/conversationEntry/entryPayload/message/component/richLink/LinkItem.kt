/*
 * Pairs a link URL with its title item and parses the URL into a Uri once, when the object is
 * built.
 */
package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.richLink

import android.net.Uri
import com.salesforce.android.smi.common.internal.util.URLUtils
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.titleItem.TitleItem

data class LinkItem(
    val url: String,
    val titleItem: TitleItem.TitleLinkItem
) {
    /**
     * Marked transient, so field-based serializers skip it; it holds whatever URLUtils.parseUri
     * returns, null included.
     */
    @Transient
    val uri: Uri? = URLUtils.parseUri(url)
}
