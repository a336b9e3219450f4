/*
 * Returns a new InstructionsViewModel with a new PermissionStateMachine for any requested class,
 * so a request for a different class still receives this type.
 */
package com.garvimex.remotesupport

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

internal class ViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val machine = PermissionStateMachine()
        return InstructionsViewModel(machine) as T
    }
}
