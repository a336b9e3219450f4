/*
 * Builds the screen-share view model. The requested class is ignored, and a
 * SupportPresenterViewModel wrapping a new ScreenSharePresenter is returned. The presenter is
 * wired to the session manager, broadcaster, pin and initial state, with Dispatchers.Main supplied
 * as its dispatcher.
 */
package com.garvimex.remotesupport

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.garvimex.sdk.support.remote.ui.screenShareSession.model.ScreenShareSessionViewState
import kotlinx.coroutines.Dispatchers

/**
 * Factory class for the screen share session view model
 */
@Suppress("UNCHECKED_CAST")
internal class ScreenShareViewModelFactory(
    private val sessionManager: SupportMarker,
    private val broadcaster: RemoteSupportEventBroadcaster,
    private val pin: String,
    private val initialState: ScreenShareSessionViewState,
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {

        // The cast is unchecked, so asking for an unrelated ViewModel class fails at the call
        // site.
        return SupportPresenterViewModel(
            ScreenSharePresenter(
                sessionManager,
                broadcaster,
                pin,
                initialState,
                Dispatchers.Main
            )
        ) as T
    }
}
