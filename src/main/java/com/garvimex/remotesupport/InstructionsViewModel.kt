/*
 * A ViewModel that forwards every RemoteSupportCallbacks call to its delegate.
 */
package com.garvimex.remotesupport

import androidx.lifecycle.ViewModel

internal class InstructionsViewModel(
    private val delegate: PermissionStateMachine
) : ViewModel(),
    RemoteSupportCallbacks by delegate
