/*
 * Keeps conversations in step between a local store and a REST service, and builds the pre-chat
 * field values sent when a conversation starts. Reads go to the store first and reach the network
 * only when nothing is stored. Fetched and created conversations are written back through
 * saveConversation, which runs on the injected dispatcher. Hidden pre-chat fields take their
 * values from customerInfo, so it needs to be set before startConversation for those fields to
 * carry customer data. getConversationFlow joins the two paths: it triggers one load, then streams
 * the stored row.
 */
package com.salesforce.android.smi.core.internal.data.repository

import com.garvimex.remotesupport.ChatSessionParams
import com.salesforce.android.smi.common.api.Result
import com.salesforce.android.smi.common.api.map
import androidx.paging.PagingData
import com.salesforce.android.smi.core.internal.util.ConversationEntryFactory
import com.salesforce.android.smi.database.ConversationEntryStore
import com.salesforce.android.smi.database.ConversationStore
import com.salesforce.android.smi.database.mapper.toCoreConversation
import com.salesforce.android.smi.database.storage.InternalConversationEntryStore
import com.salesforce.android.smi.database.storage.readRemotePagedList
import com.salesforce.android.smi.network.api.rest.QueryDirection
import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntry
import com.salesforce.android.smi.database.storage.InternalConversationStore
import com.salesforce.android.smi.network.data.domain.conversation.Conversation
import com.salesforce.android.smi.network.data.domain.prechat.PreChatField
import com.salesforce.android.smi.network.internal.dto.response.remoteconfig.RemoteConfiguration
import com.salesforce.android.smi.remote.internal.api.rest.RestService
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import java.util.UUID

