/*
 * Waits two seconds, then dispatches CameraErrorEffect; cancelling the coroutine during the wait
 * skips the dispatch.
 */
package com.garvimex.remotesupport

import kotlinx.coroutines.delay

internal suspend fun CameraSessionPresenter.delayedNavigation() {
    delay(2000)
    dispatchEvent(CameraErrorEffect())
}
