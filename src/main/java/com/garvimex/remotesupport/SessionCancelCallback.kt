/*
 * Adapts a CallControls to a no-argument function that calls cancel.
 */
package com.garvimex.remotesupport

internal class SessionCancelCallback(private val receiver: CallControls) : () -> Unit {
    override fun invoke() {
        receiver.cancel()
    }
}
