/*
 * Maps participants between database rows and domain objects and attaches each participant's
 * client menu, built from client menu entries.
 */
package com.salesforce.android.smi.database.mapper

import com.salesforce.android.smi.database.mapper.entryPayload.component.toCoreOptionItem
import com.salesforce.android.smi.database.room.model.DatabaseConversationEntryWithRelated
import com.salesforce.android.smi.database.room.model.DatabaseParticipant
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.event.entries.ParticipantClientMenu
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.OptionItem
import com.salesforce.android.smi.network.data.domain.participant.CoreParticipant
import com.salesforce.android.smi.network.data.domain.participant.ParticipantRoleType

/**
 * Builds a map from participant subject to menu items, then copies each participant with the menu
 * for its subject, or null if none was found.
 */
internal fun List<DatabaseParticipant>.mapParticipants(
    clientMenuEntries: List<DatabaseConversationEntryWithRelated>
): ArrayList<CoreParticipant> {
    val menuItemsMap = mutableMapOf<String, List<OptionItem>>()
    clientMenuEntries.forEach { dbClientMenuEntry ->
        val menuEntryId = dbClientMenuEntry.conversationEntry.identifier
        // Entries without nested rows add nothing to the map.
        dbClientMenuEntry.entries?.forEach { dbEntryWithRelated ->
            val formattedChoice = dbEntryWithRelated.clientMenu
            // A nested row without a client menu gives an empty list, so it is never stored.
            val menuItems = formattedChoice?.optionItems ?: listOf()
            // Items are ordered by sortId, so stored sortIds 2 and 1 come out as [1, 2]. Each item
            // gets the outer entry's identifier as its parent.
            val mappedMenuItems = menuItems
                .sortedBy { it.sortId }
                .mapList { dbOptionItem ->
                    dbOptionItem.toCoreOptionItem(parentEntryId = menuEntryId)
                }
            // Skipping empty results means a later empty menu leaves an earlier menu of the same
            // participant in place.
            if (mappedMenuItems.isNotEmpty()) {
                // Menus are kept by participant; a later menu of the same participant overwrites
                // the earlier one.
                menuItemsMap[dbEntryWithRelated.participant.subject] = mappedMenuItems
            }
        }
    }

    return mapList { databaseParticipant ->
        databaseParticipant.toCoreParticipant()
            .copy(clientMenu = menuItemsMap[databaseParticipant.subject]?.let(::ParticipantClientMenu))
    }
}

/**
 * A null display name is stored as an empty string, and the role is stored as the enum constant's
 * name.
 */
@Suppress("UNUSED")
internal fun CoreParticipant.toDatabaseParticipant() =
    DatabaseParticipant(
        subject = subject,
        isLocal = isLocal,
        app = app,
        role = roleType.name,
        context = context,
        displayName = displayName.orEmpty()
    )

/**
 * The stored role string is turned back into a ParticipantRoleType with enumValueOf.
 */
@Suppress("UNUSED")
internal fun DatabaseParticipant.toCoreParticipant() =
    CoreParticipant(
        subject = subject,
        isLocal = isLocal,
        app = app,
        roleType = ParticipantRoleType.enumValueOf(role),
        context = context,
        displayName = displayName
    )
