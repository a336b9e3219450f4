/*
 * Returns the view model store of the activity hosting a TermsOfServiceFragment, read on each
 * call.
 */
package com.garvimex.remotesupport

import androidx.lifecycle.ViewModelStore

internal class FragmentViewModelStoreProvider(private val fragment: TermsOfServiceFragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
