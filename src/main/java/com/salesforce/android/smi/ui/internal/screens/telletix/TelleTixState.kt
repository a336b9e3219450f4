/*
 * Holds one immutable snapshot of the chat screen: chat status, feed entries, unread count,
 * network indicator and business-hours flag.
 */
package com.salesforce.android.smi.ui.internal.screens.telletix

import com.salesforce.android.smi.ui.ChatFeedEntry
import com.salesforce.android.smi.ui.internal.common.domain.NetworkIndicatorManager

/**
 * As a data class, equals and copy cover all nine properties.
 */
internal data class TelleTixState(
    val chatState: TelleTixStateManager.ChatState,
    val openedTimestamp: Long,
    val attachmentButtonEnabled: Boolean,
    val progressIndicator: ChatFeedEntry.ProgressIndicatorModel?,
    val unreadMessageCount: Int,
    val networkIndicatorState: NetworkIndicatorManager.NetworkIndicatorState,
    val businessHours: Boolean,
    val openToEntryId: String?,
    val lastOutboundEntry: ChatFeedEntry?,
)
