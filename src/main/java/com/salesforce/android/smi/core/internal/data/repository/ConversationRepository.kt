package com.salesforce.android.smi.core.internal.data.repository

import com.garvimex.remotesupport.ChatSessionParams
import com.salesforce.android.smi.common.api.Result
import com.salesforce.android.smi.common.api.map
import com.salesforce.android.smi.database.ConversationStore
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

    private val mutex = Mutex()

    suspend fun combineDorveNoFields(
        fields: List<PreChatField>,
        hiddenFields: List<PreChatField>
    ): List<PreChatField> {
        // With no hidden fields there is nothing to fill, so fields are returned as they came.
        if (hiddenFields.isEmpty()) {
            return fields + hiddenFields
        }
        // The passed-in PreChatField objects are changed in place. With no customerInfo, their
        // existing userInput is kept.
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
                if (it.name == "input_Subject") it.userInput = "Help/Troubleshooting request"
                if (it.name == "Line_of_Business") it.userInput = info.lineOfBusiness
                if (it.name == "Customer_Language") it.userInput = info.language
                if (it.name == "Messaging_Source") it.userInput = "App"
                // A null value here becomes the text "null", which is not empty and so survives
                // the later isNotEmpty filter.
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
        // Calls run one at a time, and the lock stays held across the network request and the
        // save.
        mutex.withLock {
            return object : AbstractNetworkFetchedResource<List<Conversation>, List<Conversation>>(dispatcher) {
                override fun c(): Boolean = false
                override fun e(result: List<Conversation>?): Boolean = result?.isEmpty() ?: true

                override suspend fun f(): List<Conversation> {
                    return (conversationStore as InternalConversationStore).d(1, id)
                }

                override suspend fun sendRequest(): List<Conversation> {
                    // Empty becomes an empty list, Error rethrows its exception, and any other
                    // result throws.
                    return when (val result = restService.i(id)) {
                        is Result.Success -> result.data
                        is Result.Error -> throw (result).exception
                        is Result.Empty -> emptyList()
                        else -> throw (Exception("Unknown error"))
                    }
                }

                override suspend fun g(databaseResult: List<Conversation>): List<Conversation> {
                    return databaseResult
                }

                /**
                 * Network results are stored before they are returned.
                 */
                override suspend fun saveProcessedResult(networkResult: List<Conversation>): List<Conversation> {
                    this@ConversationRepository.saveConversations(networkResult)
                    return networkResult
                }
            }.d().map { it.firstOrNull() ?: error("No conversation found") }
        }
    }

    suspend fun saveConversation(conversation: Conversation): UUID {
        return withContext(dispatcher) {
            (conversationStore as InternalConversationStore).e(conversation)
        }
    }

    /**
     * Conversations are saved one after another, in list order.
     */
    suspend fun saveConversations(conversations: List<Conversation>) {
        for (conversation in conversations) {
            saveConversation(conversation)
        }
    }

    companion object {
        fun getConversationFlow(
            repository: ConversationRepository,
            conversationId: UUID
        ): Flow<Result<Conversation>> = flow {
            emit(Result.Loading)

            // A Success is not emitted here. The conversation reaches collectors only through the
            // stored-data flow below, and Loading or Error results are passed on.
            repository.getConversation(conversationId)
                .also { if (it !is Result.Success) emit(it) }

            val conversationDao =
                (repository.conversationStore as InternalConversationStore).a().G()

            emitAll(
                conversationDao.i(
                    conversationId,
                    Long.MAX_VALUE,
                    false
                )
                    .filterNotNull()
                    .map {
                        // A null list is filtered out, and an empty list becomes Result.Empty.
                        it.firstOrNull()?.let { conversation ->
                            Result.Success(
                                conversation
                            )
                        } ?: Result.Empty
                    }
            )
        }.catch {
            emit(
                Result.Error(
                    Exception(
                        it.message,
                        it
                    )
                )
            )
        }

        suspend fun getFilledDorveNoFields(
            repository: ConversationRepository,
            configuration: RemoteConfiguration
        ): List<PreChatField> {
            // Only the first form is used. With no forms, no pre-chat fields are returned.
            val config = configuration.forms.firstOrNull()
            if (config == null) {
                return emptyList()
            }
            // Only fields whose userInput is not empty are kept.
            return repository.combineDorveNoFields(
                config.formFields,
                config.hiddenFormFields
            ).filter { it.userInput.isNotEmpty() }
        }

        suspend fun save(
            repository: ConversationRepository,
            uuid: UUID,
            remoteConfiguration: RemoteConfiguration?
        ): Conversation = withContext(repository.dispatcher) {
            // With no configuration both lists are empty, so combinedFields is an empty list.
            val combinedFields = if (remoteConfiguration == null) {
                repository.combineDorveNoFields(emptyList(), emptyList())
            } else {
                getFilledDorveNoFields(repository, remoteConfiguration)
            }

            (repository.conversationStore as InternalConversationStore).f(
                uuid,
                emptyList(),
                combinedFields,
                remoteConfiguration?.termsAndConditions
            )
        }
    }
}
