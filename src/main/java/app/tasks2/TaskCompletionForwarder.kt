/*
 * Copies the state of a finished task onto a TaskCompletionSource by calling a, by calling b with
 * task.c(), or by calling c with task.d(). Every kind value follows this same path.
 */
package app.tasks2

import com.facebook.react.runtime.internal.bolts.Continuation
import com.facebook.react.runtime.internal.bolts.Task
import com.facebook.react.runtime.internal.bolts.TaskCompletionSource

class TaskCompletionForwarder(
    private val completionSource: TaskCompletionSource<Any?>,
    private val kind: Int,
) : Continuation<Any?, Unit> {
    override fun a(task: Task<Any?>) {
        when (kind) {
            0 -> {
                // task.e() is tested before task.f(), so a task for which both hold goes to
                // completionSource.a().
                if (task.e()) {
                    completionSource.a()
                } else if (task.f()) {
                    completionSource.b(task.c())
                } else {
                    val result = task.d()
                    completionSource.c(result)
                }
            }
            else ->
                if (task.e()) {
                    completionSource.a()
                } else if (task.f()) {
                    completionSource.b(task.c())
                } else {
                    completionSource.c(task.d())
                }
        }
    }
}
