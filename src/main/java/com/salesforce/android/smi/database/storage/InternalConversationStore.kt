/*
 * Stores and reads messaging conversations in a Room database, mapping between the domain types
 * and the database rows. save(Conversation) merges an incoming conversation with any stored row,
 * then writes the deployment, conversation, participant and participant cross-reference rows in
 * one transaction. The second save builds a CoreConversation from participants and form data,
 * passes it to the first save, and then stores the form fields and choice-list values in a
 * separate transaction. The watermark updates run a DAO update and a caller-supplied callback
 * inside one transaction, and the Flow extensions turn streams of related rows into timestamps or
 * domain conversations.
 */
package com.salesforce.android.smi.database.storage

import android.content.Context
import androidx.room.withTransaction
import time.ClockProvider
import com.salesforce.android.smi.database.ConversationStore
import com.salesforce.android.smi.database.mapper.mapList
import com.salesforce.android.smi.database.mapper.toChoiceListValueEntity
import com.salesforce.android.smi.database.mapper.toCoreConversation
import com.salesforce.android.smi.database.mapper.toDatabaseParticipant
import com.salesforce.android.smi.database.mapper.toDatabaseDorveNoField
import com.salesforce.android.smi.database.room.CoreDatabase
import com.salesforce.android.smi.database.room.model.DatabaseConversation
import com.salesforce.android.smi.database.room.model.DatabaseConversationWithRelated
import com.salesforce.android.smi.database.room.model.DatabaseDeployment
import com.salesforce.android.smi.database.room.model.crossReference.DatabaseChoiceListCrossRef
import com.salesforce.android.smi.database.room.model.crossReference.DatabaseConversationParticipantCrossRef
import com.salesforce.android.smi.database.room.model.partialEntities.ConversationInboundHighWatermarkUpdate
import com.salesforce.android.smi.database.room.model.partialEntities.ConversationOutboundHighWatermarkUpdate
import com.salesforce.android.smi.database.room.model.dorveno.DatabaseTermsAndConditions
import com.salesforce.android.smi.network.data.domain.conversation.Conversation
import com.salesforce.android.smi.network.data.domain.conversation.CoreConversation
import com.salesforce.android.smi.network.data.domain.conversationEntry.CoreConversationEntry
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.EntryPayload
import com.salesforce.android.smi.network.data.domain.prechat.PreChatField
import com.salesforce.android.smi.network.data.domain.prechat.choicelist.ChoiceListField
import com.salesforce.android.smi.network.data.domain.participant.CoreParticipant
import com.salesforce.android.smi.network.data.domain.prechat.termsAndConditions.TermsAndConditions
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import java.util.UUID
import kotlin.math.max

/**
 * The constructor's developerName fills the conversation built by the second save, and
 * deploymentId is paired with each saved conversation's own developerName in the deployment row.
 */
