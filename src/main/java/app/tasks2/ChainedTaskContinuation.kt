/*
 * Chains a further step after a task. The task.e() and task.f() checks run in that order and
 * behave the same for every kind. Only the final branch differs: kind 0 uses Task.a(task,
 * continuation), and any other kind uses task.b(continuation, Task.h).
 */
package app.tasks2

import com.facebook.react.runtime.internal.bolts.Continuation
import com.facebook.react.runtime.internal.bolts.Task

class ChainedTaskContinuation(
    private val continuation: Continuation<Any?, Any?>,
    private val kind: Int,
) : Continuation<Any?, Any?> {
    override fun a(task: Task<Any?>): Any? = when (kind) {
        0 ->
            when {
                task.e() -> Task.m
                task.f() -> Task.b(task.c())
                else -> Task.a(task, continuation)
            }
        else ->
            when {
                task.e() -> Task.m
                task.f()  -> Task.b(task.c())
                else -> task.b(continuation, Task.h)
            }
}
}
