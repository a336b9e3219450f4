/*
 * Returns the default view model factory of the activity hosting the fragment; requireActivity
 * throws if the fragment is detached.
 */
package com.garvimex.remotesupport

import androidx.lifecycle.ViewModelProvider

internal class ActivityViewModelFactoryProvider(private val fragment: CameraSessionFragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
