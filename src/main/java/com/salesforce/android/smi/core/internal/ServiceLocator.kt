package com.salesforce.android.smi.core.internal

import android.content.Context
import com.salesforce.android.smi.common.internal.util.SingletonHolder
import com.salesforce.android.smi.core.Configuration
import com.salesforce.android.smi.core.CoreConfiguration
import com.salesforce.android.smi.core.internal.data.repository.ConversationEntryRepository
import com.salesforce.android.smi.core.internal.data.repository.ConversationRepository
import com.salesforce.android.smi.core.internal.data.repository.ParticipantRepository
import com.salesforce.android.smi.database.storage.InternalConversationStorage
import com.salesforce.android.smi.database.storage.InternalStorage
import com.salesforce.android.smi.network.data.model.Device
import com.salesforce.android.smi.remote.internal.api.authorization.AuthorizationService
import com.salesforce.android.smi.remote.internal.api.config.RemoteConfigService
import com.salesforce.android.smi.remote.internal.api.rest.RestService
import com.salesforce.android.smi.remote.internal.api.sse.ServerSentEventsService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

/**
 * Builds the core's parts for one configuration, each on first use: the stores, the services of
 * the configuration's address and the repositories over them.
 */
internal class ServiceLocator(context: Context, val configuration: Configuration) {
    private val appContext = context.applicationContext
    private val serviceUrl = configuration.serviceAPI.toString().let { if (it.endsWith("/")) it else "$it/" }

    val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    val conversationStorage by lazy {
        InternalConversationStorage(appContext, configuration.organizationId, configuration.developerName)
    }
    val storage by lazy { InternalStorage(appContext) }
    val authorizationService by lazy {
        AuthorizationService(serviceUrl, Device.getInstance(appContext).deviceId, storage.authorizationStore)
    }
    val restService by lazy { RestService(serviceUrl, authorizationService) }
    val remoteConfigService by lazy {
        RemoteConfigService(serviceUrl, configuration.organizationId, configuration.developerName)
    }
    val serverSentEventsService by lazy { ServerSentEventsService(serviceUrl + "events", authorizationService) }
    val coreEventFlow by lazy { CoreEventFlow(0) }
    val networkMonitor by lazy { NetworkMonitor(appContext) }
    val networkService by lazy { NetworkService(restService, remoteConfigService) }
    val conversationRepository by lazy {
        ConversationRepository(conversationStorage.conversationStore, restService, Dispatchers.IO)
    }
    val conversationEntryRepository by lazy {
        ConversationEntryRepository(conversationStorage.entryStore, restService, Dispatchers.IO)
    }
    val participantRepository by lazy { ParticipantRepository(conversationStorage.entryStore) }

    fun eventService() = EventService(serverSentEventsService, coreEventFlow, conversationEntryRepository, participantRepository)

    companion object : SingletonHolder<ServiceLocator, Pair<Context, Configuration>>(
        creator = { (context, configuration) -> ServiceLocator(context, configuration) },
        key = { CoreConfiguration(it.second) },
    ) {
        /** Stops the work of the held locator, if any, and lets it go. */
        fun release() {
            clear()?.coroutineScope?.cancel("Service locator released")
        }
    }
}
