/*
 * Adapts a CameraSessionController to a no-argument function that calls resume.
 */
package com.garvimex.remotesupport

internal class SessionResumeCallback(private val receiver: CameraSessionController) : () -> Unit {
    override fun invoke() {
        receiver.resume()
    }
}
