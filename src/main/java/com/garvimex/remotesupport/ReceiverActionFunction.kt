/*
 * Zero-argument function reference that calls start on its receiver. The receiver must be
 * RemoteSupportCallbacks, or the cast throws ClassCastException.
 */
package com.garvimex.remotesupport

import kotlin.jvm.internal.FunctionReferenceImpl

internal class ReceiverActionFunction(
        arity: Int,
        clazz: Any?,
        javaClass: Class<*>,
        name: String,
        member: String,
        i: Int
    ) : FunctionReferenceImpl(
        arity,
        clazz,
        javaClass,
        name,
        member,
        i
    ), Function0<Any?> {
    override fun invoke() {
        (receiver as RemoteSupportCallbacks).start()
    }
}
