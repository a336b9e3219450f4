/*
 * Reacts to lifecycle events in one of four ways, chosen by a case number fixed at construction,
 * casting two untyped captured values back to their real types in each branch. The lifecycle calls
 * onStateChanged on each event, and the observer keeps no state of its own. Shared state lives
 * only in the captured objects, such as a dispatch queue's paused and finished flags.
 */
package app.telletix.callbacks

import androidx.core.view.MenuHostHelper
import androidx.core.view.MenuProvider
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleController
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import com.google.accompanist.permissions.MutablePermissionState
import com.google.accompanist.permissions.PermissionStatus
import com.salesforce.android.smi.ui.internal.screens.telletix.a

import java.util.logging.Level

import kotlinx.coroutines.Job

/**
 * LifecycleEventObserver whose behaviour is picked by [caseIndex]; the two
 * captured values are cast back to their real type in each case.
 */
class LifecycleHandler(@JvmField val caseIndex: Int, @JvmField val first: Any?, @JvmField val second: Any?) :
    LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Any caseIndex other than 0, 1 or 2 takes the permission branch, whose casts throw
        // ClassCastException if the captured values are of other types.
        when (caseIndex) {
            0 -> {
                // Logs every event and invokes the start/stop hooks.
                val onStarted = first as () -> Any?
                val onStopped = second as () -> Any?
                a.log(Level.INFO, "Lifecycle: $event")

                when (event) {
                    Lifecycle.Event.ON_START -> onStarted()
                    Lifecycle.Event.ON_STOP -> onStopped()
                    else -> Unit
                }
            }

            1 -> {
                val menuHostHelper = first as MenuHostHelper
                val menuProvider = second as MenuProvider

                // Only ON_DESTROY acts here; every other event is ignored.
                if (event == Lifecycle.Event.ON_DESTROY) {
                    menuHostHelper.c(menuProvider)
                }
            }

            2 -> {
                val lifecycleController = first as LifecycleController
                val job = second as Job
                val dispatchQueue = lifecycleController.dispatchQueue

                // This branch reads the current state rather than the event; on DESTROYED the job
                // is cancelled before the controller is finished.
                if (source.lifecycle.currentState == Lifecycle.State.DESTROYED) {
                    job.cancel(null)

                    lifecycleController.finish()
                } else if (source.lifecycle.currentState >= Lifecycle.State.STARTED) {
                    // Only a paused queue is resumed, so repeated STARTED or RESUMED states change
                    // nothing; a queue that is both paused and finished throws
                    // IllegalStateException.
                    if (dispatchQueue.paused) {
                        if (dispatchQueue.finished) {
                            error("Cannot resume a finished dispatcher")
                        }

                        dispatchQueue.paused = false
                        dispatchQueue.a()
                    }
                } else {
                    // Any state below STARTED, such as CREATED after ON_STOP, pauses the queue.
                    dispatchQueue.paused = true
                }
            }

            else -> {
                // Refreshes the stored permission status when [eventToObserve]
                // arrives and the permission is not yet granted.
                val eventToObserve = first as Lifecycle.Event
                val state = second as MutablePermissionState

                // Only the one captured event triggers a refresh, so with ON_RESUME captured,
                // ON_START does nothing; once the status is Granted, no further refreshes happen.
                if (event == eventToObserve && state.c.value as PermissionStatus != PermissionStatus.Granted) {
                    state.c.value = state.a()
                }
            }
        }
    }
}
