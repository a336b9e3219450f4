/*
 * Stores each change in a participant-changed payload as a row in the entries table tied to the
 * conversation entry. It also saves the participant under that change's display name and links the
 * two by a cross-reference keyed on the new row id. Any client menu the participant carries is
 * saved with its option items.
 */
package com.salesforce.android.smi.database.storage

import com.salesforce.android.smi.database.mapper.entryPayload.component.toDatabaseOptionItems
import com.salesforce.android.smi.database.mapper.toDatabaseParticipant
import com.salesforce.android.smi.database.room.model.DatabaseParticipant
import com.salesforce.android.smi.database.room.model.crossReference.DatabaseEntriesParticipantCrossRef
import com.salesforce.android.smi.database.room.model.entryPayload.event.DatabaseEntries
import com.salesforce.android.smi.database.room.model.entryPayload.event.DatabaseParticipantMenu
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.EntryPayload
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.ChoicesFormat

/**
 * Saves participant change entries into the local database.
 * Returns a list of entry row IDs generated upon insertion.
 */
internal suspend fun InternalConversationEntryStore.saveParticipantChanges(
    payload: EntryPayload.ParticipantChangedPayload,
    entryId: String
): List<Long> {
    // Gets one id per payload entry, in payload order; an empty payload returns an empty list.
    val idList = mutableListOf<Long>()

    payload.entries.forEach { participantEntry ->
        val entryRowId = database.run {
            // The row id from this insert is needed by the cross-reference below, so the later
            // saves run inside also and see it.
            entriesDao().save(
                DatabaseEntries(
                    entryId = entryId,
                    operation = participantEntry.operation,
                    displayName = participantEntry.displayName
                )
            ).also { entryRowId ->
                participantEntry.participant.toDatabaseParticipant().also { dbParticipant ->
                    participantDao().save(
                        DatabaseParticipant(
                            subject = dbParticipant.subject,
                            isLocal = dbParticipant.isLocal,
                            app = dbParticipant.app,
                            role = dbParticipant.role,
                            context = dbParticipant.context,
                            displayName = participantEntry.displayName
                        )
                    )
                }

                // Joins the new entries row to the participant by subject; the participant row was
                // saved just above.
                entriesCrossRefDao().save(
                    DatabaseEntriesParticipantCrossRef(unitId = entryRowId, subject = participantEntry.participant.subject)
                )

                // The menu row is keyed only by entryId, not by participant or row id.
                participantEntry.participant.clientMenu?.let { menu ->
                    clientMenuDao().upsertMenu(menu = DatabaseParticipantMenu(entryId = entryId))
                    // Option items are always built in the Buttons choices format, tied to
                    // entryId.
                    val optionIds = toDatabaseOptionItems(
                        entryId,
                        menu.optionItems,
                        ChoicesFormat.ChoicesFormatType.Buttons
                    )
                    optionItemDao().saveAll(optionIds)
                }
            }
        }

        // The value of run is the result of also, which is the row id returned by
        // entriesDao().save.
        idList.add(entryRowId)
    }
    return idList
}
