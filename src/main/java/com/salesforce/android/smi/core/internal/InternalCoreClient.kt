package com.salesforce.android.smi.core.internal

import com.salesforce.android.smi.core.Configuration
import com.salesforce.android.smi.core.CoreClient
import com.salesforce.android.smi.core.events.CoreEvent
import com.salesforce.android.smi.core.internal.data.repository.ConversationEntryRepository
import com.salesforce.android.smi.core.internal.data.repository.ConversationRepository
import com.salesforce.android.smi.core.internal.data.repository.ParticipantRepository
import com.salesforce.android.smi.remote.internal.api.config.RemoteConfigService
import java.util.logging.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * The core client: its repositories, its services and the events it hands on. The server's event
 * stream runs in [coroutineScope] from the start, until another scope takes it (eventService.start).
 */
internal class InternalCoreClient(
    val configuration: Configuration,
    val conversationRepository: ConversationRepository,
    val conversationEntryRepository: ConversationEntryRepository,
    val participantRepository: ParticipantRepository,
    val eventService: EventService,
    val networkService: NetworkService,
    val remoteConfigurationService: RemoteConfigService,
    val networkMonitor: NetworkMonitor,
    val coroutineScope: CoroutineScope,
) : CoreClient {

    constructor(locator: ServiceLocator) : this(
        locator.configuration,
        locator.conversationRepository,
        locator.conversationEntryRepository,
        locator.participantRepository,
        locator.eventService(),
        locator.networkService,
        locator.remoteConfigService,
        locator.networkMonitor,
        locator.coroutineScope,
    )

    /** Every event of the core, as it happens. */
    val events: Flow<CoreEvent> get() = eventService.events

    init {
        eventService.start(coroutineScope)
    }

    companion object {
        val logger: Logger = Logger.getLogger(InternalCoreClient::class.java.name)
    }
}
