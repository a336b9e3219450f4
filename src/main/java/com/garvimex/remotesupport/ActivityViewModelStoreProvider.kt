package com.garvimex.remotesupport

import androidx.lifecycle.ViewModelStore

/**
 * Resolves on each call to the host activity's store, so view models are shared across its
 * fragments; throws if the fragment is not attached.
 */
internal class ActivityViewModelStoreProvider(private val fragment: CameraSessionFragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
