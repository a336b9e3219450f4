/*
 * Returns the host activity's ViewModelStore when invoked, so any view model placed there is
 * shared by every fragment of that activity.
 */
package com.garvimex.remotesupport

import androidx.lifecycle.ViewModelStore
import kotlin.jvm.internal.Lambda

internal class ActivityViewModelStoreProvider2(private val fragment: ScreenShareFragment) :
    Lambda<ViewModelStore>(0), () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
