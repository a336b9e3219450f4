/*
 * Hands the run of a continuation to a given executor and reports a failed hand-off through the
 * completion source. Kind 0 builds the runnable with 0, every other kind builds it with 1, and the
 * rest of the path is the same.
 */
package app.tasks2

import com.facebook.react.runtime.internal.bolts.Continuation
import com.facebook.react.runtime.internal.bolts.ExecutorException
import com.facebook.react.runtime.internal.bolts.Task
import com.facebook.react.runtime.internal.bolts.TaskCompletionSource
import java.util.concurrent.Executor

class ExecutorContinuation(
    private val source: TaskCompletionSource<Any?>,
    private val continuation: Continuation<Any?, Any?>,
    private val executor: Executor,
    private val kind: Int,
) : Continuation<Any?, Unit> {
    override fun a(task: Task<Any?>): Unit = when (kind) {
        0 ->
            try {
                executor.execute(
                    TaskContinuationRunnable(
                        continuation,
                        task,
                        source,
                        0,
                    ),
                )
            } catch (e: Exception) {
                // An exception from execute, such as a RejectedExecutionException, is wrapped in
                // ExecutorException and passed to source.b instead of escaping from a.
                source.b(ExecutorException(e))
            }
        else ->
            try {
                executor.execute(
                    TaskContinuationRunnable(
                        continuation,
                        task,
                        source,
                        1
                    )
                )
            } catch (e: Exception) {
                source.b(ExecutorException(e))
            }
    }
}
