/*
 * A no-argument callable bound to a receiver; invoking it casts the receiver to
 * RemoteSupportPresenter, so any other receiver throws ClassCastException, then calls
 * onConfirmTapped.
 */
package com.garvimex.remotesupport

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

class ReceiverInvokerN(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function0<Unit> {
    override fun invoke() {
        (receiver as RemoteSupportPresenter).onConfirmTapped()
    }
}
