/*
 * Returns the default view model creation extras of the activity hosting the fragment, read on
 * each call.
 */
package com.garvimex.remotesupport

import androidx.lifecycle.viewmodel.CreationExtras

internal class ActivityCreationExtrasProvider(private val fragment: CameraSessionFragment) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return fragment.requireActivity().defaultViewModelCreationExtras
    }
}
