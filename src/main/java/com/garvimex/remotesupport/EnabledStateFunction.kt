/*
 * Function reference that takes a BaseState and enables the receiver's request button only while
 * the state equals NoneState.INSTANCE.
 */
package com.garvimex.remotesupport

import kotlin.jvm.internal.FunctionReferenceImpl

internal class EnabledStateFunction(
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
), Function1<BaseState, Any?> {
    override fun invoke(state: BaseState) {
        // Any receiver other than NotificationPermissionPromptView fails with ClassCastException.
        with((receiver as NotificationPermissionPromptView).requestButton) {
            this.isEnabled = state == NoneState.INSTANCE
        }
    }
}
