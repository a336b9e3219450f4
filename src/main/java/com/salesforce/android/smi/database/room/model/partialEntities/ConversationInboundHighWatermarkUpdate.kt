/*
 * Pairs a conversation identifier with only its inbound high-watermark entry id.
 */
package com.salesforce.android.smi.database.room.model.partialEntities

import java.util.UUID

internal data class ConversationInboundHighWatermarkUpdate(
    val identifier: UUID,
    val inboundHighWatermarkEntryId: String
)
