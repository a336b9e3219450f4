/*
 * ViewModel that provides PermissionController by forwarding every call to the wrapped
 * InstructionsPresenter.
 */
package com.garvimex.remotesupport

import androidx.lifecycle.ViewModel

internal class RemoteSupportViewModel(private val delegate: InstructionsPresenter) : ViewModel(),
    PermissionController by (delegate)
