/*
 * Builds the camera session's view model: each create call makes a new CameraSessionPresenter on
 * the main dispatcher and wraps it in a SessionViewModel.
 */
package com.garvimex.remotesupport

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.garvimex.sdk.support.remote.ui.cameraSession.model.CameraSessionViewState
import kotlinx.coroutines.Dispatchers

internal class CameraSessionViewModelFactory(
    private val sessionManager: SupportMarker,
    private val analyticsLogger: RemoteSupportEventBroadcaster,
    private val pin: String,
    private val initialState: CameraSessionViewState
) : ViewModelProvider.Factory {

    /**
     * The cast is unchecked, so a SessionViewModel comes back whatever modelClass asks for, and
     * callers must request that type.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = CameraSessionPresenter(
        sessionManager,
        analyticsLogger,
        pin,
        initialState,
        Dispatchers.Main
    ).let { presenter ->
        SessionViewModel(presenter) as T
    }
}
