package com.salesforce.android.smi.core.internal

import com.salesforce.android.smi.core.events.CoreEvent
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The core's events, shared by every collector; each new collector gets the last [replay] events.
 * Emitting never waits: with a slow collector the oldest events are dropped.
 */
internal class CoreEventFlow(replay: Int) : Flow<CoreEvent> {
    private val events = MutableSharedFlow<CoreEvent>(replay, 64, BufferOverflow.DROP_OLDEST)

    fun emit(event: CoreEvent) {
        events.tryEmit(event)
    }

    override suspend fun collect(collector: FlowCollector<CoreEvent>) = events.collect(collector)
}
