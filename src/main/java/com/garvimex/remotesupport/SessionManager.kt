/*
 * Keeps chat session state for the app. At construction it reads the stored conversation id and
 * registers activity lifecycle callbacks that receive this manager. start() binds the core
 * client's event service to an IO scope and launches a single conversation collector.
 */
package com.garvimex.remotesupport

import android.app.Application
import com.salesforce.android.smi.core.internal.InternalCoreClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

class SessionManager(application: Application, preferences: ConfigurationStore) {

    /**
     * SupervisorJob keeps one failed child coroutine from cancelling the scope or its other
     * children.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    var started = false
    var callbacksRegistered = false
    internal val repository = ConversationIdProvider(preferences)
    val helper = RemoteSupportEventBroadcaster(application.applicationContext)
    var sessionId = repository.getConversationId()
    val application : Application

    init {
        this@SessionManager.application = application
        if (!callbacksRegistered) {
            application.registerActivityLifecycleCallbacks(ChatActivityLifecycleCallbacks(this))
            callbacksRegistered = true
        }
    }
    /**
     * Binds the core client to this manager's scope and launches the conversation collector once.
     */

    fun start() {
        // With no core client set, the call does nothing and started stays false, so a later call
        // can still launch the collector.
        SessionHolder.coreClient?.let { coreClient ->
            (coreClient as InternalCoreClient).eventService.start(scope)
            if (!started) {
                val client = SessionHolder.coreClient
                if (client != null) {
                    scope.launch { ConversationCollectorCoroutine(client, Ref.ObjectRef(), this@SessionManager).collect() }
                } else {
                    helper.broadcast(ConversationError.CoreClientNull)
                }
                started = true
            }
        }
    }
}