internal class ConversationRepository(
    private val conversationStore: ConversationStore,
    private val restService: RestService,
    private val dispatcher: CoroutineDispatcher
) {
    /**
     * Customer details used to fill in the hidden pre-chat fields.
     */
    var customerInfo: ChatSessionParams? = null

    /**
     * Held for the whole of getConversation, so those calls run one at a time across all
     * conversation ids.
     */
    private val mutex = Mutex()

    /**
     * Returns fields followed by hiddenFields, writing values into the hidden fields' userInput in
     * place by matching each field's name, so the field objects themselves are changed. With no
     * customerInfo the hidden fields come back unchanged. For example, with firstName null and
     * email "a@b", input_FirstName gets "Unknown" and input_Email gets "a@b".
     */
    suspend fun combineDorveNoFields(
        fields: List<PreChatField>,
        hiddenFields: List<PreChatField>
    ): List<PreChatField> {
        // With no hidden fields there is nothing to fill, so the result is just the visible
        // fields.
        if (hiddenFields.isEmpty()) {
            return fields + hiddenFields
        }
        customerInfo?.let { info ->
            val accountNumber = info.accountNumber
            val phone = info.phone
            val email = info.email
            val lastName = info.lastName
            val firstName = info.firstName
            hiddenFields.forEach {
                // Blank first or last names become "Unknown" so these fields always carry text,
                // while blank email, phone and account number become "" and are then dropped by
                // getFilledDorveNoFields.
                if (it.name == "input_FirstName") it.userInput = if (firstName.isNullOrBlank()) "Unknown" else firstName
                if (it.name == "input_LastName") it.userInput = if (lastName.isNullOrBlank()) "Unknown" else lastName
                if (it.name == "input_Email") it.userInput = if (email.isNullOrBlank()) "" else email
                if (it.name == "Phone") it.userInput = if (phone.isNullOrBlank()) "" else phone
                // Subject and Messaging_Source get fixed text whatever customerInfo holds.
                if (it.name == "input_Subject") it.userInput = "Help/Troubleshooting request"
                if (it.name == "Line_of_Business") it.userInput = info.lineOfBusiness
                if (it.name == "Customer_Language") it.userInput = info.language
                if (it.name == "Messaging_Source") it.userInput = "App"
                // These five are written through string templates, so the fields receive the text
                // form of whatever the values are.
                if (it.name == "Customer_Brand") it.userInput = "${info.brand}"
                if (it.name == "Customer_Manufacturer") it.userInput = "${info.manufacturer}"
                if (it.name == "Customer_Model_Number") it.userInput = "${info.modelNumber}"
                if (it.name == "Customer_Variation_Name") it.userInput = "${info.variationName}"
                if (it.name == "Customer_Category") it.userInput = "${info.category}"
                if (it.name == "Account_Number") it.userInput = if (accountNumber.isNullOrBlank()) "" else accountNumber
            }
        }
        return fields + hiddenFields
    }

    internal suspend fun getConversation(id: UUID): Result<Conversation> {
        mutex.withLock {
            // The anonymous resource supplies each step to AbstractNetworkFetchedResource: read
            // from the store, decide whether to fetch, call the service, and save what it returns.
            // The loaded list is then cut to its first conversation; an empty list reaches
            // error(), which throws IllegalStateException with "No conversation found".
            return object : AbstractNetworkFetchedResource<List<Conversation>, List<Conversation>>(dispatcher) {
                override fun forceFetch(): Boolean = false
                /**
                 * A null or empty stored list asks for a fetch; a stored list with at least one
                 * conversation answers false.
                 */
                override fun shouldFetch(result: List<Conversation>?): Boolean = result?.isEmpty() ?: true

                override suspend fun loadFromDatabase(): List<Conversation> {
                    return (conversationStore as InternalConversationStore).readList(1, id)
                }

                override suspend fun sendRequest(): List<Conversation> {
                    // Success gives its conversations, Error rethrows its exception, Empty gives
                    // an empty list, and any other state, such as Loading, throws.
                    return when (val result = restService.fetchConversations(id)) {
                        is Result.Success -> result.data
                        is Result.Error -> throw (result).exception
                        is Result.Empty -> emptyList()
                        else -> throw (Exception("Unknown error"))
                    }
                }

                override suspend fun processDatabaseResult(databaseResult: List<Conversation>): List<Conversation> {
                    return databaseResult
                }

                override suspend fun saveProcessedResult(networkResult: List<Conversation>): List<Conversation> {
                    // Each fetched conversation is written to the store before the same list is
                    // returned.
                    this@ConversationRepository.saveConversations(networkResult)
                    return networkResult
                }
            }.load().map { it.firstOrNull() ?: error("No conversation found") }
        }
    }

    /**
     * Runs the store write on the dispatcher and returns the id the store gives back.
     */
    suspend fun saveConversation(conversation: Conversation): UUID {
        return withContext(dispatcher) {
            (conversationStore as InternalConversationStore).save(conversation)
        }
    }

    suspend fun saveConversations(conversations: List<Conversation>) {
        // Saved one by one in list order; an exception stops the loop and leaves later
        // conversations unsaved.
        for (conversation in conversations) {
            saveConversation(conversation)
        }
    }

    /**
     * Starts the user's conversation on the service with the pre-chat fields filled (hidden ones
     * from [customerInfo]) as its routing attributes, then stores it with those fields.
     */
    suspend fun startConversation(conversationId: UUID, remoteConfiguration: RemoteConfiguration): Result<Conversation> {
        val store = conversationStore as InternalConversationStore
        // Filled fields from the first form, with empty inputs dropped, become the routing
        // attributes.
        val fields = getFilledDorveNoFields(this, remoteConfiguration)
        // Fields map as name to userInput; if two fields share a name, associate keeps the later
        // one.
        val started = restService.createConversation(
            conversationId,
            store.developerName,
            fields.associate { it.name to it.userInput },
            ConversationEntryFactory.localParticipant,
        )
        // Any non-success result is returned unchanged and nothing is stored.
        if (started !is Result.Success) return started
        // The service's copy is stored first. Then save stores the conversation again under
        // conversationId, with the recomputed fields and the terms, and that stored conversation
        // is the result.
        saveConversation(started.data)
        return Result.Success(save(this, conversationId, remoteConfiguration))
    }

    /**
     * The conversation's entries page by page, newest first: the stored ones, then older ones
     * fetched as paging reaches them.
     */
    fun conversationEntries(conversationId: UUID): Flow<Result<PagingData<ConversationEntry>>> {
        val store = conversationStore as InternalConversationStore
        // A new entry store is built on each call over the conversation store's context, with an
        // empty callback; pages not yet stored come through the fetcher below.
        return InternalConversationEntryStore(store.context, store) {}.readRemotePagedList(
            conversationId,
            object : ConversationEntryStore.EntryFetcher {
                // Forwards each page request to the REST service unchanged.
                override suspend fun invoke(id: UUID, count: Int, timestamp: Long?, direction: QueryDirection) =
                    restService.fetchEntries(id, count, timestamp, direction)
            },
        )
    }

    /** Marks the conversation read up to [entry]. */
    suspend fun markRead(conversationId: UUID, entry: ConversationEntry) {
        // The store update runs on the dispatcher, keyed by the entry's identifier, with an empty
        // callback.
        withContext(dispatcher) {
            (conversationStore as InternalConversationStore).updateInboundWatermark(conversationId, entry.identifier) {}
        }
    }

    companion object {
        /**
         * Emits Loading, then loads the conversation once, then mirrors the stored row for as long
         * as the flow is collected.
         */
        fun getConversationFlow(
            repository: ConversationRepository,
            conversationId: UUID
        ): Flow<Result<Conversation>> = flow {
            emit(Result.Loading)

            // Only a failed load is emitted; on success the stored row that follows carries the
            // conversation, so emitting here would repeat it. A failure does not stop the flow,
            // which still observes the store.
            repository.getConversation(conversationId)
                .also { if (it !is Result.Success) emit(it) }

            val conversationDao =
                (repository.conversationStore as InternalConversationStore).database.conversationDao()

            emitAll(
                conversationDao.observeConversationEntries(
                    conversationId,
                    Long.MAX_VALUE,
                    false
                )
                    .filterNotNull().map { rows -> rows.map { it.toCoreConversation() } }
                    .map {
                        // The first mapped row becomes Success; no row gives Empty, so a missing
                        // conversation shows as Empty rather than ending the flow.
                        it.firstOrNull()?.let { conversation ->
                            Result.Success(
                                conversation
                            )
                        } ?: Result.Empty
                    }
            )
        }.catch {
            // Any exception thrown upstream becomes one Error carrying the same message with the
            // cause attached, and the flow then completes.
            emit(
                Result.Error(
                    Exception(
                        it.message,
                        it
                    )
                )
            )
        }

        /**
         * Only the first form in the configuration is used, and with no forms the result is empty.
         * Fields whose userInput is empty after filling are dropped, so a blank email, phone or
         * account number is left out, while blank names still send "Unknown".
         */
        suspend fun getFilledDorveNoFields(
            repository: ConversationRepository,
            configuration: RemoteConfiguration
        ): List<PreChatField> {
            val config = configuration.forms.firstOrNull()
            if (config == null) {
                return emptyList()
            }
            return repository.combineDorveNoFields(
                config.formFields,
                config.hiddenFormFields
            ).filter { it.userInput.isNotEmpty() }
        }

        /**
         * Stores the conversation under uuid on the dispatcher, with its pre-chat fields and the
         * configuration's terms and conditions, and returns what the store returns.
         */
        suspend fun save(
            repository: ConversationRepository,
            uuid: UUID,
            remoteConfiguration: RemoteConfiguration?
        ): Conversation = withContext(repository.dispatcher) {
            // Without a configuration, combineDorveNoFields gets two empty lists and returns an
            // empty list, so no fields are stored and the terms argument is null.
            val combinedFields = if (remoteConfiguration == null) {
                repository.combineDorveNoFields(emptyList(), emptyList())
            } else {
                getFilledDorveNoFields(repository, remoteConfiguration)
            }

            (repository.conversationStore as InternalConversationStore).save(
                uuid,
                emptyList(),
                combinedFields,
                remoteConfiguration?.termsAndConditions
            )
        }
    }
}