internal class InternalConversationStore(
    val context: Context,
    val deploymentId: String,
    val developerName: String,
) : ConversationStore {
    /**
     * Each access calls getInstance(context) again, because this class keeps no database reference
     * of its own.
     */
    val database: CoreDatabase get() = CoreDatabase.getInstance(context)

    override suspend fun read(key: UUID): Conversation? {
        return database.conversationDao().getConversation(key)?.toCoreConversation()
    }

    /**
     * Yields null when the conversation is missing, when it has no linked inbound entry, or when
     * that entry's row is absent.
     */
    override suspend fun readInboundHighWatermark(key: UUID): Long? {
        return database.conversationDao().getConversation(key)?.inboundHighWatermarkEntry?.conversationEntry?.timestamp
    }

    /**
     * The DAO call receives the limit, the offset key and Long.MAX_VALUE, and each returned row is
     * mapped to a CoreConversation.
     */
    override suspend fun readList(limit: Int, offset: UUID): List<Conversation> {
        return database.conversationDao().updateConversationTimestamp(limit, offset, Long.MAX_VALUE).mapList {
            it.toCoreConversation()
        }
    }

    /**
     * The cast throws ClassCastException for any Conversation that is not a CoreConversation, and
     * inside withTransaction that exception leaves nothing written.
     */
    override suspend fun save(conversation: Conversation): UUID {
        return database.withTransaction {
            val coreConversation = conversation as CoreConversation
            val uuid = coreConversation.identifier
            // This local shadows the constructor property, so the deployment row below uses the
            // conversation's developerName, not the store's.
            val developerName = coreConversation.developerName
            val createdAt = coreConversation.createdAt
            val inboundHighWatermarkEntry = coreConversation.inboundHighWatermarkEntry
            val outboundHighWatermarkEntry = coreConversation.outboundHighWatermarkEntry
            val participants = coreConversation.participants
            val lastActivity = coreConversation.lastActivity
            val dorveNoSubmissionTimestamp = coreConversation.dorveNoSubmissionTimestamp
            val termsAndConditions = coreConversation.termsAndConditions

            // A null terms value stays null, which lets the merge below keep the stored terms
            // instead of clearing them.
            val databaseTermsAndConditions = termsAndConditions?.let {
                with(it) {
                    DatabaseTermsAndConditions(
                        isTermsAndConditionsEnabled = isTermsAndConditionsEnabled,
                        isTermsAndConditionsRequired = isTermsAndConditionsRequired,
                        label = label,
                        isChecked = isChecked,
                        errorType = errorType,
                    )
                }
            }

            // The existing row is read inside the same transaction as the write, so the merge is
            // based on the row being replaced.
            val oldConversation = database.conversationDao().getConversation(uuid)?.conversation

            // Values missing from the incoming conversation fall back to the stored ones
            val databaseConversation = oldConversation?.let {
                // Last activity can only grow through this path: with incoming null and stored
                // 500, max(0, 500) keeps 500, while incoming 700 gives 700. With no stored row,
                // the new row takes the incoming values as they are, so createdAt and both
                // watermark ids may be null and last activity defaults to 0.
                DatabaseConversation(
                    uuid,
                    developerName,
                    createdAt ?: oldConversation.createdAt,
                    inboundHighWatermarkEntry?.identifier
                        ?: oldConversation.inboundHighWatermarkEntryId,
                    outboundHighWatermarkEntry?.identifier
                        ?: oldConversation.outboundHighWatermarkEntryId,
                    max(
                        lastActivity?.timestamp ?: 0L,
                        oldConversation.lastActivityTimestamp,
                    ),
                    dorveNoSubmissionTimestamp
                        ?: oldConversation.dorveNoSubmissionTimestamp,
                    databaseTermsAndConditions
                        ?: oldConversation.termsAndConditions,
                )
            }
                ?: DatabaseConversation(
                    uuid,
                    developerName,
                    createdAt,
                    inboundHighWatermarkEntry?.identifier,
                    outboundHighWatermarkEntry?.identifier,
                    lastActivity?.timestamp ?: 0L,
                    dorveNoSubmissionTimestamp,
                    databaseTermsAndConditions,
                )

            // All writes share one transaction, so a failure in any DAO call rolls back the
            // deployment, conversation and participant rows together.
            database.deploymentDao().save(DatabaseDeployment(developerName, deploymentId))
            database.conversationDao().save(databaseConversation)
            // Participants are upserted through saveAll, and each one is linked to this
            // conversation through a cross-reference holding its subject and the conversation
            // uuid.
            val databaseParticipant = participants.mapList { it.toDatabaseParticipant() }
            database.participantDao().saveAll(databaseParticipant)

            val databaseConversationParticipantCrossRefs = databaseParticipant.map {
                DatabaseConversationParticipantCrossRef(
                    subject = it.subject,
                    identifier = uuid,
                )
            }
            // Only links for the given participants are saved here, and existing links for other
            // participants are left untouched.
            database.conversationParticipantCrossRefDao().saveAll(databaseConversationParticipantCrossRefs)
            // The uuid is the transaction block's result and becomes the method's return value.
            uuid
        }
    }

    override suspend fun save(
        uuid: UUID,
        participants: List<CoreParticipant>,
        dorveNoData: List<PreChatField>?,
        termsAndConditions: TermsAndConditions?,
    ): Conversation {
        // If both dorveNoData and termsAndConditions are null, the timestamp is null, so the merge
        // in save keeps any stored submission timestamp. An empty but non-null dorveNoData still
        // stamps the current time.
        val dorveNoSubmissionTimestamp = if (dorveNoData != null || termsAndConditions != null) ClockProvider.now() else null
        // Members not passed here take CoreConversation's defaults. Those that are null then fall
        // back to stored values through the merge in the first save.
        val conversationEntity = CoreConversation(
            identifier = uuid,
            developerName = developerName,
            participants = participants,
            dorveNoSubmissionTimestamp = dorveNoSubmissionTimestamp,
            termsAndConditions = termsAndConditions,
            dorveNoFields = dorveNoData,
        )

        // This call commits its own transaction before the form data is written, so the
        // conversation row persists even if the block below fails.
        save(conversationEntity)

        // Runs only when dorveNoData was non-null. An empty list still opens the transaction but
        // writes no rows.
        conversationEntity.dorveNoFields?.let { dorveNoFields ->
            database.withTransaction {
                val conversationId = conversationEntity.identifier

                database.dorveNoFieldDao().getDorveNoField(conversationId)

                // Each field is converted with the conversation id, so form fields are stored per
                // conversation.
                database.dorveNoFieldDao().saveAll(dorveNoFields.mapList { it.toDatabaseDorveNoField(conversationId) })

                // Only ChoiceListField entries get extra rows. For example, three fields with one
                // choice list produce three field rows, one cross-reference and that list's
                // values.
                val list = dorveNoFields.filterIsInstance<ChoiceListField>()
                list.forEach {
                    val choiceList = it.choiceList

                    database.choiceListCrossRefDao().save(
                        DatabaseChoiceListCrossRef(
                            name = it.name,
                            choiceListId = choiceList.choiceListId,
                            conversationId = conversationId,
                        ),
                    )

                    database.choiceListValueDao().saveAll(
                        entities = choiceList.choiceListValues.mapList { value ->
                            value.toChoiceListValueEntity(choiceList.choiceListId, conversationId)
                        },
                    )
                }
            }
        }
        // The returned object is the one built above, not a re-read, so values merged from the
        // stored row during save do not appear in it.
        return conversationEntity
    }

    /**
     * The callback runs after the watermark update inside the same transaction, so an exception
     * from it rolls the update back. The DAO's Int result is returned unchanged.
     */
    override suspend fun updateInboundWatermark(conversationKey: UUID, transcriptIdentifier: String, callback: suspend () -> Unit): Int {
        return database.withTransaction {
            val watermarkId = database.conversationDao().updateInboundHighWatermark(
                ConversationInboundHighWatermarkUpdate(
                    inboundHighWatermarkEntryId = transcriptIdentifier,
                    identifier = conversationKey,
                ),
            )
            callback()
            watermarkId
        }
    }

    /**
     * Returns 0 without touching the database when the entry has no transcribed timestamp.
     * Otherwise the DAO's Int result is returned.
     */
    override suspend fun updateLastActivityTimestamp(conversationKey: UUID, entry: CoreConversationEntry): Int {
        val timestamp = entry.transcriptedTimestamp?.toLong() ?: return 0
        return when (entry.payload) {
            // Only update last activity timestamp when a message or participant change occurs
            is EntryPayload.MessagePayload, is EntryPayload.ParticipantChangedPayload -> database.withTransaction {
                database.conversationDao().updateLastActivityTimestamp(
                    conversationKey,
                    timestamp,
                )
            }
            else -> 0
        }
    }

    /**
     * Works like updateInboundWatermark but sets the outbound entry id. The callback again shares
     * the transaction and can roll the update back by throwing.
     */
    override suspend fun updateOutboundWatermark(conversationKey: UUID, transcriptIdentifier: String, callback: suspend () -> Unit): Int {
        return database.withTransaction {
            val watermarkId = database.conversationDao().updateOutboundHighWatermark(
                ConversationOutboundHighWatermarkUpdate(
                    outboundHighWatermarkEntryId = transcriptIdentifier,
                    identifier = conversationKey,
                ),
            )
            callback()
            watermarkId
        }
    }

    /**
     * Declared as members, these extensions can be called only with a store instance in scope.
     * Only the first list element is read, so an empty emission maps to null.
     */
    fun Flow<List<DatabaseConversationWithRelated>>.readInboundWatermarkAsFlow(): Flow<Long?> = map {
        it.firstOrNull()?.inboundHighWatermarkEntry?.conversationEntry?.timestamp
    }

    fun Flow<List<DatabaseConversationWithRelated>>.readOutboundWatermarkAsFlow(): Flow<Long?> = map {
        it.firstOrNull()?.outboundHighWatermarkEntry?.conversationEntry?.timestamp
    }

    /**
     * Null emissions are dropped before mapping, so collectors receive only lists, possibly empty
     * ones.
     */
    fun Flow<List<DatabaseConversationWithRelated>?>.readListAsFlow(): Flow<List<Conversation>> = filterNotNull().map {
        it.mapList { entry ->
            entry.toCoreConversation()
        }
    }

    companion object
}
