/*
 * Returns Task.m when task.e() holds, otherwise Task.b(task.c()) when task.f() holds, and Task.j
 * in every other case. The e check always runs first.
 */
package app.tasks2

import com.facebook.react.runtime.internal.bolts.Continuation
import com.facebook.react.runtime.internal.bolts.Task

class PassThroughTaskContinuation : Continuation<Any?, Any?> {

    override fun a(task: Task<Any?>): Any? = when {
        task.e() -> Task.m
        task.f() -> Task.b(task.c())
        else -> Task.j
    }
}
