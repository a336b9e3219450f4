/*
 * Builds the instructions view model. Whatever class is requested, it returns a
 * RemoteSupportViewModel wrapping a new InstructionsPresenter, which sends events through the
 * broadcaster and starts from the given state.
 */
package com.garvimex.remotesupport

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.garvimex.sdk.support.remote.ui.instructions.model.InstructionsViewState

class InstructionsViewModelFactory(
    private val broadcaster: RemoteSupportEventBroadcaster,
    private val initialState: InstructionsViewState,
) :
    ViewModelProvider.Factory {

    /**
     * The cast is unchecked, so asking for an unrelated ViewModel class fails at the call site.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {

        return RemoteSupportViewModel(
            InstructionsPresenter(
                eventSink = broadcaster,
                initialState = initialState,
            )
        ) as T
    }
}
