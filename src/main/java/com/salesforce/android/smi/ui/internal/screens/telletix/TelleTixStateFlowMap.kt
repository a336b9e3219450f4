/*
 * Wraps an upstream flow of chat states so that each collected state also triggers a suspend
 * action. Collection goes through an inner collector. The action runs in a coroutine built on the
 * manager's coroutine context, so it runs alongside the downstream emit rather than before it.
 */
package com.salesforce.android.smi.ui.internal.screens.telletix

import java.util.logging.Level
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

// Passes each chat state downstream after launching the state action for it
internal class TelleTixStateFlowMap(
    private val upstream: Flow<TelleTixStateManager.ChatState>,
    private val manager: TelleTixStateManager,
    private val action: suspend (TelleTixStateManager.ChatState) -> Unit
) : Flow<TelleTixStateManager.ChatState> {
    override suspend fun collect(collector: FlowCollector<TelleTixStateManager.ChatState>) {
        upstream.collect(object : FlowCollector<TelleTixStateManager.ChatState> {
            override suspend fun emit(value: TelleTixStateManager.ChatState) {
                CoroutineScope(manager.coroutineContext).launch {
                    manager.logger.log(Level.INFO, "Launch state action: $value")
                    action.invoke(value)
                }
                // launch returns as soon as the coroutine is started, so this emit does not wait
                // for the action.
                collector.emit(value)
            }
        })
    }
}
