/*
 * Serves as the base for flow operators that transform the upstream flow M, with subclasses
 * putting their logic in j, which emits into whatever collector it is given. collect picks the
 * cheapest path. It calls j straight into the caller's collector when the operator's context adds
 * nothing, and switches context undispatched when the dispatcher is unchanged. Otherwise it falls
 * back to ChannelFlow's channel path, whose producer calls e and so runs j with a
 * SendingCollector.
 */
package kotlinx.coroutines.flow.internal

import kotlinx.coroutines.CopyableThreadContextElement
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.foldCopies
import kotlinx.coroutines.internal.threadContextElements
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext

internal abstract class ChannelFlowOperator<S, T>(
    capacity: Int,
    context: CoroutineContext,
    onBufferOverflow: BufferOverflow,
    @JvmField public val M: Flow<S>
) : ChannelFlow<T>(context, capacity, onBufferOverflow) {
    final override suspend fun collect(collector: FlowCollector<T>) {
        // fast path when no channel is required
        if (capacity == Channel.OPTIONAL_CHANNEL) {
            val collectContext = coroutineContext
            // copyable elements have to be copied instead of simply added
            val newContext = if (!context.fold(false) { result, element -> result || element is CopyableThreadContextElement<*> }) {
                collectContext + context
            } else {
                foldCopies(collectContext, context, false)
            }
            if (newContext == collectContext) {
                return j(collector)
            }
            // The same interceptor means no thread switch is needed, so the context swap can run
            // undispatched in the current frame.
            if (newContext[ContinuationInterceptor] == collectContext[ContinuationInterceptor]) {
                return collectWithContextUndispatched(newContext, collector, collectContext)
            }
        }
        super.collect(collector)
    }

    private suspend fun collectWithContextUndispatched(newContext: CoroutineContext, collector: FlowCollector<T>, collectContext: CoroutineContext) {
        // Collectors other than SendingCollector and NopCollector are wrapped together with
        // collectContext, the collector's original context.
        val safeCollector = if (collector is SendingCollector<*> || collector is NopCollector) collector else UndispatchedContextCollector(collector, collectContext)
        val block: suspend (FlowCollector<T>) -> Unit = { j(it) }
        withContextUndispatched(newContext, safeCollector, threadContextElements(newContext), block)
    }

    public abstract suspend fun j(collector: FlowCollector<T>)

    public final override suspend fun e(
        scope: ProducerScope<T>
    ) {
        j(SendingCollector(scope))
    }

    /**
     * For an upstream that prints as "up", this gives "up -> " followed by ChannelFlow's own text.
     */
    final override fun toString(): String =
        "$M -> ${super.toString()}"
}
