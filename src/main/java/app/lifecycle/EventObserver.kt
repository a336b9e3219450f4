package app.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavController
import androidx.savedstate.SavedStateRegistry

// kind 0 forwards the event to a NavController, 1 to a SavedStateRegistry, any other kind to a plain callback.
class EventObserver(val target: Any?, val kind: Int) : LifecycleEventObserver {
    /**
     * The same event.a() value goes to the controller and to each back stack entry. Entries are
     * only touched when c is non-null.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (kind) {
            0 -> {
                target as NavController
                target.r = event.a()
                // Iterate over a copy so entries may change the back stack while updating.
                if (target.c != null) for (entry in target.g.toMutableList()) {
                    entry.M = event.a()
                    entry.c()
                }
            }
            // The flag turns true on ON_START and false on ON_STOP; any other event leaves it
            // unchanged.
            1 -> { target as SavedStateRegistry; if (event == Lifecycle.Event.ON_START) { target.f = true } else if (event == Lifecycle.Event.ON_STOP) { target.f = false } }
            else -> (target as Function1<Lifecycle.Event, kotlin.Unit>).invoke(event)
        }
    }
}
