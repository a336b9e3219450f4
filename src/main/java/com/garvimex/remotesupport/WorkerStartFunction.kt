/*
 * A no-argument function reference that casts its bound receiver to SessionWorker and calls start;
 * any other receiver throws ClassCastException.
 */
package com.garvimex.remotesupport

import kotlin.jvm.internal.FunctionReferenceImpl

internal class WorkerStartFunction(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), () -> Unit {

    override fun invoke() {
        (receiver as SessionWorker).start()
    }
}
