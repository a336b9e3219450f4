/*
 * Lazily supplies the host activity's default ViewModel factory when invoked, so view models built
 * with it come from the activity's factory rather than the fragment's.
 */
package com.garvimex.remotesupport

import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.internal.Lambda

internal class ActivityViewModelFactoryProvider2(private val fragment: TermsOfServiceFragment) :
    Lambda<ViewModelProvider.Factory>(0), () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
