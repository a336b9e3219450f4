/*
 * Pairs a conversation identifier with only its outbound high-watermark entry id.
 */
package com.salesforce.android.smi.database.room.model.partialEntities

import java.util.UUID

internal data class ConversationOutboundHighWatermarkUpdate(
    val identifier: UUID,
    val outboundHighWatermarkEntryId: String
)
