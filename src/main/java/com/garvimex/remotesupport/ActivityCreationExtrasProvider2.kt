/*
 * Lazily supplies ViewModel creation extras by reading them from the fragment's host activity when
 * invoked, so it must run only while the fragment is attached.
 */
package com.garvimex.remotesupport

import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

internal class ActivityCreationExtrasProvider2(private val fragment: TermsOfServiceFragment) :
    Lambda<CreationExtras>(0), () -> CreationExtras {

    override fun invoke(): CreationExtras {
        return fragment.requireActivity().defaultViewModelCreationExtras
    }
}
