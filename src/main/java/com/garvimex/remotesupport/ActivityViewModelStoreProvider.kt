package com.garvimex.remotesupport

import androidx.lifecycle.ViewModelStore
import com.garvimex.sdk.support.remote.ui.RemoteSupportActivity

/**
 * Resolves on each call to the host activity's store, so view models are shared across its
 * fragments; throws if the fragment is not attached.
 */
internal class ActivityViewModelStoreProvider(private val fragment: CameraSessionFragment?) : () -> ViewModelStore {
    private var activity: RemoteSupportActivity? = null

    constructor(activity: RemoteSupportActivity) : this(null) {
        this.activity = activity
    }

    override fun invoke(): ViewModelStore {
        // Built for the activity: its own store at call time, so the view models share that
        // activity's lifetime.
        activity?.let { return it.viewModelStore }
        return fragment!!.requireActivity().viewModelStore
    }
}
