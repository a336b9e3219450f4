package com.garvimex.remotesupport

import androidx.lifecycle.ViewModelStore
import com.garvimex.sdk.support.remote.ui.RemoteSupportActivity

internal class ActivityViewModelStoreProvider(
    private val activity: RemoteSupportActivity
) : () -> ViewModelStore {
    /**
     * Returns the activity's own store at call time, so the view models share that activity's
     * lifetime.
     */
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
