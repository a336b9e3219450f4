/*
 * A no-argument function reference that casts its bound receiver to ActionPresenter and calls
 * secondAction; a receiver of any other type throws ClassCastException.
 */
package com.garvimex.remotesupport

import kotlin.jvm.internal.FunctionReferenceImpl

internal class SecondActionFunction(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), () -> Unit {

    override fun invoke() {
        (receiver as ActionPresenter).secondAction()
    }
}
