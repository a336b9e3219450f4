package app.telletix.callbacks

import com.salesforce.android.smi.ui.internal.common.domain.extensions.a
import com.salesforce.android.smi.ui.internal.navigation.TelleTixDestination
import com.salesforce.android.smi.ui.internal.screens.form.components.SectionDirection

/**
 * No-argument callback. Each instance is distinguished by [caseIndex] and
 * forwards a fixed, case-specific value to [callback].
 */
class NavigationCallback(@JvmField val callback: Function1<*, *>, @JvmField val caseIndex: Int) : () -> Unit {
    /**
     * Each cast checks only that callback is a Function1. A callback expecting another argument
     * type fails when it is invoked, not at the cast.
     */
    override fun invoke() {
        when (caseIndex) {
            0 -> (callback as (TelleTixDestination) -> Any?)(TelleTixDestination.OptionsDestination)
            1 -> (callback as (SectionDirection) -> Any?)(SectionDirection.Leave)
            // Cases 1 and 2 send the same direction.
            2 -> (callback as (SectionDirection) -> Any?)(SectionDirection.Leave)
            3 -> (callback as (SectionDirection) -> Any?)(SectionDirection.CancelLeave)
            4 -> (callback as (SectionDirection) -> Any?)(SectionDirection.Back)
            // A new TranscriptViewer is created on every call.
            5 -> (callback as (TelleTixDestination) -> Any?)(TelleTixDestination.OptionsDestination.TranscriptViewer())
            6 -> (callback as (TelleTixDestination) -> Any?)(TelleTixDestination.TelleTix(null as String?))

            else -> {
                // The extension's result is not used; the callback always receives an empty string.
                String.a()

                (callback as (String) -> Any?)("")
            }
        }
    }
}
