/*
 * Pairs one captured value with a case number so a single Function2 type serves seven branches in
 * invoke. Case 0 acts as a CoroutineContext fold operation: it compares each element of an
 * emitting context with collector.b[key] and keeps a running count, which drops to Int.MIN_VALUE
 * on a mismatch. Job elements are handed to processJob. The other branches forward the capture,
 * together with a Composer or error details from p1 and p2, to the imported callees.
 */
package chat.feed

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.salesforce.android.smi.core.events.CoreEvent
import com.salesforce.android.smi.core.internal.CoreEventFlow
import com.salesforce.android.smi.core.internal.ServiceLocator
import com.salesforce.android.smi.ui.internal.InternalTelleTixEntry
import com.salesforce.android.smi.ui.internal.screens.telletix.component.a
import com.salesforce.android.smi.ui.internal.screens.telletix.component.common.a
import com.salesforce.android.smi.ui.internal.screens.telletix.component.entry.b
import com.salesforce.android.smi.ui.internal.screens.telletix.component.entry.g
import com.salesforce.android.smi.ui.internal.screens.telletix.d
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ChildHandle
import kotlinx.coroutines.Job
import kotlinx.coroutines.JobSupport
import kotlinx.coroutines.flow.internal.SafeCollector
import kotlinx.coroutines.internal.ScopeCoroutine

/**
 * Two-argument callback that, depending on [caseId], checks a flow emission context,
 * recomposes one of several chat feed composables or reports a core error.
 */
class TelleTixLambda private constructor(
    val caseId: Int,
    val capturedValue: Any?,
) : Function2<Any?, Any?, Any?> {
    /**
     * changed is not stored; the two constructors differ only in parameter order.
     */
    constructor(
        changed: Int,
        caseId: Int,
        capturedValue: Any?,
    ) : this(
        caseId,
        capturedValue,
    )

    constructor(
        capturedValue: Any?,
        caseId: Int,
    ) : this(
        caseId,
        capturedValue,
    )

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (caseId) {
            0 -> {
                val collector = capturedValue as SafeCollector<*>
                var index = p1 as Int
                val element = p2 as CoroutineContext.Element
                val key = element.key
                val collectorJob = collector.b[key]
                // Identity against the Job companion key, so any job element goes through
                // processJob rather than a plain identity check.
                if (key === Job) {
                    return this.processJob(
                        index,
                        collectorJob as Job?,
                        element as Job?,
                    )
                } else {
                    // Example: index 2 and the same element object in both contexts give 3. A
                    // different object gives Int.MIN_VALUE, and later matches only add 1 to that,
                    // so the total stays far below zero.
                    if (element !== collectorJob) {
                        index = Int.MIN_VALUE
                    } else {
                        index++
                    }
                    return index
                }
            }
            1 -> {
                d(capturedValue as (Any?) -> Unit, p1 as Composer, updateChangedFlags(1))
                return Unit
            }
            2 -> {
                a(capturedValue as InternalTelleTixEntry.AutomatedEntryModel, p1 as Composer, updateChangedFlags(1))
                return Unit
            }
            3 -> {
                a(capturedValue as (Any?, Any?, Any?) -> Unit, p1 as Composer, updateChangedFlags(7))
                return Unit
            }
            4 -> {
                g(capturedValue as InternalTelleTixEntry.ComposedEntryModel, p1 as Composer, updateChangedFlags(1))
                return Unit
            }
            5 -> {
                b(capturedValue as String, p1 as Composer, updateChangedFlags(1))
                return Unit
            }
            else -> {
                // p1 becomes the message and p2 the exception of a CoreEvent.Error handed to a on
                // locator.d.value, which must be a CoreEventFlow.
                val locator = capturedValue as ServiceLocator
                val message = p1 as String
                val exception = p2 as Exception
                (locator.d.value as CoreEventFlow).a(CoreEvent.Error(message, exception))
                return Unit
            }
        }
    }

    /**
     * Walks up through scope coroutines from the emitting [child] job and fails unless it
     * ends at the collector's [parent] job.
     */
    private fun processJob(
        index: Int,
        parent: Job?,
        child: Job?,
    ): Int {
        var child: Job? = child
        while (true) {
            if (child == null) {
                break
            }
            // Only ScopeCoroutine jobs are climbed; the walk also stops on reaching the expected
            // parent.
            if (child === parent || child !is ScopeCoroutine<*>) {
                break
            }
            // Climbs to the parent of the ChildHandle read through JobSupport.b; with no handle
            // the walk ends on null.
            val handle = JobSupport.b.get(child) as ChildHandle?
            if (handle != null) {
                child = handle.parent
                continue
            }
            child = null
        }
        // Identity test: a null end passes only when parent is also null, and a non-ScopeCoroutine
        // job passes only when it is parent itself.
        if (child !== parent) {
            throw IllegalStateException(
                "Flow invariant is violated:\n" +
                    "\t\tEmission from another coroutine is detected.\n" +
                    "\t\tChild of $child, expected child of $parent.\n" +
                    "\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n" +
                    "\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'",
            )
        }
        // Example: index 1 with a matching non-null parent gives 2; when both jobs are null the
        // count stays 1.
        return if (parent != null) index + 1 else index
    }
}
